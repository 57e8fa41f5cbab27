/*
 * Shows a task's note text under the shared task-card content, and hides the note view when there
 * is no note.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.StringUtils;

public class TaskItemNoteViewHolder extends TaskItemViewHolder {


    @BindView(R.id.task_item_note_comment_text)
    TextView mTextNote;



    public TaskItemNoteViewHolder(View itemView) {
        super(itemView);
        // Calling prepareForReuse here makes a fresh holder start with an empty, hidden note until
        // data arrives.
        prepareForReuse();
    }


    @Override
    public void prepareForReuse() {
        super.prepareForReuse();
        mTextNote.setText("");
        mTextNote.setVisibility(View.GONE);
    }


    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem) {
        super.updateViewWithData(dataItem);

        TaskItemNoteViewModelProtocol taskItem = ((TaskItemNoteViewModelProtocol) dataItem.getData());
        String note = taskItem.getText();
        // A null note leaves the view as prepareForReuse left it. TaskItemNoteViewModel returns an
        // empty string when there is no result step, and that still makes the view visible.
        if(note!= null){
            mTextNote.setText(StringUtils.removeStartAndEndLineBreaks(note));
            mTextNote.setVisibility(View.VISIBLE);
        }

    }


}
