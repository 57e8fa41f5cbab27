/*
 * Holds a list of TaskItem objects with a total count, as read from JSON. It also supplies a
 * comparator that orders tasks by date, falling back from the due date to the end date.
 */
package co.eldador.app.network.task.response;

import co.eldador.app.fokoud.models.RestObject;
import co.eldador.app.fokoud.models.TaskItem;

import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class TaskCalendarListResponse implements RestObject {
    private List<TaskItem> tasks;
    private int total;


    public List<TaskItem> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskItem> values) {
        this.tasks = values;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public void afterConversionFromJson() {
        return;
    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }

    /**
     * Sorts tasks in ascending order of each task's chosen date, so the earliest date comes first.
     */
    public static class TaskItemDateComparator implements Comparator<TaskItem> {
        @Override
        public int compare(TaskItem lhs, TaskItem rhs) {
            if (lhs != null && rhs != null) {

                Date lhsDate = null;
                Date rhsDate = null;

                // dueAt wins when it is set; endAt is used only when dueAt is null, so a task with
                // both dates sorts by its due date.
                if (lhs.getDueAt() != null) {
                    lhsDate = lhs.getDueAt();
                } else if (lhs.getEndAt() != null) {
                    lhsDate = lhs.getEndAt();
                }

                if (rhs.getDueAt() != null) {
                    rhsDate = rhs.getDueAt();
                } else if (rhs.getEndAt() != null) {
                    rhsDate = rhs.getEndAt();
                }

                if (lhsDate != null && rhsDate != null) {
                    return lhsDate.compareTo(rhsDate);
                }
                // An undated task sorts after a dated one: a dated lhs and an undated rhs give -1,
                // an undated lhs and a dated rhs give 1, and two undated tasks give 0.
                return lhsDate != null ? -1 : (rhsDate != null ? 1 : 0);
            }

            // Reached when either task is null; null tasks sort after non-null ones.
            // Equal dates return 0 from compareTo above.
            return lhs != null ? -1 : (rhs != null ? 1 : 0);
        }
    }

}
