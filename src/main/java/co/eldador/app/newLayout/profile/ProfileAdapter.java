/*
 * Supplies the profile list's rows. The adapter hands its item data set and a holder factory to
 * the shared base adapter. The factory maps each view type to an inflated layout and a matching
 * holder. It compares the view type with the ordinal of a ProfileItemDataSet.Types constant, so
 * item types must reach create as those ordinals. Divider and archived rows get a plain holder
 * because they bind no view model.
 */
package co.eldador.app.newLayout.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.profile.viewholders.ProfileBioViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileContactInfoViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileImageViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileNameViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileRolePlaceViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileUserNameViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

class ProfileAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ProfileItemDataSet.Types> {
    public ProfileAdapter(ProfileItemDataSet itemDataSet) {
        super(itemDataSet, new ProfileViewHolderFactory());
    }

    /**
     * Static, so it keeps no reference to the adapter. It only inflates rows and builds holders,
     * and binding is left to the base adapter.
     */
    private static class ProfileViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {
        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            // The view type is matched by enum ordinal. For example, Name is the second constant,
            // so viewType 1 inflates profile_name and builds a ProfileNameViewHolder. Reordering
            // Types changes these codes for the data set and this factory together.
            if (viewType == ProfileItemDataSet.Types.Image.ordinal()) {
                // attachToRoot is false so that the parent supplies layout params while
                // RecyclerView attaches the row itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_image, parent, false);
                return new ProfileImageViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Name.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_name, parent, false);
                return new ProfileNameViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.UserName.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_username, parent, false);
                return new ProfileUserNameViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.RolePlace.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_role_places, parent, false);
                return new ProfileRolePlaceViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Contact.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_contact_info, parent, false);
                return new ProfileContactInfoViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_divider, parent, false);
                // A divider row shows a static layout with no data, so a base holder is enough.
                return new RecyclerViewViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.UserArchived.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_archived, parent, false);
                // The archived row, like the divider, is a static layout, shown in place of the
                // detail rows for a disabled user.
                return new RecyclerViewViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Bio.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_bio, parent, false);
                return new ProfileBioViewHolder(view);
            } else {
                // Reached by any code that matches none of the eight constants. A new constant in
                // Types needs its own branch here, or its rows throw when created.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }
    }
}
