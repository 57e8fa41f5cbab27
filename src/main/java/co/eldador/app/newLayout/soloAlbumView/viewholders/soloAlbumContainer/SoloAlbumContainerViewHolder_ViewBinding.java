/*
 * Fills the container holder's RecyclerView field from the item view by the soloImageRecyclerView
 * id, and clears it on unbind. unbind may run once; a second call throws IllegalStateException
 * because target is already null.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders.soloAlbumContainer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SoloAlbumContainerViewHolder_ViewBinding implements Unbinder {
  private SoloAlbumContainerViewHolder target;

  public SoloAlbumContainerViewHolder_ViewBinding(SoloAlbumContainerViewHolder target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.soloImageRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SoloAlbumContainerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
