/*
 * Shows the task-creation screen. onCreateView inflates the layout and binds its views, then
 * installs the bound toolbar as the host activity's support action bar, with a custom title view
 * and a back arrow. The order matters: init must run after ButterKnife.bind, because it uses the
 * bound toolbar and title fields.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCreation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment;

public class ServicesTaskCreateFragment extends FKFragment {

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;

    @BindView(R.id.actionbar_title)
    TextView mActionbarTitle;

    @BindView(R.id.textView)
    TextView mScreenName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_services_task_create, container, /* attachToRoot= */ false);
        ButterKnife.bind(this, view);
        init();
        mScreenName.setText("Create task screen");
        return view;
    }

    private void init() {
        // Assumes the host is an AppCompatActivity; when getActivity returns null, all of the
        // action bar setup and the title are skipped.
        AppCompatActivity activity = ((AppCompatActivity) getActivity());

        if (activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                // setDisplayOptions replaces every display flag, so only the custom view shows;
                // the up arrow is then turned back on separately below.
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);

                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setHomeAsUpIndicator(R.drawable.ic_nav_back_black);
            }
            mActionbarTitle.setText(getString(R.string.services_task_create_title));
        }
    }
}
