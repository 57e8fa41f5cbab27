package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class BroadcastImageViewHolder_ViewBinding implements Unbinder {
    private BroadcastImageViewHolder target;

    private View imageClickView;
    private View noteIconView;

    public BroadcastImageViewHolder_ViewBinding(BroadcastImageViewHolder target, View source) {
        this.target = target;

        View clickableView;
        clickableView = Utils.findRequiredView(source, R.id.post_card_album_image, "field 'mImage' and method 'onClick'");
        target.mImage = Utils.castView(clickableView, R.id.post_card_album_image, "field 'mImage'", FokoImageView.class);
        imageClickView = clickableView;

        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });

        target.mImageCard = Utils.findRequiredViewAsType(source, R.id.post_card_album_image_card_container, "field 'mImageCard'", CardView.class);
        target.mCommentIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.comment_indicator_layout, "field 'mCommentIndicatorLayout'", ConstraintLayout.class);
        target.mCommentCountText = Utils.findRequiredViewAsType(source, R.id.comment_count_text, "field 'mCommentCountText'", TextView.class);
        target.mCommentImageView = Utils.findRequiredViewAsType(source, R.id.comment_indicator_image, "field 'mCommentImageView'", ImageView.class);
        clickableView = Utils.findRequiredView(source, R.id.note_indicator_image, "field 'mNoteImageView' and method 'onNoteIconClick'");
        target.mNoteImageView = Utils.castView(clickableView, R.id.note_indicator_image, "field 'mNoteImageView'", ImageView.class);
        noteIconView = clickableView;
        clickableView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoteIconClick();
            }
        });
    }

    @Override
    public void unbind() {
        BroadcastImageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImage = null;
        target.mImageCard = null;
        target.mCommentIndicatorLayout = null;
        target.mCommentCountText = null;
        target.mCommentImageView = null;
        target.mNoteImageView = null;

        imageClickView.setOnClickListener(null);
        imageClickView = null;
        noteIconView.setOnClickListener(null);
        noteIconView = null;
    }
}
