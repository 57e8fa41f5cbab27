/*
 * Fills a TabLayout row with a Complete tab (completion mode only), an Assignees tab and a
 * Dashboard tab, and turns tab taps into ToggleProjectViewEvent posts on the default EventBus.
 * Tabs are created once and kept in fields, so rebinding the holder adds no duplicates, but the
 * listener is replaced on every bind. Each tab carries its ToggleProjectViewEvent.View as its tag,
 * and the listener casts the tag back when posting.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.events.ui.ToggleProjectViewEvent;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.datamodels.TaskDataModel;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

public class ProjectItemTabBarViewHolder extends RecyclerViewViewHolder {
  private final TabLayout mTabLayout;
  /**
   * Fixed for the holder's lifetime; decides whether the Complete tab exists and whether Dashboard
   * is preselected.
   */
  private final boolean mIsCompletionMode;
  private TabLayout.Tab mCompleteTab;
  private TabLayout.Tab mAssigneesTab;
  private TabLayout.Tab mDashboardTab;
  private TabLayout.OnTabSelectedListener mTabListener;
  private Project mProject;

  public ProjectItemTabBarViewHolder(View view, boolean mIsCompletionMode) {
    super(view);

    mTabLayout = view.findViewById(R.id.tab_layout);

    this.mIsCompletionMode = mIsCompletionMode;
  }

  @Override
  public void updateViewWithData(RecyclerViewItem dataModel) {
    mProject = ((TaskDataModel) dataModel).getProject();

    // A layout without a tab_layout view leaves the row empty rather than failing.
    if (mTabLayout != null) {
      // Added first so it sits leftmost; as the first tab added it also becomes TabLayout's
      // selected tab.
      if (mCompleteTab == null && mIsCompletionMode) {
        mCompleteTab = mTabLayout.newTab();
        mCompleteTab.setTag(ToggleProjectViewEvent.View.Complete);
        mCompleteTab.setText(itemView.getResources().getString(R.string.complete));
        mTabLayout.addTab(mCompleteTab);
      }

      if (mAssigneesTab == null) {
        mAssigneesTab = mTabLayout.newTab();
        mAssigneesTab.setTag(ToggleProjectViewEvent.View.Assignees);
        mAssigneesTab.setText(itemView.getResources().getString(R.string.assignees));
        mTabLayout.addTab(mAssigneesTab);
      }

      if (mDashboardTab == null) {
        mDashboardTab = mTabLayout.newTab();
        mDashboardTab.setTag(ToggleProjectViewEvent.View.Dashboard);
        mDashboardTab.setText(itemView.getResources().getString(R.string.dashboard));
        mTabLayout.addTab(mDashboardTab);

        // On the first bind outside completion mode, Dashboard is selected here; no listener is
        // attached yet, so this selection posts no event.
        if (mTabListener == null && !mIsCompletionMode) {
          mDashboardTab.select();
        }
      }

      // The old listener is removed before the new one is added, so exactly one listener is
      // attached and each tap posts a single event.
      if (mTabListener != null) {
        mTabLayout.removeOnTabSelectedListener(mTabListener);
      }

      mTabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
          // Select posts false and reselect posts true, letting receivers tell a switch from a
          // repeated tap on the current tab.
          EventBus.getDefault().post(new ToggleProjectViewEvent((ToggleProjectViewEvent.View) tab.getTag(), false));
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
          EventBus.getDefault().post(new ToggleProjectViewEvent((ToggleProjectViewEvent.View) tab.getTag(), true));
        }
      };

      mTabLayout.addOnTabSelectedListener(mTabListener);
    }
  }
}
