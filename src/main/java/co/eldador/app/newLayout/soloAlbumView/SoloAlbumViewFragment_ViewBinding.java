/*
 * Looks up the fragment's toolbar, main layout, recycler view and counter container by id in the
 * inflated root and assigns them to its fields, after FKFragment_ViewBinding does its own binding.
 * unbind nulls those fields and can run only once.
 */
package co.eldador.app.newLayout.soloAlbumView;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class SoloAlbumViewFragment_ViewBinding extends FKFragment_ViewBinding {
  private SoloAlbumViewFragment target;

  public SoloAlbumViewFragment_ViewBinding(SoloAlbumViewFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mActivityToolbar =
        Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mLayout =
        Utils.findRequiredViewAsType(source, R.id.solo_album_view_main_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mImagesContainerRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.solo_album_view_recycler_view, "field 'mImagesContainerRecyclerView'", RecyclerView.class);
    target.mCounterContainer =
        Utils.findRequiredViewAsType(source, R.id.counter_container_view, "field 'mCounterContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SoloAlbumViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above.
    this.target = null;

    target.mActivityToolbar = null;
    target.mLayout = null;
    target.mImagesContainerRecyclerView = null;
    target.mCounterContainer = null;

    // The subclass fields are cleared first, then the parent binding releases its own.
    super.unbind();
  }
}
