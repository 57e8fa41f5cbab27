/*
 * Turns a ServicesTaskResponse's description into Spanned text through HtmlUtil.getSpannedText for
 * the description holder.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.text.Spanned;

import co.eldador.app.network.task.servicesTask.response.ServicesTaskResponse;
import co.eldador.app.utilities.HtmlUtil;

public class ServicesTaskDetailsDescriptionViewModel implements ServicesTaskDetailsDescriptionViewModelProtocol{
    private final ServicesTaskResponse mTaskResponse;
    public ServicesTaskDetailsDescriptionViewModel(ServicesTaskResponse taskResponse) {
        mTaskResponse = taskResponse;
    }

    @Override
    public Spanned getTaskDescription() {
        // A null response is handled by passing an empty string to HtmlUtil instead of reading a
        // description.
        return HtmlUtil.getSpannedText(mTaskResponse == null ? "": mTaskResponse.getDescription());
    }
}
