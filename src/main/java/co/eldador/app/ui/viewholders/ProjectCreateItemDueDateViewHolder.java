/*
 * Shows and edits a project's due date. Binding stores the project and refreshes the label and the
 * remove icon. Tapping the row opens a date picker and then a time picker; both update one shared
 * Calendar and store the result on the project in UTC. The remove icon replaces the due date with
 * DateUtils' null date and refreshes the label.
 */
package co.eldador.app.ui.viewholders;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.OnClick;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.datamodels.ProjectDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.utilities.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class ProjectCreateItemDueDateViewHolder extends RecyclerViewViewHolder
        implements View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener
{

    @BindView(R.id.project_create_item_due_date)
    TextView mDueAt;
    /**
     * Created on each tap in onClick and read by onDateSet and onTimeSet, so the pickers always
     * follow a tap.
     */
    private Calendar mCalendar;
    @BindView(R.id.project_create_item_due_date_remove)
    ImageView mRemoveDueAt;
    private Project mProject;

    public ProjectCreateItemDueDateViewHolder(final View view)
    {
        super(view);

        // The whole row, not only the label, opens the picker.
        view.setOnClickListener(this);
    }

    @Override
    public void updateViewWithData(final RecyclerViewItem dataItem)
    {
        super.updateViewWithData(dataItem);
        mProject = ((ProjectDataModel) dataItem).getProject();
        updateDueAt();
    }

    private void updateDueAt()
    {
        // A null date per DateUtils.isNull means no due date: the remove icon hides and the label
        // empties.
        if(DateUtils.isNull(mProject.getDueAt()))
        {
            mRemoveDueAt.setVisibility(View.GONE);
            mDueAt.setText("");
        }
        else
        {
            mRemoveDueAt.setVisibility(View.VISIBLE);
            mDueAt.setText(DateUtils.formatDatePretty(mProject.getDueAt()));
        }
    }

    @Override
    public void onClick(final View view)
    {

        mCalendar = Calendar.getInstance();

        // An existing due date is converted to device time, so the pickers show its local date and
        // time.
        if(!DateUtils.isNull(mProject.getDueAt()))
        {
            Date date = DateUtils.getDateOnDeviceTimeZone(mProject.getDueAt());
            mCalendar.setTime(date);
        }
        else
        {
            // With no due date, the default is tomorrow at the next full hour. At 14:20 it adds a
            // day and 40 minutes, giving 15:00 tomorrow; at 14:00 it adds 60 minutes, also giving
            // 15:00.
            mCalendar.add(Calendar.DAY_OF_MONTH, 1);
            mCalendar.add(Calendar.MINUTE, 60 - mCalendar.get(Calendar.MINUTE) % 60);
        }

        // context, listener, year, month, day
        DatePickerDialog datePickerDialog = new DatePickerDialog(itemView.getContext(),
                                                                 this,
                                                                 mCalendar.get(Calendar.YEAR),
                                                                 mCalendar.get(Calendar.MONTH),
                                                                 mCalendar.get(Calendar.DAY_OF_MONTH));

        // Dates before the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.project_create_item_due_date_remove)
    public void onRemoveDueDateClicked()
    {
        mProject.setDueAt(DateUtils.nullDate());
        updateDueAt();
    }

    @Override
    public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth)
    {
        // Only the date fields change here; hour and minute keep the default or existing value and
        // seed the time picker.
        mCalendar.set(year, monthOfYear, dayOfMonth);

        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int min = mCalendar.get(Calendar.MINUTE);

        new TimePickerDialog(itemView.getContext(), this, hour, min, true).show(); // 24 hour time
    }

    @Override
    public void onTimeSet(final TimePicker view, final int hourOfDay, final int minute)
    {
        mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        mCalendar.set(Calendar.MINUTE, minute);
        // The picked local time is converted to UTC before storing, mirroring the conversion done
        // when the picker opens.
        mProject.setDueAt(DateUtils.getDateInUTC(mCalendar.getTime()));
        updateDueAt();
    }
}
