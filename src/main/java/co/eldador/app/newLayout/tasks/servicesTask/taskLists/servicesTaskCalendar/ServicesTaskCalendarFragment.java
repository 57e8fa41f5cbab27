/*
 * Calendar tab of the services task lists. It inflates its layout, binds its single text view and
 * sets that view to a fixed screen label.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskCalendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment;

public class ServicesTaskCalendarFragment extends FKFragment {

    @BindView(R.id.textView)
    TextView mScreenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_services_task_calendar, container, /* attachToRoot= */ false);
        // Must come before the text view is used, because the field stays null until binding.
        ButterKnife.bind(this, view);
        mScreenName.setText("Calendar screen");
        return view;
    }
}
