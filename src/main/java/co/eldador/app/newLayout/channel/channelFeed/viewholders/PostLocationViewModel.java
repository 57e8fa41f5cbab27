/*
 * Builds the place label for a post card. It looks up the post's place through the content
 * resolver and, for album posts that span several places, puts the count of extra places into a
 * plural string resource.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;

public class PostLocationViewModel extends PostCardViewModel implements PostLocationViewModelProtocol {

    public PostLocationViewModel(Post post, FokoTypes.ViewSource viewSource) {
        super(post, viewSource);
    }

    @Override
    public String getPlaceText(Context context) {
        String placeText = "";
        Place place = Place.getPlaceWithId(mPost.getPlaceId(), context.getContentResolver());
        if(mPost != null && place != null) {
            if (mPost.isAlbumPost() && mPost.getNPlaces() != null && mPost.getNPlaces().intValue() > 1) {
                // The first place is named, so only the others are counted: a post with 3 places
                // passes 2 as both the plural quantity and the format argument.
                int multiLoc = mPost.getNPlaces().intValue() - 1;
                placeText = context.getResources().getQuantityString(R.plurals.locations_total, multiLoc, place.getName(), multiLoc);
            } else {
                placeText = place.getName();
            }
        }
        return placeText;
    }
}
