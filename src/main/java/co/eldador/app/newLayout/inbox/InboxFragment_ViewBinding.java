/*
 * Binds the fragment's recycler view from the inflated layout at construction and clears it on
 * unbind. A binding can be unbound only once: a second call throws. The superclass binding is set
 * up first and released last.
 */
package co.eldador.app.newLayout.inbox;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class InboxFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InboxFragment target;

  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InboxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
