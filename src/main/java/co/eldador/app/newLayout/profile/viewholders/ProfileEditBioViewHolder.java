/*
 * Editable bio row. Binding loads the bio from ProfileBioViewModelProtocol into an EditText, and
 * every edit is written back to that model and posted on the default EventBus as a
 * ProfileDataChangeEvent. While the user types, the text is checked against
 * INPUT_CHARACTER_LIMIT_1000, and an error message with its divider is shown or hidden. The
 * listener is detached during binding, so only user edits reach the model.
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

public class ProfileEditBioViewHolder extends RecyclerViewViewHolder {

    /**
     * Set on each bind, so the text listener writes into whichever model was bound last.
     */
    ProfileBioViewModelProtocol mViewModelProtocol;

    @BindView(R.id.profile_edit_textView)
    TextView mTitle;

    @BindView(R.id.profile_edit_editText)
    EditText mBio;

    @BindView(R.id.error_message)
    TextView mError;

    @BindView(R.id.error_divider)
    View mErrorDivider;

    public ProfileEditBioViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        mViewModelProtocol = (ProfileBioViewModelProtocol) item.getData();
        mTitle.setText(itemView.getContext().getResources().getString(R.string.profile_edit_bio));
        // Detaching before setText keeps the stored bio from running afterTextChanged, which would
        // write it back and post a change event. Removing first also stops a recycled row from
        // holding the listener twice.
        mBio.removeTextChangedListener(mTextListener);
        mBio.setText(mViewModelProtocol.getBio());
        mBio.setTypeface(Typeface.SANS_SERIF);
        mBio.addTextChangedListener(mTextListener);
    }

    /**
     * There is one instance per holder, so removeTextChangedListener can find and remove the one
     * added earlier.
     */
    TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // charSequence is the whole current text, so the check covers the full bio, not only
            // the changed span.
            if (!ValidationUtil.isValidCharacterLimit(charSequence.toString(), FokoConstants.INPUT_CHARACTER_LIMIT_1000)) {
                mErrorDivider.setVisibility(View.VISIBLE);
                mError.setVisibility(View.VISIBLE);
                mError.setText(itemView.getContext().getResources().getString(R.string.error_character_limit_reached));
            } else {
                mError.setVisibility(View.GONE);
                mErrorDivider.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(final Editable editable) {
            // Whitespace-only input is stored as an empty bio, so "   " becomes "". Other text,
            // such as " hi ", is stored untrimmed.
            if (editable.toString().trim().equals("")) {
                mViewModelProtocol.setBio("");
            } else {
                mViewModelProtocol.setBio(editable.toString());
            }
            // The event flag is true when the raw text fails the limit check, which tells
            // listeners whether the bio is over the limit.
            EventBus.getDefault().post(new ProfileDataChangeEvent(!ValidationUtil.isValidCharacterLimit(editable.toString(), FokoConstants.INPUT_CHARACTER_LIMIT_1000)));

        }
    };
}
