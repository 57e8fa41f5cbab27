/*
 * Editable first-name row. Binding fills an EditText from ProfileEditFirstNameViewModelProtocol,
 * and each edit is written back with setFirstName and posted as a ProfileDataChangeEvent on the
 * default EventBus. Typing shows or hides an error message and divider by checking the text
 * against INPUT_CHARACTER_LIMIT_100.
 */
package co.eldador.app.newLayout.profile.viewholders;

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

public class ProfileEditFirstNameViewHolder extends RecyclerViewViewHolder {

    /**
     * Replaced on every bind, so the shared listener writes to the most recently bound model.
     */
    ProfileEditFirstNameViewModelProtocol mViewModelProtocol;

    @BindView(R.id.profile_edit_textView)
    TextView mTitle;

    @BindView(R.id.profile_edit_editText)
    EditText mFirstName;

    @BindView(R.id.error_message)
    TextView mError;

    @BindView(R.id.error_divider)
    View mErrorDivider;

    public ProfileEditFirstNameViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        mViewModelProtocol = (ProfileEditFirstNameViewModelProtocol) item.getData();
        mTitle.setText(itemView.getContext().getResources().getString(R.string.profile_edit_first_name));
        // Detaching around setText keeps the loaded name from being written back and posted as a
        // change. It also avoids stacking listeners on recycled holders.
        mFirstName.removeTextChangedListener(mTextListener);
        mFirstName.setText(mViewModelProtocol.getFirstName());
        mFirstName.addTextChangedListener(mTextListener);
    }

    TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The whole current text is checked, so pasting a long name shows the error at once.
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
            mViewModelProtocol.setFirstName(editable.toString());
            // The flag is true when the name fails the limit check; the name has already been
            // stored by then anyway.
            EventBus.getDefault().post(new ProfileDataChangeEvent(!ValidationUtil.isValidCharacterLimit(editable.toString(), FokoConstants.INPUT_CHARACTER_LIMIT_100)));
        }
    };
}
