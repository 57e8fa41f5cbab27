/*
 * Binds ProfileEditFirstNameViewHolder's title, name EditText, error message and divider by id,
 * and sets them to null on unbind.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileEditFirstNameViewHolder_ViewBinding implements Unbinder {
  private ProfileEditFirstNameViewHolder target;

  public ProfileEditFirstNameViewHolder_ViewBinding(ProfileEditFirstNameViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.profile_edit_textView, "field 'mTitle'", TextView.class);
    // Throws if profile_edit_editText is missing or is not an EditText, naming field mFirstName in
    // the message.
    target.mFirstName = Utils.findRequiredViewAsType(source, R.id.profile_edit_editText, "field 'mFirstName'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mError'", TextView.class);
    // The divider is bound as a plain View, so only its presence is checked.
    target.mErrorDivider = Utils.findRequiredView(source, R.id.error_divider, "field 'mErrorDivider'");
  }

  @Override
  public void unbind() {
    ProfileEditFirstNameViewHolder target = this.target;
    // A repeated unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mFirstName = null;
    target.mError = null;
    target.mErrorDivider = null;
  }
}
