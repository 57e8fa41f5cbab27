/*
 * Wires the four views of the last-name edit row into the holder's fields when constructed and
 * clears them in unbind, so the holder stops referencing its layout. unbind may run only once per
 * binding.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileEditLastNameViewHolder_ViewBinding implements Unbinder {
  private ProfileEditLastNameViewHolder target;

  public ProfileEditLastNameViewHolder_ViewBinding(ProfileEditLastNameViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong type, naming
    // the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.profile_edit_textView, "field 'mTitle'", TextView.class);
    target.mLastName = Utils.findRequiredViewAsType(source, R.id.profile_edit_editText, "field 'mLastName'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mError'", TextView.class);
    target.mErrorDivider = Utils.findRequiredView(source, R.id.error_divider, "field 'mErrorDivider'");
  }

  @Override
  public void unbind() {
    ProfileEditLastNameViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLastName = null;
    target.mError = null;
    target.mErrorDivider = null;
  }
}
