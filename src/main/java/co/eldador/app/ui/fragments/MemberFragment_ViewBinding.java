/*
 * Binds MemberFragment's recycler view from the inflated layout, failing if R.id.recycler_view is
 * missing or of the wrong type, and clears it again on unbind.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class MemberFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MemberFragment target;

  public MemberFragment_ViewBinding(MemberFragment target, View source) {
    super(target, source);

    this.target = target;

    target.memberRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'memberRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MemberFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberRecyclerView = null;

    super.unbind();
  }
}
