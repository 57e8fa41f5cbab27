/*
 * Fills a TabLayout row with tabs for a completed step and posts a
 * ToggleCompletedAssigneesViewEvent on the default EventBus when the user picks a tab. Each tab is
 * created lazily on the first bind that needs it and is kept afterwards, so rebinding never adds a
 * duplicate. The Chart tab is added only for survey steps and is placed at index 1, between
 * Assignees and Notes. On every bind the listener is detached before Notes may be selected in code
 * and attached again afterwards, so that selection posts no event.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.R;
import co.eldador.app.events.ui.ToggleCompletedAssigneesViewEvent;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.ui.datamodels.CompletedAssigneesTabStepChoiceDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

public class CompletedAssigneesTabBarViewHolder extends RecyclerViewViewHolder {

    /**
     * The item view itself must be the TabLayout, because the constructor casts it directly.
     */
    private final TabLayout mTabLayout;

    private TabLayout.Tab mAssigneesTab;
    private TabLayout.Tab mChartTab;
    private TabLayout.Tab mNotesTab;

    private TabLayout.OnTabSelectedListener mTabListener;

    public CompletedAssigneesTabBarViewHolder(View itemView) {
        super(itemView);
        mTabLayout = (TabLayout) itemView;
    }

    @Override
    public void updateViewWithData(RecyclerViewItem modelData) {
        CompletedAssigneesTabStepChoiceDataModel dataModel = (CompletedAssigneesTabStepChoiceDataModel) modelData;
        final Project.ProjectStep step = dataModel.getProjectStep();

        if(mTabLayout != null) {
            if (mAssigneesTab == null) {
                mAssigneesTab = mTabLayout.newTab();
                mAssigneesTab.setTag(ToggleCompletedAssigneesViewEvent.View.Assignees);
                mAssigneesTab.setText(itemView.getResources().getString(R.string.assignees));
                mTabLayout.addTab(mAssigneesTab);
            }

            // The Chart tab is inserted at position 1 even when it appears on a later bind. For
            // example, Assignees and Notes already sit at indexes 0 and 1, and Chart then pushes
            // Notes to index 2.
            if (mChartTab == null && step.isSurveyStep()) {
                mChartTab = mTabLayout.newTab();
                mChartTab.setTag(ToggleCompletedAssigneesViewEvent.View.Chart);
                mChartTab.setText(itemView.getResources().getString(R.string.tab_chart));
                mTabLayout.addTab(mChartTab, 1);
            }

            if (mNotesTab == null) {
                mNotesTab = mTabLayout.newTab();
                mNotesTab.setTag(ToggleCompletedAssigneesViewEvent.View.Notes);
                mNotesTab.setText(itemView.getResources().getString(R.string.tab_notes));
                mTabLayout.addTab(mNotesTab);
            }

            // The listener is detached before the select() below, so switching to Notes in code
            // does not post an event as if the user had tapped it.
            mTabLayout.removeOnTabSelectedListener(mTabListener);

            // Only the Notes view is restored in code. Any other tab value in the data model
            // leaves the current selection as it is.
            if (!mNotesTab.isSelected() && dataModel.getTabView() == ToggleCompletedAssigneesViewEvent.View.Notes) {
                mNotesTab.select();
            }

            // A new listener is built on every bind, and the previous one was removed above, so
            // exactly one stays registered.
            setUpTabSelectedListener();
        }
    }

    private void setUpTabSelectedListener() {
        mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab's tag is set to a ToggleCompletedAssigneesViewEvent.View value when
                // the tab is created, so this cast holds. The flag is false for a new selection
                // and true for a reselect.
                EventBus.getDefault().post(new ToggleCompletedAssigneesViewEvent((ToggleCompletedAssigneesViewEvent.View) tab.getTag(), false));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                EventBus.getDefault().post(new ToggleCompletedAssigneesViewEvent((ToggleCompletedAssigneesViewEvent.View) tab.getTag(), true));
            }
        };
        mTabLayout.addOnTabSelectedListener(mTabListener);
    }

}
