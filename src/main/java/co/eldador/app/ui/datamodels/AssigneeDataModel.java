/*
 * Wraps a Task as a row model and numbers it among the tasks of the same user. The constructor
 * filters the given list down to tasks whose user id equals this task's, and getTaskIndex and
 * getUserTasksTotal then read that filtered list. For container item posts, the total becomes the
 * post's location count instead.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.fokoud.models.Task;

import java.util.ArrayList;
import java.util.List;

public class AssigneeDataModel <ItemType> extends RecyclerViewItem<ItemType> {

    private Task mTask;
    private final List<Task> mUserTaskList;
    private final Post mPost;

    public AssigneeDataModel(List<Task> taskList, Task task, Post post, ItemType data) {
        super(null, data);
        mPost = post;
        mTask = task;

        mUserTaskList = new ArrayList<>();
        // mTask must be non-null here; if its user id is null, no task matches, because list tasks
        // with a null id are skipped and equals(null) is false.
        String userId = mTask.getUserId();
        for (Task listTask : taskList) {
            // For example, tasks owned by users A, B and A, with this task owned by A, keep two
            // entries.
            if (listTask.getUserId() != null && listTask.getUserId().equals(userId)) {
                mUserTaskList.add(listTask);
            }
        }
    }

    public Task getTask() {
        return mTask;
    }

    /**
     * The filtered list is not rebuilt, so it stays based on the constructor's task user.
     */
    public void setTask(Task task) {
        mTask = task;
    }

    public int getUserTasksTotal() {
        if (mPost != null && mPost.isContainerItemPost()) {
            return getLocationTotal();
        } else {
            return mUserTaskList.size();
        }
    }

    /**
     * Gives a 1-based position, so a match in the second entry returns 2; -1 when the task's id is
     * absent.
     */
    public int getTaskIndex() {
        for (int i = 0; i < mUserTaskList.size(); i++) {
            if (mUserTaskList.get(i).getId().equals(mTask.getId())) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * The place name is looked up by the post's place id through the application's content
     * resolver; null if any step yields nothing.
     */
    public String getFirstLocation() {
        if(mPost != null && mPost.getPlaceId() != null) {
            Place place = Place.getPlaceWithId(mPost.getPlaceId(), FokoApplication.getCR());
            if(place != null) {
                return place.getName();
            }
        }
        return null;
    }

    public int getLocationTotal() {
        int locations = 0;
        // nPlaces wins when set, so 3 places give 3 even when a single place id is also present;
        // with only a place id the count is 1, and otherwise 0.
        if(mPost != null && mPost.getNPlaces() !=null) {
            locations = mPost.getNPlaces();
        } else if(mPost != null && mPost.getPlaceId() !=null) {
            locations = 1;
        }
        return locations;
    }
}
