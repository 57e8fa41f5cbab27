/*
 * Shows "Loading..." and asks NetworkController for dashboard announcements, keeping the last
 * DashboardAnnouncementsDidLoadEvent it receives. When the view is rebuilt after one has arrived,
 * it reposts that cached event on the default EventBus instead of fetching again.
 */
package co.eldador.app.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.events.DashboardAnnouncementsDidLoadEvent;
import co.eldador.app.fokoud.NetworkController;
import co.eldador.app.newLayout.fkKit.FKFragment;

import de.greenrobot.event.EventBus;

public class HomeFragment extends FKFragment {

    @BindView(R.id.tvText) TextView tvText;
    private DashboardAnnouncementsDidLoadEvent mAnnouncementsEvent;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        tvText.setText("Loading...");

        // A null cache means no event has arrived yet for this instance, so a network request is
        // made.
        if(mAnnouncementsEvent == null) {
            NetworkController.getDashboardAnnouncements();
        }
        else {
            EventBus.getDefault().post(mAnnouncementsEvent);
        }

        return rootView;
    }

    /**
     * Only caches the event; tvText is not changed here.
     */
    public void onEventMainThread(DashboardAnnouncementsDidLoadEvent event) {
        mAnnouncementsEvent = event;
    }
}
