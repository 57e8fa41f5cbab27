/*
 * Connects the fragment's fields to views looked up by id in the inflated layout, and sends submit
 * clicks to onSubmitClick through a debouncing listener. unbind undoes this exactly once: it nulls
 * every field, removes the click listener and then lets the parent unbind. A second call throws.
 */
package co.eldador.app.newLayout.changePassword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ChangePasswordFragment_ViewBinding extends FKFragment_ViewBinding {
  private ChangePasswordFragment target;

  /**
   * Kept so that unbind can take the listener off the submit button.
   */
  private View view7f0900d9;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when an id is missing or has the wrong type, naming the quoted
    // field in the message.
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mCurrentPasswordEditText = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'mCurrentPasswordEditText'", EditText.class);
    target.mCurrentPasswordError = Utils.findRequiredViewAsType(source, R.id.current_password_error, "field 'mCurrentPasswordError'", TextView.class);
    target.mNewPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEditText'", EditText.class);
    target.mNewPasswordError = Utils.findRequiredViewAsType(source, R.id.new_password_error, "field 'mNewPasswordError'", TextView.class);
    target.mNewPasswordAgainError = Utils.findRequiredViewAsType(source, R.id.new_password_again_error, "field 'mNewPasswordAgainError'", TextView.class);
    target.mNewPasswordAgainEditText = Utils.findRequiredViewAsType(source, R.id.new_password_again, "field 'mNewPasswordAgainEditText'", EditText.class);
    // The submit view is looked up once and then cast, because it serves both as the mSubmitButton
    // field and as the click source.
    view = Utils.findRequiredView(source, R.id.change_password_submit, "field 'mSubmitButton' and method 'onSubmitClick'");
    target.mSubmitButton = Utils.castView(view, R.id.change_password_submit, "field 'mSubmitButton'", Button.class);
    view7f0900d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordFragment target = this.target;
    // Because target is cleared first, a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityToolbar = null;
    target.mActionbarTitle = null;
    target.mCurrentPasswordEditText = null;
    target.mCurrentPasswordError = null;
    target.mNewPasswordEditText = null;
    target.mNewPasswordError = null;
    target.mNewPasswordAgainError = null;
    target.mNewPasswordAgainEditText = null;
    target.mSubmitButton = null;

    view7f0900d9.setOnClickListener(null);
    view7f0900d9 = null;

    super.unbind();
  }
}
