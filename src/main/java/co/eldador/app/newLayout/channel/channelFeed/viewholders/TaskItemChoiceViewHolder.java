/*
 * Shows one choice of a task step as a read-only check control beside its description, over a
 * color taken from the item's data. Single-choice rows draw the color through a CircleImageView,
 * and multi-choice rows draw it as a plain background.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class TaskItemChoiceViewHolder extends TaskItemViewHolder {

    @BindView(R.id.task_choice_background)
    View mChoiceBackground;

    @BindView(R.id.task_item_choice_selector)
    CompoundButton mTaskChoiceSelector;

    @BindView(R.id.task_item_choice_text)
    TextView mTaskChoiceDescriptionView;

    public TaskItemChoiceViewHolder(View view) {
        super(view);
        // Resetting here gives a new holder the same cleared state that a recycled one gets.
        prepareForReuse();
    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mChoiceBackground.setBackgroundColor(Color.TRANSPARENT);
        mTaskChoiceSelector.setChecked(false);
        mTaskChoiceDescriptionView.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem recyclerViewItem) {
        super.updateViewWithData(recyclerViewItem);

        TaskItemChoiceViewModelProtocol data = (TaskItemChoiceViewModelProtocol) recyclerViewItem.getData();

        mTaskChoiceDescriptionView.setText(data.getChoiceDescription());
        mTaskChoiceSelector.setChecked(data.isChecked());
        // The control is disabled so that the checked state only reflects the stored result and
        // taps cannot change it.
        mTaskChoiceSelector.setEnabled(false);

        // Single-choice layouts must use a CircleImageView as the background view, or the cast
        // below throws ClassCastException.
        if (!data.isMultiChoice()) {
            ((CircleImageView) mChoiceBackground).init("", data.getChoiceBackground(itemView.getContext()));
        } else {
            mChoiceBackground.setBackgroundColor(data.getChoiceBackground(itemView.getContext()));
        }
    }
}
