/*
 * Binds PollFragment's required recycler view on top of the bindings set up by
 * FKFragment_ViewBinding. unbind clears that field, then runs the parent's unbind, and throws if
 * called twice.
 */
package co.eldador.app.newLayout.poll;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class PollFragment_ViewBinding extends FKFragment_ViewBinding {
  private PollFragment target;

  @UiThread
  public PollFragment_ViewBinding(PollFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.poll_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The subclass field is cleared before the parent releases its own bindings.
    target.mRecyclerView = null;

    super.unbind();
  }
}
