/*
 * Feed row whose data is a post, optionally with the project and task it came from, plus a
 * sent-indicator flag that starts hidden.
 */
package co.eldador.app.ui.datamodels;

import android.content.Context;

import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

/*
 * RecyclerViewItem subclass that holds the post and project so that
 * it can be easily referenced while displaying post views.
 */

public class PostDataModel<ItemType> extends RecyclerViewItem<ItemType> {

    private Task                                mTask;
    private Project                             mProject;

    private boolean                             mIsSentIndicatorVisible = false;

    /**
     * Project and task stay null with this constructor.
     */
    public PostDataModel(Post post, ItemType type){
        super(post, type);
    }

    public PostDataModel(Project project, Task task, Post post, ItemType type){
        super(post, type);
        mProject = project;
        mTask = task;
    }

    public Post getPost() {
        return (Post)super.getData();
    }

    @Override
    public Object refreshData(Context context) {
        if(getPost() != null) {
            getPost().refresh(context);
        }

        return getPost();
    }
    public Task getTask(){
        return mTask;
    }

    public Project getProject(){
        return mProject;
    }

    public boolean getSentIndicatorVisible(){
        return mIsSentIndicatorVisible;
    }

    public void setSentIndicatorVisible(boolean visible){
        this.mIsSentIndicatorVisible = visible;
    }
}
