/*
 * Binds UserListFragment's mRecyclerView to the RecyclerView with id recycler_view, failing if it
 * is missing or of another type; unbind clears it once, then the base bindings, and throws if
 * called again.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class UserListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserListFragment target;

  public UserListFragment_ViewBinding(UserListFragment target, View view) {
    super(target, view);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
