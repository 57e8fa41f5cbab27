/*
 * Connects SoloImageLocationViewHolder to its layout. The place-name TextView and the note
 * ImageView are looked up and assigned, and clicks on the note go to onNoteClick. unbind clears
 * both fields, detaches the listener, and throws if called twice.
 */
package co.eldador.app.newLayout.soloAlbumView.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class SoloImageLocationViewHolder_ViewBinding implements Unbinder {
  private SoloImageLocationViewHolder target;

  /**
   * Holds the note view so unbind can remove its click listener.
   */
  private View view2131297746;

  public SoloImageLocationViewHolder_ViewBinding(final SoloImageLocationViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.solo_image_view_location, "field 'mLocation'", TextView.class);
    // The description names both the field and the click method, so a missing view is reported for
    // both.
    view = Utils.findRequiredView(source, R.id.solo_image_view_note, "field 'mNote' and method 'onNoteClick'");
    target.mNote = Utils.castView(view, R.id.solo_image_view_note, "field 'mNote'", ImageView.class);
    view2131297746 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoteClick();
      }
    });
  }

  @Override
  public void unbind() {
    SoloImageLocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocation = null;
    target.mNote = null;

    view2131297746.setOnClickListener(null);
    view2131297746 = null;
  }
}
