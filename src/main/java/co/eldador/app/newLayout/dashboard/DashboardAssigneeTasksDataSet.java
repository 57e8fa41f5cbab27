/*
 * Turns a DashboardAssigneeTasksViewModel into the flat row list for the assignee task widget.
 * generateItems clears the list and rebuilds it in order: a widget header, then a section for each
 * non-empty group, then a footer. The groups are past due, due today, due this week and ongoing.
 * Each section holds a group header, one row per task and a divider. Task rows carry their group's
 * Types constant, so the adapter picks the matching holder. If every group is null or empty, no
 * rows are added.
 */
package co.eldador.app.newLayout.dashboard;

import co.eldador.app.network.dashboard.response.DashboardAssigneeTaskResponse;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardAssigneeTasksViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskFooterViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskHeaderViewModel;
import co.eldador.app.newLayout.dashboard.viewholders.DashboardTaskItemViewModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.RecyclerViewItemDataSet;

import java.util.List;

public class DashboardAssigneeTasksDataSet extends RecyclerViewItemDataSet<DashboardAssigneeTasksDataSet.Types> {

    /**
     * Read on each rebuild, so replacing it and calling generateItems shows the new tasks.
     */
    DashboardAssigneeTasksViewModel mViewModel;

    /**
     * The adapter matches view types against these ordinals, so the order of the constants sets
     * the view type numbers.
     */
    public enum Types {
        AssigneeTaskHeader,
        AssigneeTaskItemHeader,
        AssigneePastDueTasks,
        AssigneeTodayDueTasks,
        AssigneeThisWeekDueTasks,
        AssigneeOngoingTasks,
        AssigneeTaskListDivider,
        AssigneeTaskFooter
    }

    public DashboardAssigneeTasksDataSet(DashboardAssigneeTasksViewModel viewModel) {
        mViewModel = viewModel;
    }

    public void generateItems() {
        // generateAssigneeItems only appends, so calling it without this clear would duplicate
        // rows.
        mRecyclerViewItems.clear();
        generateAssigneeItems();
    }

    public void generateAssigneeItems() {

        List<DashboardAssigneeTaskResponse> pastDueTasks = mViewModel.getPastDueTasks();
        List<DashboardAssigneeTaskResponse> todayDueTasks = mViewModel.getTodayDueTasks();
        List<DashboardAssigneeTaskResponse> thisWeekDueTasks = mViewModel.getThisWeekDueTasks();
        List<DashboardAssigneeTaskResponse> ongoingTasks = mViewModel.getOngoingTasks();

        // Null and empty lists count the same. When all four are empty, the widget gets no header
        // or footer either.
        if ((pastDueTasks == null || pastDueTasks.size() <= 0) &&
                (todayDueTasks == null || todayDueTasks.size() <= 0) &&
                (thisWeekDueTasks == null || thisWeekDueTasks.size() <= 0) &&
                (ongoingTasks == null || ongoingTasks.size() <= 0)
        ) {
            return;
        }

        DashboardTaskHeaderViewModel headerViewModel = new DashboardTaskHeaderViewModel();
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(headerViewModel, Types.AssigneeTaskHeader));

        // Groups appear in this fixed order. For example, 2 past-due tasks and nothing else give 6
        // rows: header, group header, 2 past-due rows, divider and footer.
        addTasks(pastDueTasks, DashboardAssigneeTasksDataSet.Types.AssigneePastDueTasks);
        addTasks(todayDueTasks, Types.AssigneeTodayDueTasks);
        addTasks(thisWeekDueTasks, Types.AssigneeThisWeekDueTasks);
        addTasks(ongoingTasks, Types.AssigneeOngoingTasks);

        DashboardTaskFooterViewModel footerViewModel = new DashboardTaskFooterViewModel();
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(footerViewModel, Types.AssigneeTaskFooter));
    }

    private void addTasks(List<DashboardAssigneeTaskResponse> tasks, DashboardAssigneeTasksDataSet.Types type) {
        if (tasks == null || tasks.size() <= 0) {
            return;
        }

        // The group header receives its group type, unlike the widget header, which uses the
        // no-argument constructor.
        DashboardTaskHeaderViewModel header = new DashboardTaskHeaderViewModel(type);
        mRecyclerViewItems.add(new DashboardRecyclerViewItem(header, Types.AssigneeTaskItemHeader));

        for (DashboardAssigneeTaskResponse task : tasks) {
            DashboardTaskItemViewModel itemViewModel = new DashboardTaskItemViewModel(task);
            mRecyclerViewItems.add(new DashboardRecyclerViewItem(itemViewModel, type));
        }

        // The divider item carries only its type, with no view model.
        mRecyclerViewItems.add(new RecyclerViewItem(Types.AssigneeTaskListDivider));
    }

}
