/*
 * Post row that also carries a place, fixed at construction; the post is read through
 * PostDataModel.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Place;
import co.eldador.app.dao.Post;

public class PlaceDataModel<ItemType> extends PostDataModel<ItemType> {

    private final Place mPlace;

    public PlaceDataModel(Post post, Place place, ItemType type) {
        super(post, type);
        this.mPlace = place;
    }

    public Place getPlace() {
        return mPlace;
    }
}
