/*
 * Fills a feed row with a place name by casting the bound item to PlaceDataModel and reading both
 * its Post and its Place. For album posts tied to more than one place, the text is a plural string
 * that names this place and counts the others. Every other case shows only the place name.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;
import co.eldador.app.ui.datamodels.PlaceDataModel;
import co.eldador.app.ui.datamodels.RecyclerViewItem;

public class FeedItemLocationViewHolder extends RecyclerViewViewHolder {

    @BindView(R.id.feed_item_location_content)
    TextView mContent;

    public FeedItemLocationViewHolder(View v) {
        super(v);
    }

    @Override
    public void updateViewWithData(RecyclerViewItem data) {
        PlaceDataModel placeDataModel = (PlaceDataModel) data;
        Post post = placeDataModel.getPost();
        Place place = placeDataModel.getPlace();

        if (post.isAlbumPost()) { // Album Post
            if (post.getNPlaces() != null && post.getNPlaces() > 1) { // Multiple places
                // Example: getNPlaces() of 4 gives a count of 3, so the plural string gets the
                // place name and 3. A value of 1 or null falls through to the plain name.
                int locationsCount = post.getNPlaces() - 1; // Exclude own location
                mContent.setText(itemView.getResources().getQuantityString(R.plurals.locations_total, locationsCount, place.getName(), locationsCount));
            } else {
                mContent.setText(place.getName());
            }
        } else {
            mContent.setText(place.getName());
        }
    }
}
