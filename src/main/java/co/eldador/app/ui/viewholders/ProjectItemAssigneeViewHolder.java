/*
 * Binds one assignee row of a project item list from an AssigneeDataModel, picking one of three
 * layouts: a pending invitation shown by email, a completed task showing the post date and
 * location text, or an open task showing progress text and an optional message action.
 * updateViewWithData stores the task in mTask, which the click and long-click handlers read later,
 * so a bind must happen before any handler fires. Avatar and name clicks open a profile or the
 * invitation email. The action text and chevron open the completing post or a direct message. A
 * long press on the date shows the full post time in a tooltip.
 */
package co.eldador.app.ui.viewholders;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.InitialEmailCommand;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostDetailViewCommand;
import co.eldador.app.commands.navigation.LaunchProfileViewCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.User;
import co.eldador.app.events.ui.ShowDirectMessageEvent;
import co.eldador.app.fokoud.models.Task;
import co.eldador.app.ui.datamodels.AssigneeDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.CircleImageView;
import co.eldador.app.utilities.DateUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import de.greenrobot.event.EventBus;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

public class ProjectItemAssigneeViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.project_item_assignee_avatar) CircleImageView mAvatar;
    @BindView(R.id.project_item_assignee_name) TextView mAssigneeName;
    @BindView(R.id.project_item_assignee_info) TextView mAssigneeInfo;
    @BindView(R.id.project_item_assignee_action_text) TextView mActionText;
    @BindView(R.id.project_item_assignee_chevron) ImageView mChevronImage;

    @BindView(R.id.project_item_owner_info_date) TextView mDate;

    /**
     * Task from the last bind; every handler reads it, so it must be set before a click arrives.
     */
    private Task mTask;

    /**
     * Created once per holder from the item view's context and reused for every avatar load in
     * this row.
     */
    private final RequestManager mAvatarRequestManager;

    public ProjectItemAssigneeViewHolder(View itemView) {
        super(itemView);
        mAvatarRequestManager = Glide.with(itemView.getContext());
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        // The cast assumes the adapter hands this holder only AssigneeDataModel items; any other
        // item throws ClassCastException.
        AssigneeDataModel assigneeDataModel = (AssigneeDataModel) data;

        mTask = assigneeDataModel.getTask();

        // A task with no user id is an invitation, so there is no User to look up. The email fills
        // both avatar and name, every right-side and info view is hidden, and the method returns
        // before the user lookup below.
        if (mTask.getUserId() == null) {
            mAvatar.init(mTask.getInvitation().getEmail());
            mAvatar.setVisibility(View.VISIBLE);

            mDate.setVisibility(View.GONE);
            mActionText.setVisibility(View.GONE);
            mChevronImage.setVisibility(View.GONE);

            mAssigneeName.setText(mTask.getInvitation().getEmail());
            mAssigneeInfo.setVisibility(View.GONE);

            return;
        }

        if (mTask.getPostId() != null) {
            // if the task has been completed, the right side shows the date instead of the message action
            Post post = Post.getPostWithId(mTask.getPostId(), itemView.getContext().getContentResolver());
            CharSequence postDate;
            // A post missing from the local store leaves the date blank instead of failing.
            if (post == null) {
                postDate = "";
            } else {
                postDate = DateUtils.getTimePosted(post.getReadyAtOrCreatedAt());
            }

            mDate.setText(postDate);

            mDate.setVisibility(View.VISIBLE);
            mActionText.setVisibility(View.GONE);
            mChevronImage.setVisibility(View.GONE);
        } else {
            // if the user hasn't completed their tasks, the right side shows a message
            // action item to send direct messages to another user
            boolean directMessageAllowed = false;
            // Messaging is never offered on the current user's own task; for anyone else it
            // follows the community's direct-message setting.
            if (!mTask.getUserId().equals(FokoSession.getInstance().getCurrentUserId())) {
                directMessageAllowed = FokoSession.getInstance().getCurrentCommunity().getSettings().directMessageAllowed();
            }

            // Each branch sets every right-side view because holders are recycled and would
            // otherwise keep the previous row's visibility.
            if (directMessageAllowed) {
                mDate.setVisibility(View.GONE);
                mActionText.setText(itemView.getResources().getString(R.string.message));
                mActionText.setVisibility(View.VISIBLE);
                mChevronImage.setVisibility(View.VISIBLE);

            } else {

                mDate.setVisibility(View.GONE);
                mActionText.setVisibility(View.GONE);
                mChevronImage.setVisibility(View.GONE);
            }
        }

        // Reached only for tasks with a user id; the assignee is read from the content resolver on
        // each bind.
        User assignee = User.getUserWithId(mTask.getUserId(), itemView.getContext().getContentResolver());
        mAssigneeName.setText(assignee.getFullName());
        mAvatar.init(assignee, mAvatarRequestManager);
        mAvatar.setVisibility(View.VISIBLE);

        if (mTask.getPostId() != null) {
            // show the task location, with the task count if the user is assigned multiple tasks
            String location;
            // With more than one task for this user, the text also says which task this is out of
            // the total.
            if (assigneeDataModel.getUserTasksTotal() > 1) {
                location = getMultipleTaskLocation(assigneeDataModel);
            } else {
                location = getTaskLocation(assigneeDataModel);
            }

            // A null location means the model has no locations; the name then gets two lines
            // because the info line is hidden.
            if (location != null) {
                mAssigneeName.setMaxLines(1);
                mAssigneeInfo.setVisibility(View.VISIBLE);
                mAssigneeInfo.setText(location);
            } else {
                mAssigneeName.setMaxLines(2);
                mAssigneeInfo.setVisibility(View.GONE);
            }
        } else {
            // if the task isn't completed yet, show when it was started or first seen,
            // or a generic "not yet seen"
            mAssigneeName.setMaxLines(1);
            mAssigneeInfo.setVisibility(View.VISIBLE);
            // The started time wins over the first-seen time; a task with neither shows the
            // not-seen text.
            if (mTask.getStartedAt() != null) {
                mAssigneeInfo.setText(itemView.getResources().getString(R.string.task_started_at,
                        DateUtils.getTimePosted(mTask.getStartedAt())));
            } else if (mTask.getFirstSeenAt() != null) {
                mAssigneeInfo.setText(itemView.getResources().getString(R.string.task_first_seen_at,
                        DateUtils.getTimePosted(mTask.getFirstSeenAt())));
            } else {
                mAssigneeInfo.setText(itemView.getResources().getString(R.string.task_not_yet_seen));
            }
        }
    }

    /**
     * formLocations counts locations beyond the first and is clamped so zero locations gives 0,
     * not -1. Example: task 2 of 3 with locationTotal 3 gives formLocations 2; the plural is
     * picked by quantity 2 and formatted with 2, 3, the first location and 2. One location uses
     * the plain string naming it, and none shows only the index and total.
     */
    private String getMultipleTaskLocation(AssigneeDataModel assigneeDataModel) {
        int formLocations = assigneeDataModel.getLocationTotal() - 1;

        if (formLocations < 0) {
            formLocations = 0;
        }

        if (assigneeDataModel.getLocationTotal() == 1) {
            return itemView.getContext().getResources().getString(R.string.assignee_tasks_completed_one_location,
                    assigneeDataModel.getTaskIndex(),
                    assigneeDataModel.getUserTasksTotal(),
                    assigneeDataModel.getFirstLocation());
        } else if (assigneeDataModel.getLocationTotal() > 1) {
            return itemView.getContext().getResources().getQuantityString(R.plurals.tasks_locations_total,
                    formLocations,
                    assigneeDataModel.getTaskIndex(),
                    assigneeDataModel.getUserTasksTotal(),
                    assigneeDataModel.getFirstLocation(),
                    formLocations);
        } else {
            return itemView.getContext().getResources().getString(R.string.assignee_tasks_completed,
                    assigneeDataModel.getTaskIndex(),
                    assigneeDataModel.getUserTasksTotal());
        }
    }

    /**
     * One location returns it as is, several return the first plus a plural count of the rest
     * (locationTotal 4 gives quantity and count 3), and none returns null so the caller hides the
     * info line.
     */
    private String getTaskLocation(AssigneeDataModel assigneeDataModel) {
        if (assigneeDataModel.getLocationTotal() == 1) {
            return assigneeDataModel.getFirstLocation();
        } else if (assigneeDataModel.getLocationTotal() > 1) {
            return itemView.getContext().getResources().getQuantityString(R.plurals.locations_total, assigneeDataModel.getLocationTotal() - 1, assigneeDataModel.getFirstLocation(), assigneeDataModel.getLocationTotal() - 1);
        } else {
            return null;
        }
    }

    @OnClick({R.id.project_item_assignee_avatar, R.id.project_item_assignee_name})
    public void onAssigneeClick() {
        if (mTask.getUserId() != null) { // if not user id on task then it's an invitation
            // launch a profile for the user
            Invoker.storeAndExecute(new LaunchProfileViewCommand(itemView.getContext(), mTask.getUserId()));
        } else {
            // Otherwise we have an invitation and should launch the initial email to invite them join
            Invoker.storeAndExecute(new InitialEmailCommand(itemView.getContext(), mTask));
        }
    }

    /**
     * A completed task opens its post, which needs the item view to carry an Activity context for
     * the cast. An open task posts a ShowDirectMessageEvent on the default EventBus for a listener
     * to open the conversation; the current user's own task does nothing.
     */
    @OnClick({R.id.project_item_assignee_action_text, R.id.project_item_assignee_chevron})
    public void onActionClick() {
        if (mTask.getPostId() != null) {
            // launch the post where this task was completed in the feed
            Invoker.storeAndExecute(new LaunchPostDetailViewCommand((Activity) itemView.getContext(), mTask.getPostId(), true));
        } else if (!mTask.getUserId().equals(FokoSession.getInstance().getCurrentUserId())) {
            // launch a direct message conversation with the user
            EventBus.getDefault().post(new ShowDirectMessageEvent(mTask.getUserId()));
        }
    }

    /**
     * The post is looked up again here; if it is not found, returning false leaves the long press
     * unconsumed and no tooltip appears.
     */
    @OnLongClick(R.id.project_item_owner_info_date)
    public boolean onDateClick() {
        Post post = Post.getPostWithId(mTask.getPostId(), itemView.getContext().getContentResolver());
        if (post == null) {
            return false;
        }

        new SimpleTooltip.Builder(itemView.getContext())
                .anchorView(mDate)
                .text(DateUtils.formatDatePretty(post.getReadyAtOrCreatedAt()))
                .gravity(Gravity.START)
                .animated(false)
                .transparentOverlay(true)
                .build()
                .show();
        return true;
    }
}
