/*
 * Builds PopupMenu overflow menus for a post, a project and a task list item. Each entry is hidden
 * or retitled from the item's own flags, the session's current channel and community role, and
 * whether the app runs on a Zebra device. Each builder inflates a menu resource, adjusts its items
 * and attaches a click listener that wraps the chosen action in a command for
 * Invoker.storeAndExecute. The post menu is returned unshown, while both project menus show
 * themselves. The project and task menus share one resource and the same end, terminate and report
 * commands, but the task menu works from role strings and an id.
 */
package co.eldador.app.helpers;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;
import co.eldador.app.FokoSession;
import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchPostEditViewCommand;
import co.eldador.app.commands.navigation.LaunchProjectEditViewCommand;
import co.eldador.app.commands.post.PostBulkDownloadCommand;
import co.eldador.app.commands.post.PostDeleteCommand;
import co.eldador.app.commands.post.PostFlagCommand;
import co.eldador.app.commands.post.PostLikeCommand;
import co.eldador.app.commands.post.PostMoveOrRepostCommand;
import co.eldador.app.commands.post.PostSubscribeCommand;
import co.eldador.app.commands.project.ProjectBulkDownloadCommand;
import co.eldador.app.commands.project.ProjectEndCommand;
import co.eldador.app.commands.project.ProjectGeneratePDFCommand;
import co.eldador.app.commands.project.ProjectGenerateReportCommand;
import co.eldador.app.commands.project.ProjectTerminateCommand;
import co.eldador.app.dao.Post;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.LaunchAviaryRequestEvent;
import co.eldador.app.fokoud.models.TaskItem;
import co.eldador.app.ui.activities.UserListActivity;
import co.eldador.app.utilities.ToastUtil;

public class OverflowHelper {

    /**
     * @param context
     * @param view
     * @param post
     * @description Setup overflow modal popup based on post.
     */
    public static PopupMenu generateOverflow(final Context context, View view, final Post post) {
        // The menu must be inflated before any findItem call below, because Menu.findItem returns
        // null for items that are not yet in the menu.
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_overflow);

        // copy text
        popupMenu.getMenu().findItem(R.id.menu_copy_text).setVisible(post.getContent() != null && !post.getContent().isEmpty());

        // like
        if (post.isLiked()) {
            // A liked post shows the unlike title, but the click still dispatches the same
            // PostLikeCommand.
            popupMenu.getMenu().findItem(R.id.comment_action_like).setTitle(context.getString(R.string.menu_post_unlike));
        }
        // Like appears only on comment and DM posts, whatever title was set above.
        popupMenu.getMenu().findItem(R.id.comment_action_like).setVisible(post.isCommentPost() || post.isDMPost());

        // annotate
        popupMenu.getMenu().findItem(R.id.feed_item_action_annotate).setVisible(post.isImagePost());

        // set edit title and visibility
        if (post.isOwner()) {
            // Owner titles change only for DM and comment posts; other owned posts keep the
            // resource titles.
            if (post.isDMPost()) {
                popupMenu.getMenu().findItem(R.id.feed_item_action_delete).setTitle(context.getString(R.string.menu_delete_message));
                popupMenu.getMenu().findItem(R.id.feed_item_action_edit).setTitle(context.getString(R.string.menu_edit_message));
            } else if (post.isCommentPost()) {
                popupMenu.getMenu().findItem(R.id.feed_item_action_delete).setTitle(context.getString(R.string.menu_delete_comment));
                popupMenu.getMenu().findItem(R.id.feed_item_action_edit).setTitle(context.getString(R.string.menu_edit_comment));
            }
        } else if (FokoSession.getInstance().isAdminOfCurrentCommunity()) {
            // Reached only when the viewer is not the owner but is an admin of the current
            // community. Generic admin titles are set first so that the DM and comment branches
            // below can overwrite them.
            popupMenu.getMenu().findItem(R.id.feed_item_action_edit).setTitle(context.getString(R.string.menu_post_edit_admin));
            popupMenu.getMenu().findItem(R.id.menu_move_post).setTitle(context.getString(R.string.menu_move_post_admin));
            popupMenu.getMenu().findItem(R.id.feed_item_action_delete).setTitle(context.getString(R.string.menu_post_delete_admin));

            if (post.isDMPost()) {
                popupMenu.getMenu().findItem(R.id.feed_item_action_delete).setTitle(context.getString(R.string.menu_delete_message_admin));
                popupMenu.getMenu().findItem(R.id.feed_item_action_edit).setTitle(context.getString(R.string.menu_edit_message_admin));
            } else if (post.isCommentPost()) {
                popupMenu.getMenu().findItem(R.id.feed_item_action_delete).setTitle(context.getString(R.string.menu_delete_comment_admin));
                popupMenu.getMenu().findItem(R.id.feed_item_action_edit).setTitle(context.getString(R.string.menu_edit_comment_admin));
            }
        }

        // Delete and edit visibility comes from the post itself, not from the owner or admin
        // branches above, which only choose titles.
        popupMenu.getMenu().findItem(R.id.feed_item_action_delete).setVisible(post.isDeletable());
        popupMenu.getMenu().findItem(R.id.feed_item_action_edit).setVisible(post.isEditable());

        // toggle viewers list visibility
        popupMenu.getMenu().findItem(R.id.menu_viewers).setVisible(FokoSession.getInstance().getCurrentChannel().isGroupDm());

        // flag
        popupMenu.getMenu().findItem(R.id.feed_item_action_flag).setVisible(post.isFlaggable());

        // subscribe
        if (post.isSubscribed()) {
            // A subscribed post shows the unsubscribe title, and the click handler passes the
            // negated flag, so the same item works both ways.
            popupMenu.getMenu().findItem(R.id.feed_item_action_subscribe).setTitle(context.getString(R.string.menu_post_unsubscribe));
        }

        // Subscribe is offered only for feed item posts that are not DMs.
        popupMenu.getMenu().findItem(R.id.feed_item_action_subscribe).setVisible(post.isFeedItemPostType() && !post.isDMPost());
        // Repost depends only on the current channel's reshare setting, not on the post or the
        // user's role.
        boolean isRepostingAllowed = FokoSession.getInstance().getCurrentChannel().getSettings().canReshare();
        popupMenu.getMenu().findItem(R.id.menu_post_repost).setVisible(isRepostingAllowed);

        // change the title of repost for image feed_item and container item only
        if (post.isImagePost() && post.isContainerItemPost()) {
            // its a photo repost only
            popupMenu.getMenu().findItem(R.id.menu_post_repost).setTitle(context.getString(R.string.menu_post_repost_photo));
        }

        // move
        popupMenu.getMenu().findItem(R.id.menu_move_post).setVisible(
                (post.isOwner() || FokoSession.getInstance().isAdminOfCurrentCommunity()) && !post.isCommentPost() &&
                        !post.isDMPost() && !post.isContainerItemPost());

        // setup bulk download menu items
        setupBulkDownloadPopupMenu(popupMenu, post);

        // overflow item click listener
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.menu_copy_text:
                    // Copies the post text with an empty clip label; this item is visible only
                    // when the content is non-null and non-empty.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("", post.getContent());
                    clipboard.setPrimaryClip(clip);
                    break;
                case R.id.feed_item_bulk_download:
                    PostBulkDownloadCommand postBulkDownloadCommand = new PostBulkDownloadCommand(context, post);
                    Invoker.storeAndExecute(postBulkDownloadCommand);
                    break;
                case R.id.feed_item_action_annotate:
                    // Annotation runs no command; instead it posts a LaunchAviaryRequestEvent
                    // carrying the post onto the bus returned by getActiveFragmentBus.
                    FokoApplication.getActiveFragmentBus().post(new LaunchAviaryRequestEvent(post));
                    break;
                case R.id.comment_action_like:
                    Invoker.storeAndExecute(new PostLikeCommand(context, post));
                    break;
                case R.id.feed_item_action_edit:
                    // check if container item, we treat container items as the parent in some instances
                    String postIdToEdit = post.isContainerItemPost() && post.getParentPostId() != null ? post.getParentPostId() : post.getId();
                    // Editing requires the context to be an Activity, or the cast throws. For
                    // example, a container item with parentPostId "p1" opens the editor for "p1",
                    // while one without a parent id edits its own id.
                    Invoker.storeAndExecute(new LaunchPostEditViewCommand((Activity) context, postIdToEdit));
                    break;
                case R.id.feed_item_action_delete:
                    Invoker.storeAndExecute(new PostDeleteCommand(context, post));
                    break;
                case R.id.feed_item_action_flag:
                    Invoker.storeAndExecute(new PostFlagCommand(context, post));
                    break;
                case R.id.feed_item_action_subscribe:
                    Invoker.storeAndExecute(new PostSubscribeCommand(context, post, !post.isSubscribed())); //will be opposite
                    break;
                case R.id.menu_post_repost:
                    // The boolean picks the mode: false reposts the post, and the true passed in
                    // the move case below moves it.
                    PostMoveOrRepostCommand postRepostCommand = new PostMoveOrRepostCommand(context, post, false);
                    Invoker.storeAndExecute(postRepostCommand);
                    break;
                case R.id.menu_move_post:
                    PostMoveOrRepostCommand postMoveCommand = new PostMoveOrRepostCommand(context, post, true);
                    Invoker.storeAndExecute(postMoveCommand);
                    break;
                case R.id.menu_viewers:
                    // Opens the user list in DM viewers mode for this post's id; this case has no
                    // break and continues into default, which only breaks.
                    Intent intent = new Intent(context, UserListActivity.class);
                    intent.putExtra("userListType", FokoConstants.USERLIST_DM_VIEWERS);
                    intent.putExtra("postId", post.getId());
                    context.startActivity(intent);
                default:
                    break;
            }

            // Returns false for every item, whether it was handled or not.
            return false;
        });

        // The menu is returned without calling show(), so the caller decides when to display it.
        return popupMenu;
    }

    /**
     * The Zebra check comes first, so it hides bulk download regardless of post type or channel
     * setting. Image posts get the singular title. Albums get the singular title for one item and
     * the plural for more, while a count of zero or less keeps the resource title. Posts that are
     * neither text, image nor album keep the resource's visibility.
     */
    private static void setupBulkDownloadPopupMenu(PopupMenu popupMenu, Post post) {
            if (FokoApplication.isZebraDevice()) {
            popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setVisible(false);
        }else if (post.isTextPost() || !FokoSession.getInstance().getCurrentChannel().getSettings().canBulkDownload()) { // if text post or setting off, don't show
            popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setVisible(false);
        } else if (post.isImagePost()) {
            popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setVisible(true);                         // if image post
            popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setTitle(R.string.bulk_download_title_singular);
        } else if (post.isAlbumPost()) {
            popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setVisible(true);                         // if album post
            if (post.getContainerItemCount() == 1) {
                popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setTitle(R.string.bulk_download_title_singular);
            } else if (post.getContainerItemCount() > 1) {
                popupMenu.getMenu().findItem(R.id.feed_item_bulk_download).setTitle(R.string.bulk_download_title);
            }
        }
    }

    /***
     * @param context
     * @param view
     * @description Setup overflow modal popup based on a project (task).
     *
     * This includes the following options:
     *      - Edit
     *      - End Task / End Round
     *      - Terminate
     *      - PDF Report and Report
     *      - Bulk Download
     */
    public static void generateProjectOverflow(final Context context, View view, final Project project) {
        // The listener is attached before the menu is inflated; it only reads item ids at click
        // time, so this order does not matter here.
        PopupMenu popupMenu = new PopupMenu(context, view);

        // overflow item click listener
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.project_bulk_download:
                    Invoker.storeAndExecute(new ProjectBulkDownloadCommand(context, project));
                    // Handled items return true, and unknown ids fall through to the false return
                    // at the end.
                    return true;
                case R.id.project_edit:
                    // An unsupported project version blocks editing: a toast is shown, false is
                    // returned and no command runs.
                    if (!project.isSupportedVersion()) {
                        ToastUtil.showToast(context.getResources().getString(R.string.project_edit_incompatible), Toast.LENGTH_LONG);
                        return false;
                    }

                    // Scheduling info only warns; the edit view still launches after the toast.
                    if (project.hasSchedulingInfo()) {
                        ToastUtil.showToast(context.getResources().getString(R.string.project_schedule_edit_incompatible), Toast.LENGTH_LONG);
                    }

                    Invoker.storeAndExecute(new LaunchProjectEditViewCommand(context, project));
                    return true;
                case R.id.project_end:
                    Invoker.storeAndExecute(new ProjectEndCommand(context, project));
                    return true;
                case R.id.project_generate_pdf:
                    // The PDF and report commands receive just the project id, not the Project or
                    // the context.
                    Invoker.storeAndExecute(new ProjectGeneratePDFCommand(project.getId()));
                    return true;
                case R.id.project_generate_report:
                    Invoker.storeAndExecute(new ProjectGenerateReportCommand(project.getId()));
                    return true;
                case R.id.project_terminate:
                    // Terminate targets getFirstProjectId() rather than getId(), unlike the PDF
                    // and report commands.
                    Invoker.storeAndExecute(new ProjectTerminateCommand(context, project.getFirstProjectId()));
                    return true;
                default:
                    break;
            }

            return false;
        });

        // inflate the menu
        popupMenu.inflate(R.menu.menu_project_overflow);
        // Each item's visibility comes from the Project's own permission flags, and report and PDF
        // share canGenerateReports.
        popupMenu.getMenu().findItem(R.id.project_edit).setVisible(project.canEditTask());
        popupMenu.getMenu().findItem(R.id.project_bulk_download).setVisible(project.canBulkDownload());
        popupMenu.getMenu().findItem(R.id.project_generate_report).setVisible(project.canGenerateReports());
        popupMenu.getMenu().findItem(R.id.project_generate_pdf).setVisible(project.canGenerateReports());

        // set task visibility and potential title
        MenuItem endTaskMenuItem = popupMenu.getMenu().findItem(R.id.project_end);
        // Recurring projects title this item as ending a round, but the same ProjectEndCommand
        // runs either way.
        endTaskMenuItem.setTitle(project.isRecurring() ? R.string.project_end_round : R.string.project_end);
        endTaskMenuItem.setVisible(project.canEndTask());

        // hide terminate menu item if the user cannot terminate the task
        popupMenu.getMenu().findItem(R.id.project_terminate).setVisible(project.canTerminateTask());
        // This runs after canBulkDownload has set the item, so on Zebra devices it hides bulk
        // download even when the project allows it.
        if (FokoApplication.isZebraDevice()) {
            popupMenu.getMenu().findItem(R.id.project_bulk_download).setVisible(false);
        }

        // show the modal popup
        popupMenu.show();
    }

    /***
     * @param context
     * @param view
     * @description Setup overflow modal popup based on a task (project).
     *
     * This includes the following options:
     *      - End Task - only for creator, not archived and not recurring project
     *      - Terminate - only for creator, not archived and recurring project
     *      - PDF Report and Report - for creator, observer and manager
     * Edit and Bulk Download are always hidden.
     */
    public static void generateMyTasksOverflow(final Context context, View view, final TaskItem task, final String type) {
        // The role flags default to false, so a null role list hides the report, PDF, end and
        // terminate items.
        final String id = task.getId();
        boolean isCreator = false;
        boolean isManager = false;
        boolean isObserver = false;
        if (task.getRoles() != null) {
            isCreator = task.getRoles().contains("creator");
            isManager = task.getRoles().contains("manager");
            isObserver = task.getRoles().contains("observer");
        }
        // type must be non-null, and only the exact string "archivedTasks" counts as archived.
        boolean isArchive = type.equals("archivedTasks");

        PopupMenu popupMenu = new PopupMenu(context, view);

        // overflow item click listener
        popupMenu.setOnMenuItemClickListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.project_generate_pdf:
                    Invoker.storeAndExecute(new ProjectGeneratePDFCommand(id));
                    return true;
                case R.id.project_generate_report:
                    Invoker.storeAndExecute(new ProjectGenerateReportCommand(id));
                    return true;
                case R.id.project_end:
                    // End is built from the id and the recurring flag rather than from a Project,
                    // because only a TaskItem is available here.
                    Invoker.storeAndExecute(new ProjectEndCommand(context, id, task.getIsRecurring()));
                    return true;
                case R.id.project_terminate:
                    Invoker.storeAndExecute(new ProjectTerminateCommand(context, id));
                    return true;
                default:
                    break;
            }
            return false;
        });

        // inflate the menu
        popupMenu.inflate(R.menu.menu_project_overflow);
        // Edit and bulk download are hidden unconditionally, and the listener above has no case
        // for them either.
        popupMenu.getMenu().findItem(R.id.project_edit).setVisible(false);
        popupMenu.getMenu().findItem(R.id.project_bulk_download).setVisible(false);

        // Reports and PDF need any one of the three roles; a role list holding none of them hides
        // both.
        popupMenu.getMenu().findItem(R.id.project_generate_report).setVisible(isCreator || isManager || isObserver);
        popupMenu.getMenu().findItem(R.id.project_generate_pdf).setVisible(isCreator || isManager || isObserver);

        // End and terminate split on the recurring flag. For example, a creator's active recurring
        // task shows terminate only, an active non-recurring one shows end only, and an archived
        // task shows neither.
        popupMenu.getMenu().findItem(R.id.project_end).setVisible(isCreator && !isArchive && !task.getIsRecurring());
        popupMenu.getMenu().findItem(R.id.project_terminate).setVisible(isCreator && !isArchive && task.getIsRecurring());

        // show the modal popup
        popupMenu.show();
    }
}
