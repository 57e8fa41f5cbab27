/*
 * Shows a modal dialog where a reviewer writes one message and sends it for a project through
 * DashboardNetworkController. showDialog builds the dialog, fills the subtitle with the given user
 * name, and wires the send button, the cancel button and a text watcher on the message field. It
 * also stores mActivity, which the listeners and the network callback read later, so showDialog
 * must run before any of them. Send checks that the message is not empty, disables itself, and
 * passes the project id, the text and the dialog to getDashboardRemindAllAssignees, whose callback
 * either closes the dialog or re-enables send.
 */
package co.eldador.app.newLayout.dashboard.reviewerTaskUsersDetail;

import android.app.Activity;
import android.app.Dialog;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.eldador.app.FokoConstants;
import co.eldador.app.R;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.dashboard.DashboardNetworkController;

import retrofit.client.Response;

public class DashboardReviewerUsersDetailMessageAllDialog {

    /**
     * Set on every showDialog call and read later for resource lookups in the listeners and as the
     * context handed to the network callback.
     */
    Activity mActivity;

    /**
     * projectId is captured by the send listener for the request; userName is used only to format
     * the subtitle.
     */
    public void showDialog(Activity activity, final String projectId, String userName) {

        mActivity = activity;

        final Dialog dialog = new Dialog(activity);
        // No title bar, and the dialog can be closed by back or an outside touch; the window is
        // then stretched to full width, with height following the content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dashboard_reviewer_task_user_message_all);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        final TextView remindAssigneeSubTitle = dialog.findViewById(R.id.remind_assignee_sub_title);
        final EditText remindMessage = dialog.findViewById(R.id.remind_assignee_message);
        final TextView remindErrorMessage = dialog.findViewById(R.id.remind_assignee_error_message);
        final Button sendButton = dialog.findViewById(R.id.remind_assignee_send_button);
        final Button cancelButton = dialog.findViewById(R.id.remind_assignee_cancel_button);

        // The string resource is formatted with userName as its argument and then parsed by
        // Html.fromHtml, so any markup in the resource shows as styled text.
        remindAssigneeSubTitle.setText(Html.fromHtml(mActivity.getResources().getString(R.string.dashboard_reviewer_task_overview_user_detail_remind_assignee_sub_title, userName)));

        sendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty message makes no request: it shows the pink-bordered background and
                    // the error label, and the dialog stays open.
                    if (remindMessage.getText().length() <= 0) {
                        remindMessage.setBackground(mActivity.getResources().getDrawable(R.drawable.border_rounded_8dp_grey_with_light_pink));
                        remindErrorMessage.setVisibility(View.VISIBLE);
                    } else {
                        remindMessage.setBackground(mActivity.getResources().getDrawable(R.drawable.border_rounded_8dp_grey));
                        remindErrorMessage.setVisibility(View.GONE);
                        // Disabling before the request stops repeated taps from sending the same
                        // message again while the call runs; only a non-success response turns it
                        // back on.
                        sendButton.setEnabled(false);
                        getDashboardRemindAllAssignees(projectId, remindMessage.getText().toString(), dialog);
                    }
                }
            }
        );

        cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }
        );

        dialog.show();

        // Affects styling only. Non-empty text turns send to the accent colour and clears the
        // error state left by an empty send tap. Empty text greys the button but leaves it
        // clickable, so the length check in the click listener is the only gate on sending.
        remindMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    sendButton.setTextColor(mActivity.getResources().getColor(R.color.accent));
                    remindMessage.setBackground(mActivity.getResources().getDrawable(R.drawable.border_rounded_8dp_grey));
                    remindErrorMessage.setVisibility(View.GONE);
                } else {
                    sendButton.setTextColor(mActivity.getResources().getColor(R.color.grey_10));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Sends the message with the assignee string resource as a further argument; the dialog passed
     * in is closed or restored from the callback.
     */
    private void getDashboardRemindAllAssignees(String projectId, String body, final Dialog dialog) {
        // API call to send remind all
        DashboardNetworkController.getDashboardRemindAllAssignee(projectId, body,
            mActivity.getResources().getString(R.string.assignee),
            new NetworkCompletion<Response>(mActivity) {
                @Override
                protected void handleSuccess(Response result) {
                    // A success code closes the dialog. Any other status re-enables send so the
                    // same text can be retried; the button is found through the dialog because the
                    // local from showDialog is out of scope here.
                    if (result.getStatus() == FokoConstants.SUCCESS_RESPONSE_CODE) {
                        dialog.dismiss();
                    } else {
                        dialog.findViewById(R.id.remind_assignee_send_button).setEnabled(true);
                    }
                }

                @Override
                protected void handleError(Throwable throwable) {
                    // A failed call also closes the dialog, so the typed message is discarded.
                    dialog.dismiss();
                }
            }
        );
    }
}
