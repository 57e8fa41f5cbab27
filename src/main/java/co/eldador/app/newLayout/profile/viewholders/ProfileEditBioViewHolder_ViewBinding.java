/*
 * Binds ProfileEditBioViewHolder's title, bio EditText, error message and error divider to their
 * ids in the row, and clears all four on unbind. Each lookup throws if its view is missing or, for
 * the typed fields, of the wrong type.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProfileEditBioViewHolder_ViewBinding implements Unbinder {
  private ProfileEditBioViewHolder target;

  public ProfileEditBioViewHolder_ViewBinding(ProfileEditBioViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.profile_edit_textView, "field 'mTitle'", TextView.class);
    target.mBio = Utils.findRequiredViewAsType(source, R.id.profile_edit_editText, "field 'mBio'", EditText.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mError'", TextView.class);
    // mErrorDivider is a plain View, so only its presence is checked, not its type.
    target.mErrorDivider = Utils.findRequiredView(source, R.id.error_divider, "field 'mErrorDivider'");
  }

  @Override
  public void unbind() {
    ProfileEditBioViewHolder target = this.target;
    // Clearing target first makes a repeated unbind throw instead of setting the fields to null a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBio = null;
    target.mError = null;
    target.mErrorDivider = null;
  }
}
