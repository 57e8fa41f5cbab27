/*
 * Connects ViewerViewHolder to its layout: it fills the avatar, name and date-time fields, and
 * routes clicks on the date-time view to onDateClick. Each lookup is required, so a missing id
 * fails while binding. unbind nulls the fields and removes the listener. It works only once, and a
 * second call throws.
 */
package co.eldador.app.newLayout.viewers.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class ViewerViewHolder_ViewBinding implements Unbinder {
  private ViewerViewHolder target;

  /**
   * Kept only so that unbind can detach the click listener from this view.
   */
  private View mViewerDateTimeView;

  public ViewerViewHolder_ViewBinding(final ViewerViewHolder target, View source) {
    this.target = target;

    View view;
    target.mViewerAvatar = Utils.findRequiredViewAsType(source, R.id.viewerAvatar, "field 'mViewerAvatar'", CircleImageView.class);
    target.mViewerName = Utils.findRequiredViewAsType(source, R.id.viewerName, "field 'mViewerName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.viewerDateTime, "field 'mViewerDateTime' and method 'onDateClick'");
    target.mViewerDateTime = Utils.castView(view, R.id.viewerDateTime, "field 'mViewerDateTime'", TextView.class);
    mViewerDateTimeView = view;
    // The debouncing listener drops rapid repeat clicks, so one burst of taps opens a single
    // tooltip.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDateClick();
      }
    });
  }

  @Override
  public void unbind() {
    ViewerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the null check above and throws.
    this.target = null;

    target.mViewerAvatar = null;
    target.mViewerName = null;
    target.mViewerDateTime = null;

    mViewerDateTimeView.setOnClickListener(null);
    mViewerDateTimeView = null;
  }
}
