/*
 * Loads the current user's communities from the content resolver, sorts them by name and turns
 * each into a Community row. loadCommunities refills the rows from scratch on each call.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.FokoApplication;
import co.eldador.app.dao.Community;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyOrganizationModelController extends RecyclerViewItemDataSet<MyOrganizationModelController.Types> {

    private List<Community> communityList = new ArrayList<>();

    public enum Types {
        Community
    }

    public void loadCommunities() {
        communityList = Community.communitiesOfCurrentUser(FokoApplication.getContext().getContentResolver());
        Collections.sort(communityList, new CommunityComparatorByName());
        setCommunityData();
    }


    private void setCommunityData() {
        mRecyclerViewItems.clear();

        // A null or empty result leaves the list with no rows.
        if(communityList != null && communityList.size() > 0) {
            for (Community item : communityList) {
                mRecyclerViewItems.add(new CommunityDataModel(item, Types.Community));
            }
        }
    }

    private class  CommunityComparatorByName implements Comparator<Community> {
        @Override
        public int compare(Community left, Community right) {
            // compareToIgnoreCase ignores letter case, so "alpha" sorts before "Zeta".
            int result = left.getName().compareToIgnoreCase(right.getName());

            // Ties are broken case-sensitively: "Acme" and "acme" compare equal ignoring case,
            // then 'A' (65) before 'a' (97) puts "Acme" first.
            return result == 0 ? left.getName().compareTo(right.getName()) : result;
        }
    }
}
