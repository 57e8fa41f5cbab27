/*
 * Editable email row. Binding loads the email from ProfileEditContactInfoViewModelProtocol into an
 * EditText and shows an email-already-exists message when the model reports that save error. Each
 * edit is checked against INPUT_CHARACTER_LIMIT_100, written back with setEmail, and posted as a
 * ProfileDataChangeEvent on the default EventBus. The listener is detached during binding, so
 * loading the stored email does not count as an edit.
 */
package co.eldador.app.newLayout.profile.viewholders;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.newLayout.profile.event.ProfileDataChangeEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;
import co.eldador.app.utilities.ValidationUtil;

import de.greenrobot.event.EventBus;

public class ProfileEditContactInfoViewHolder extends RecyclerViewViewHolder {

    ProfileEditContactInfoViewModelProtocol mViewModelProtocol;

    @BindView(R.id.profile_edit_textView)
    TextView mTitle;

    @BindView(R.id.profile_edit_editText)
    EditText mEmail;

    @BindView(R.id.error_message)
    TextView mError;

    @BindView(R.id.error_divider)
    View mErrorDivider;

    public ProfileEditContactInfoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem item) {
        super.updateViewWithData(item);
        mViewModelProtocol = (ProfileEditContactInfoViewModelProtocol) item.getData();
        mTitle.setText(itemView.getContext().getResources().getString(R.string.profile_edit_email));
        // Removing the listener before setText keeps the programmatic load from calling setEmail
        // and posting an event. It also stops a recycled holder from adding the listener twice.
        mEmail.removeTextChangedListener(mTextListener);
        mEmail.setText(mViewModelProtocol.getEmail());
        mEmail.setTypeface(Typeface.SANS_SERIF);
        mEmail.addTextChangedListener(mTextListener);
        // This error comes from the save error passed to the model, not from the text, so it
        // appears before the user types.
        if (mViewModelProtocol.showError()) {
            mError.setText(itemView.getContext().getResources().getString(R.string.error_profile_edit_email_exist));
            mError.setVisibility(View.VISIBLE);
            mErrorDivider.setVisibility(View.VISIBLE);
        } else {
            mError.setVisibility(View.GONE);
        }
    }

    TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any later edit replaces this state: an edit within the limit hides the error,
            // including the email-exists message set during binding.
            if (!ValidationUtil.isValidCharacterLimit(charSequence.toString(), FokoConstants.INPUT_CHARACTER_LIMIT_100)) {
                mError.setVisibility(View.VISIBLE);
                mErrorDivider.setVisibility(View.VISIBLE);
                mError.setText(itemView.getContext().getResources().getString(R.string.error_character_limit_reached));
            } else {
                mError.setVisibility(View.GONE);
                mErrorDivider.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // The text is stored as typed, with no trimming, unlike the bio row.
            mViewModelProtocol.setEmail(editable.toString());
            // A true flag in the event means the current email fails the limit check.
            EventBus.getDefault().post(new ProfileDataChangeEvent(!ValidationUtil.isValidCharacterLimit(editable.toString(), FokoConstants.INPUT_CHARACTER_LIMIT_100)));
        }
    };
}
