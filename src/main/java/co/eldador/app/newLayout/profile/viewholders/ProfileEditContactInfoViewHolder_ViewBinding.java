/*
 * Binds ProfileEditContactInfoViewHolder's title, email EditText, error message and divider by id,
 * and sets them to null on unbind. It uses the same ids as the bio edit binding.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileEditContactInfoViewHolder_ViewBinding implements Unbinder {
  private ProfileEditContactInfoViewHolder target;

  public ProfileEditContactInfoViewHolder_ViewBinding(ProfileEditContactInfoViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.profile_edit_textView, "field 'mTitle'", TextView.class);
    // Fails at bind time if profile_edit_editText is absent or is not an EditText.
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.profile_edit_editText, "field 'mEmail'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mError'", TextView.class);
    target.mErrorDivider = Utils.findRequiredView(source, R.id.error_divider, "field 'mErrorDivider'");
  }

  @Override
  public void unbind() {
    ProfileEditContactInfoViewHolder target = this.target;
    // Throws on a second call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEmail = null;
    target.mError = null;
    target.mErrorDivider = null;
  }
}
