package co.eldador.app.newLayout;

import androidx.fragment.app.Fragment;

import co.eldador.app.FokoTypes;
import co.eldador.app.newLayout.tasks.servicesTask.taskLists.servicesTaskList.ServicesTaskListFragment;

/**
 * Mutable holder for one tab. MainModelController fills its public fields directly.
 */
public class TabDetails {

    public MainModelController.MainTabOptions mTabOption;
    public String mTabName;
    public int mTabIcon;
    public Fragment mFragment;
    public FokoTypes.ServicesTaskSummaryTabType mTaskSummaryTabType;
    public ServicesTaskListFragment.TaskListType mTaskListType;

    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }

        /* Check if o is an instance of TabDetails or not
          "null instanceof [type]" also returns false */
        if (!(o instanceof TabDetails)) {
            return false;
        }

        // typecast o to TabDetails so that we can compare data members
        TabDetails that = (TabDetails) o;

        // Compare the data members and return accordingly
        if (that.mTabOption != null && mTabOption != null &&
                that.mTabName != null
                && mTabName != null) {
            // Only option and name count. Two tabs with the same option and name are equal even if
            // their fragments or icons differ.
            return that.mTabOption.equals(mTabOption) && that.mTabName.equals(mTabName);
        } else {
            // If any of the four values is null, equality falls back to Object identity.
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        // Matches equals: option and name when both are set, otherwise Object identity.
        if (mTabOption != null && mTabName != null) {
            return 31 * mTabOption.hashCode() + mTabName.hashCode();
        }
        return super.hashCode();
    }
}
