/*
 * Opens the system chooser with an email draft addressed to the task invitation's email. The
 * subject names the task's project when that project and its name can be found. Nothing happens
 * when the invitation has no email, or when no app can handle the chooser.
 */
package co.eldador.app.commands;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.fokoud.models.Task;

public class InitialEmailCommand implements Command {

    Context mContext;
    Task mTask;

    public InitialEmailCommand(Context context, Task task) {
        mContext = context;
        mTask = task;
    }

    @Override
    public void execute() {
        if (mTask.getInvitation().getEmail() != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // The message/rfc822 MIME type narrows the apps offered in the chooser to ones
                // that handle email messages.
                intent.setType("message/rfc822");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mTask.getInvitation().getEmail()});

                Project project = Project.getProjectWithId(mTask.getProjectId(),
                        mContext.getContentResolver());

                // The subject is optional: if the project id matches no project, or the project
                // has no name, the draft is simply sent without one.
                if (project != null && project.getName() != null) {
                    intent.putExtra(Intent.EXTRA_SUBJECT,
                            String.format(mContext.getString(R.string.email_reminder),
                                    project.getName()));
                }

                mContext.startActivity(Intent.createChooser(intent, ""));

            } catch (ActivityNotFoundException e) {
                // Don't do anything!
            }

        }
    }
}
