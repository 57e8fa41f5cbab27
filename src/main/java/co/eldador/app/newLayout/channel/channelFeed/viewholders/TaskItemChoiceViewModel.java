/*
 * Data object for one choice row of a task step. It picks a color by the choice's index and
 * reports whether the task's result step recorded this choice's id. It also passes through the
 * description and the multi-choice flag.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;
import android.content.res.TypedArray;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.PostMetaTask;
import co.eldador.app.fokoud.models.Project;

import java.util.HashMap;

public class TaskItemChoiceViewModel extends TaskItemViewModel implements TaskItemChoiceViewModelProtocol {

    int mIndex; // index, not id
    Project.ProjectStepChoice mChoice;
    boolean mIsMultiChoice;

    public TaskItemChoiceViewModel(Post post, int index, PostMetaTask task, Project.ProjectStepChoice choice, boolean isMultiChoice, FokoTypes.ViewSource viewSource) {
        super(post, task, viewSource);
        mIndex = index;
        mChoice = choice;
        mIsMultiChoice = isMultiChoice;
    }

    @Override
    public int getChoiceBackground(Context context) {
        // mIndex picks the entry from poll_choice_color, so choice 0 takes the first color, and
        // the typed array is recycled once the color is read.
        TypedArray chartColorArray = context.getResources().obtainTypedArray(R.array.poll_choice_color);
        int choiceColor = chartColorArray.getColor(mIndex, 0);
        chartColorArray.recycle();
        return choiceColor;
    }

    @Override
    public boolean isChecked() {
        // A choice counts as checked when its id is a key in the result step's choice map,
        // whatever Boolean it maps to. A missing result step, map or choice id leaves it
        // unchecked.
        boolean isChecked = false;
        HashMap<String, Boolean> choicesMap = null;
        if (getTask().getResultStep() != null) {
            choicesMap = getTask().getResultStep().getChoices();
        }
        if (choicesMap != null && mChoice.getId() != null) {
            isChecked = choicesMap.containsKey(mChoice.getId());
        }
        return isChecked;
    }

    @Override
    public String getChoiceDescription() {
        return mChoice.getDescription();
    }

    @Override
    public boolean isMultiChoice() {
        return mIsMultiChoice;
    }
}
