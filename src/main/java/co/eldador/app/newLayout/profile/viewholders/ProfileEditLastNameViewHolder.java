/*
 * Editable last-name row. Binding fills an EditText from ProfileEditLastNameViewModelProtocol, and
 * each edit is written back with setLastName and posted on the default EventBus as a
 * ProfileDataChangeEvent. As the user types, the text is checked against INPUT_CHARACTER_LIMIT_100
 * to show or hide the error message and divider.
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

public class ProfileEditLastNameViewHolder extends RecyclerViewViewHolder {

    /**
     * Set on each bind; mTextListener reads this field at callback time, so it always writes to
     * the model bound last.
     */
    ProfileEditLastNameViewModelProtocol mViewModelProtocol;

    @BindView(R.id.profile_edit_textView)
    TextView mTitle;

    @BindView(R.id.profile_edit_editText)
    EditText mLastName;

    @BindView(R.id.error_message)
    TextView mError;

    @BindView(R.id.error_divider)
    View mErrorDivider;



    public ProfileEditLastNameViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);
        mViewModelProtocol = (ProfileEditLastNameViewModelProtocol) item.getData();
        mTitle.setText(itemView.getContext().getResources().getString(R.string.profile_edit_last_name));
        // Removing the listener before setText stops the loaded name from being saved back and
        // posted as an edit. Re-adding it afterwards restores it for user input.
        mLastName.removeTextChangedListener(mTextListener);
        mLastName.setText(mViewModelProtocol.getLastName());
        mLastName.addTextChangedListener(mTextListener);
    }

    TextWatcher mTextListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // The whole text is checked on every change. For example, one extra character past the
            // limit shows the error, and deleting it hides the error again.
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
            // The name is stored even when it is over the limit; the event's flag tells listeners
            // that it failed the check.
            mViewModelProtocol.setLastName(editable.toString());
            EventBus.getDefault().post(new ProfileDataChangeEvent(!ValidationUtil.isValidCharacterLimit(editable.toString(), FokoConstants.INPUT_CHARACTER_LIMIT_100)));
        }
    };
}
