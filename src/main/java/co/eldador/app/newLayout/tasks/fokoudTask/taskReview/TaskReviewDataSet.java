/*
 * Turns the model controller's accumulated task list into the flat row list the review adapter
 * shows. generateItems clears the rows and splits the tasks into those with at least one in-review
 * entry and the rest. It then emits an in-review section followed by an ongoing section, each made
 * of a header and a divider plus an item per task. With no tasks at all, a single Empty row is
 * emitted. For example, two in-review tasks and one ongoing task produce eight rows.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskReview;

import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.newLayout.tasks.fokoudTask.taskReview.viewholders.TaskReviewItemViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskEmptyViewModel;
import co.eldador.app.newLayout.tasks.fokoudTask.viewholders.TaskHeaderViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.ArrayList;
import java.util.List;

public class TaskReviewDataSet extends RecyclerViewItemDataSet<TaskReviewDataSet.Types>
{
    private final TaskReviewModelController mModelController;

    /**
     * These values double as view types, because the adapter's factory matches on their ordinals.
     */
    public static enum Types {
        Placeholder,
        Header,
        Empty,
        TaskItem,
        Divider
    };

    public TaskReviewDataSet(TaskReviewModelController modelController){
        this.mModelController = modelController;
    }

    public void generateItems(){

        List<TaskItem> allTaskItems = mModelController.getTaskItems();
        // Clearing first makes each call a full rebuild, so pages that arrive later do not
        // duplicate earlier rows.
        mRecyclerViewItems.clear();
        List<TaskItem> inReviewsTask = new ArrayList<>();
        List<TaskItem> ongoingTask = new ArrayList<>();
        for(TaskItem task : allTaskItems){
            // Each task must carry status details, and any positive in-review total places it in
            // the in-review section.
            if(task.getStatusDetails().getTotalInReviewTasks() > 0){
                inReviewsTask.add(task);
            }else {
                ongoingTask.add(task);
            }
        }
        setTaskData(inReviewsTask,ongoingTask);

    }

    private void setTaskData(List<TaskItem> inReviewsTask,List<TaskItem> ongoingTask) {

        // When both lists are empty, only the Empty row is added, since the ongoing block below
        // also requires a non-empty list.
        if (inReviewsTask.isEmpty() && ongoingTask.isEmpty()) {

            TaskEmptyViewModel emptyViewModel = new TaskEmptyViewModel(false);
            mRecyclerViewItems.add(new RecyclerViewItem(emptyViewModel, Types.Empty));

        } else {
            if(inReviewsTask!=null && inReviewsTask.size()>0){
                addTaskHeader(FokoTypes.TaskType.IN_REVIEW);
                for(TaskItem task:inReviewsTask){
                    addTaskItem(task, FokoTypes.TaskType.IN_REVIEW);
                }
            }

        }
        // This block sits outside the else branch, but it adds rows only when ongoing tasks exist,
        // so the ongoing section always follows any in-review section.
        if(ongoingTask!=null && ongoingTask.size()>0){
            addTaskHeader(FokoTypes.TaskType.ONGOING);
            for(TaskItem task: ongoingTask){
                addTaskItem(task,FokoTypes.TaskType.ONGOING);
            }
        }

    }

    private void addTaskHeader(FokoTypes.TaskType taskStatus) {
        TaskHeaderViewModel headerViewModel = new TaskHeaderViewModel(taskStatus);
        mRecyclerViewItems.add(new RecyclerViewItem(headerViewModel, Types.Header));
    }

    private void addTaskItem(TaskItem task, FokoTypes.TaskType taskStatus) {
            // A divider precedes every item, including the first one under each header.
            mRecyclerViewItems.add(new RecyclerViewItem(Types.Divider));

        TaskReviewItemViewModel viewModel = new TaskReviewItemViewModel(task, taskStatus);
        mRecyclerViewItems.add(new RecyclerViewItem(viewModel, TaskReviewDataSet.Types.TaskItem));
    }

}
