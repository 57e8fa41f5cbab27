/*
 * Connects PasswordResetFragment to its inflated layout. The constructor looks up the two password
 * fields and the next button, fails if any required view is missing, and attaches debounced click
 * listeners that call onSubmitClick, onBackClick and, for two background views, onBackgroundClick.
 * unbind reverses this once, clearing the fragment's view fields and every listener before the
 * parent binding releases its own.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PasswordResetFragment_ViewBinding extends BaseSignupFragment_ViewBinding {
  private PasswordResetFragment target;

  /**
   * The four clickable views are kept so unbind can remove their listeners; the first is the same
   * view as nextButton.
   */
  private View view2131297563;
  private View view2131297562;
  private View view2131296880;
  private View view2131296538;

  public PasswordResetFragment_ViewBinding(final PasswordResetFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.resetpassword_password, "field 'txtPassword'", EditText.class);
    target.txtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.resetpassword_password_confirm, "field 'txtPasswordConfirm'", EditText.class);
    // One lookup serves both the nextButton field and the submit listener; castView fails if the
    // view is not a Button.
    view = Utils.findRequiredView(source, R.id.resetpassword_next, "field 'nextButton' and method 'onSubmitClick'");
    target.nextButton = Utils.castView(view, R.id.resetpassword_next, "field 'nextButton'", Button.class);
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    view2131297562 = view =  Utils.findRequiredView(source, R.id.resetpassword_close, "method 'onBackClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The root and the content area share one handler, so a tap on either hides the keyboard.
    view2131296880 = view =  Utils.findRequiredView(source, R.id.fragment_rootview, "method 'onBackgroundClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    view2131296538 = view =  Utils.findRequiredView(source, R.id.content_area, "method 'onBackgroundClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordResetFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPassword = null;
    target.txtPasswordConfirm = null;
    target.nextButton = null;

    view2131297563.setOnClickListener(null);
    view2131297563 = null;
    view2131297562.setOnClickListener(null);
    view2131297562 = null;
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;

    // The parent binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
