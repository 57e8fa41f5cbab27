/*
 * Opens ProjectCreateActivity with projectEdit set to true and the project's id, and waits for the
 * result under the project-edit request code.
 */
package co.eldador.app.commands.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.eldador.app.FokoConstants;
import co.eldador.app.commands.Command;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.activities.ProjectCreateActivity;

/**
 * Reuses ProjectCreateActivity in edit mode. The context must be an Activity for the cast in
 * execute.
 */
public class LaunchProjectEditViewCommand implements Command {

    private final Context mContext;
    private final String mProjectId;

    public LaunchProjectEditViewCommand(Context context, Project project) {
        mContext = context;
        // Only the id is kept, read once here. The project must be non-null at construction, and
        // later changes to the object do not reach the intent.
        this.mProjectId = project.getId();
    }

    @Override
    public void execute() {
        Intent intent = new Intent(mContext, ProjectCreateActivity.class);
        intent.putExtra("projectId", mProjectId);
        intent.putExtra("projectEdit", true);
        ((Activity) mContext).startActivityForResult(intent, FokoConstants.REQUEST_CODE_PROJECT_EDIT);
    }
}
