/*
 * Assigns the image holder's image view and card container from views found by id in source,
 * failing with an exception if either is missing or of another type. unbind nulls both fields and
 * target, and a second unbind throws IllegalStateException.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskCompletion.taskDetails.viewholders;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class ServicesTaskDetailsImageViewHolder_ViewBinding implements Unbinder {
    private ServicesTaskDetailsImageViewHolder target;

    public ServicesTaskDetailsImageViewHolder_ViewBinding(ServicesTaskDetailsImageViewHolder target, View source) {
        this.target = target;

        target.mImageView = Utils.findRequiredViewAsType(source, R.id.post_card_album_image, "field 'mImageView'", FokoImageView.class);
        target.mImageCard = Utils.findRequiredViewAsType(source, R.id.post_card_album_image_card_container, "field 'mImageCard'", CardView.class);
    }

    @Override
    public void unbind() {
        ServicesTaskDetailsImageViewHolder target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mImageView = null;
            target.mImageCard = null;
        }
    }
}
