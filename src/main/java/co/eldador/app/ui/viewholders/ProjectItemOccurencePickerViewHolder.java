/*
 * Shows a project's start date in a row; when the row is tapped, it loads that project's
 * occurrences off the main thread. Each bind stores the project. onClick captures it and runs a
 * REST call through AsyncExecutor, then posts the resulting list as a ProjectOccurencesLoadedEvent
 * on the default EventBus for subscribers to handle.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.project.ProjectOccurencesLoadedEvent;
import co.eldador.app.fokoud.ProjectService;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.tasks.GenericTask;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.List;

public class ProjectItemOccurencePickerViewHolder extends RecyclerViewViewHolder implements View.OnClickListener {
    @BindView(R.id.project_occurence_date)
    TextView mOccurenceDate;

    /**
     * Replaced on every bind and read at tap time by onClick.
     */
    private Project mProject;

    public ProjectItemOccurencePickerViewHolder(View view) {
        super(view);
        // The whole row is the click target, and this class's own onClick handles it.
        view.setOnClickListener(this);
    }

    @Override()
    public void updateViewWithData(final RecyclerViewItem data) {
        mProject = ((ProjectDataModel) data).getProject();
        // The start date is shown through DateUtils.formatDatePretty.
        mOccurenceDate.setText(DateUtils.formatDatePretty(mProject.getStartAt()));
    }

    @Override
    public void onClick(View view) {
        final Project project = mProject;
        // If the task throws, AsyncExecutor posts a GenericTask.ExceptionEvent on the bus instead
        // of passing the exception back to the caller.
        AsyncExecutor.builder()
                .failureEventType(GenericTask.ExceptionEvent.class)
                .build()
                .execute(() -> {
                    final ProjectService projectService = RestAPIFactory.create(ProjectService.class);
                    // The project is captured at tap time, so a rebind before the task runs does not
                    // change which project is queried.
                    List<co.eldador.app.fokoud.models.Project> occurrences = projectService.getOccurrences(project.getId());

                    // The event is posted from the executor's thread, so any UI work depends on
                    // how subscribers choose to receive it.
                    EventBus.getDefault().post(new ProjectOccurencesLoadedEvent(occurrences));
                });
    }
}
