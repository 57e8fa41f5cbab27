/*
 * Attaches a debounced click listener to the upgrade button that calls
 * PleaseUpgradeFragment.onClick, and construction fails if the button is absent from the layout.
 * unbind detaches that listener, drops the stored view, throws if called twice, and then lets the
 * parent binding clean up.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PleaseUpgradeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private PleaseUpgradeFragment target;

  /**
   * Held only so unbind can detach its listener.
   */
  private View view2131297336;

  public PleaseUpgradeFragment_ViewBinding(final PleaseUpgradeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view2131297336 = view =  Utils.findRequiredView(source, R.id.please_update_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PleaseUpgradeFragment target = this.target;
    // target is cleared before cleanup, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131297336.setOnClickListener(null);
    view2131297336 = null;

    super.unbind();
  }
}
