/*
 * Connects the banner view holder to its layout. The constructor looks up the holder's two views
 * and wires the close control to onCloseButtonClick, and unbind undoes both. unbind may run only
 * once; a second call throws because target is already null.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ServicesTaskReadOnlyBannerViewHolder_ViewBinding implements Unbinder {
  private ServicesTaskReadOnlyBannerViewHolder target;

  private View view7f090089;

  public ServicesTaskReadOnlyBannerViewHolder_ViewBinding(final ServicesTaskReadOnlyBannerViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
    target.mBannerDescription = Utils.findRequiredViewAsType(source, R.id.banner_description, "field 'mBannerDescription'", TextView.class);
    // findRequiredView throws if the layout lacks banner_close, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.banner_close, "method 'onCloseButtonClick'");
    view7f090089 = view;
    // The debouncing listener ignores repeat taps that arrive before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServicesTaskReadOnlyBannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainLayout = null;
    target.mBannerDescription = null;

    // Removing the listener drops its reference to the target holder.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
  }
}
