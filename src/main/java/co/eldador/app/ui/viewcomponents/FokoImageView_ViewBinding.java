/*
 * Binds the FokoImage child of a FokoImageView by id and clears it again on unbind; the
 * single-argument form searches the target view itself.
 */
package co.eldador.app.ui.viewcomponents;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FokoImageView_ViewBinding implements Unbinder {
    private FokoImageView target;

    public FokoImageView_ViewBinding(FokoImageView target) {
        this(target, target);
    }

    public FokoImageView_ViewBinding(FokoImageView target, View source) {
        this.target = target;

        target.mFokoImage = Utils.findRequiredViewAsType(source, R.id.view_fokoimage_image,
                "field 'mFokoImage'", FokoImage.class);
    }

    @Override
    public void unbind() {
        FokoImageView target = this.target;
        // Unbinding twice throws, because the first call drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFokoImage = null;
    }
}
