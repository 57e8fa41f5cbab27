/*
 * Builds the RecyclerView adapter for the profile edit screen by handing a ProfileEditItemDataSet
 * and a private view holder factory to the shared RecyclerViewItemAdapter base. The factory turns
 * each viewType into an inflated layout and a matching holder. It compares viewType against enum
 * ordinals in a fixed order and takes the first match. Field rows for first name, last name, email
 * and bio share one layout and differ only in their holder class, and an unmatched viewType fails
 * at creation time.
 */
package co.eldador.app.newLayout.profile.profile_edit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.newLayout.profile.ProfileItemDataSet;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditBioViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditContactInfoViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditFirstNameViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileEditLastNameViewHolder;
import co.eldador.app.newLayout.profile.viewholders.ProfileImageViewHolder;
import co.eldador.app.ui.adapters.RecyclerViewItemAdapter;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

/**
 * Type parameters tie the base adapter to plain RecyclerViewViewHolder results and to
 * ProfileEditItemDataSet.Types as the item kind enum.
 */
public class ProfileEditAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ProfileEditItemDataSet.Types> {
    public ProfileEditAdapter(ProfileEditItemDataSet dataSet) {
        super(dataSet, new ProfileEditViewHolderFactory());
    }

    /**
     * Static nested class, so the factory holds no reference to the adapter instance.
     */
    private static class ProfileEditViewHolderFactory implements RecyclerViewItemAdapter.RecyclerViewViewHolderFactory<RecyclerViewViewHolder> {

        @Override
        public RecyclerViewViewHolder create(ViewGroup parent, int viewType) {
            RecyclerViewViewHolder viewHolder;
            // Checks run top to bottom and the first equal ordinal wins. For example, viewType 3
            // skips Image (0), the divider checks, FirstName (1) and LastName (2), then matches
            // Email and builds a ProfileEditContactInfoViewHolder.
            if (viewType == ProfileEditItemDataSet.Types.Image.ordinal()) {
                // attachToRoot is false because RecyclerView adds the returned item view to the
                // parent itself.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_image, parent, false);
                viewHolder = new ProfileImageViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_divider, parent, false);
                // Divider items carry no view model, so a bare RecyclerViewViewHolder is enough.
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProfileEditItemDataSet.Types.FirstName.ordinal()) {
                // profile_edit_views is shared by all four text field rows; the holder class
                // decides which user field the row edits.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_views, parent, false);
                viewHolder = new ProfileEditFirstNameViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_divider, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProfileEditItemDataSet.Types.LastName.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_views, parent, false);
                viewHolder = new ProfileEditLastNameViewHolder(view);
            } else if (viewType == ProfileItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_divider, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProfileEditItemDataSet.Types.Email.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_views, parent, false);
                viewHolder = new ProfileEditContactInfoViewHolder(view);
            } else if (viewType == ProfileEditItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_divider, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else if (viewType == ProfileEditItemDataSet.Types.Bio.ordinal()){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_views, parent, false);
                viewHolder = new ProfileEditBioViewHolder(view);
            } else if (viewType == ProfileEditItemDataSet.Types.Divider.ordinal()) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_edit_divider, parent, false);
                viewHolder = new RecyclerViewViewHolder(view);
            } else {
                // Any viewType not matched above, such as an ordinal outside the enums, stops with
                // an exception instead of returning a null holder.
                throw new IllegalStateException("Unknown viewType:" + viewType);
            }

            return viewHolder;
        }
    }
}
