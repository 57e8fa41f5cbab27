/*
 * Attaches MagicLinkSentFragment's email text view and its back and try-again click handlers to
 * the layout, and detaches them in unbind. The two clickable views are stored only so unbind can
 * clear their listeners, and unbind throws if it is called a second time.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class MagicLinkSentFragment_ViewBinding extends BaseSignupFragment_ViewBinding {
  private MagicLinkSentFragment target;

  private View view7f090509;
  private View view7f090512;

  @UiThread
  public MagicLinkSentFragment_ViewBinding(final MagicLinkSentFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text view must exist in source, or the required lookup fails.
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.signin_email_textview, "field 'txtEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.registration_back, "method 'onBackClick'");
    view7f090509 = view;
    // The debouncing listener ignores clicks that come too soon after the previous one, so
    // repeated taps do not navigate twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.registration_tryagain, "method 'onTryAgainClick'");
    view7f090512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    MagicLinkSentFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtEmail = null;

    // Clearing the listeners stops the views from keeping the fragment reachable after unbinding.
    view7f090509.setOnClickListener(null);
    view7f090509 = null;
    view7f090512.setOnClickListener(null);
    view7f090512 = null;

    super.unbind();
  }
}
