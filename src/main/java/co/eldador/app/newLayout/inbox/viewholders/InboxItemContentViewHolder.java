/*
 * Shows an inbox entry's images as a small stack of rounded squares, along with its tokenized
 * content text. Construction and prepareForReuse clear both views. After the base class stores the
 * item, updateViewWithData rebuilds the stack and sets the text through the base class's token
 * formatting, so taps on tokens reach the row's click handler.
 */
package co.eldador.app.newLayout.inbox.viewholders;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import co.eldador.app.R;
import co.eldador.app.fokoud.models.ImageInfo;
import co.eldador.app.ui.datamodels.RecyclerViewItem;
import co.eldador.app.ui.viewcomponents.RoundedImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class InboxItemContentViewHolder extends InboxItemViewHolder {

    @BindView(R.id.image_layout) FrameLayout mImageLayout;
    @BindView(R.id.content) TextView mContent;

    public InboxItemContentViewHolder(View itemView) {
        super(itemView);

        prepareForReuse();

    }

    @Override
    public void prepareForReuse() {
        super.prepareForReuse();

        // The image stack is only ever added to, so it must be emptied here before a rebind.
        this.mImageLayout.removeAllViews();
        this.mContent.setText("");
    }

    @Override
    public void updateViewWithData(RecyclerViewItem item) {
        super.updateViewWithData(item);

        if (this.mInboxItem == null) {
            return;
        }

        if (this.mInboxItem.getImages() != null) {
            for (int i = 0; i < this.mInboxItem.getImages().size(); i++) {
                ImageInfo image = this.mInboxItem.getImages().get(i);
                int photoSize = this.itemView.getResources().getDimensionPixelSize(R.dimen.inbox_photo_size);
                float cornerRadius = this.itemView.getResources().getDimensionPixelSize(R.dimen.inbox_photo_radius);
                RoundedImageView photoView = new RoundedImageView(this.itemView.getContext(), cornerRadius);
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(photoSize, photoSize);
                // Only the first image is loaded from its URL; the later ones are never
                // downloaded.
                if (i == 0) {
                    Glide.with(this.itemView.getContext()).asBitmap().load(image.getUrl()).into(photoView);
                } else {
                    // Stacked images behind the first one are drawn in their dominant color, offset diagonally
                    List<Integer> dominantColor = image.getDominantColor();
                    // The first three entries of the dominant color list are read as red, green
                    // and blue, fully opaque.
                    int color = Color.argb(255, dominantColor.get(0), dominantColor.get(1), dominantColor.get(2));
                    GradientDrawable holderImage = new GradientDrawable();
                    holderImage.setColor(color);
                    photoView.setImageDrawable(holderImage);
                    // The offset grows with the index: with a margin m, the second image sits m
                    // down and right and the third sits 2m.
                    int margin = this.itemView.getResources().getDimensionPixelSize(R.dimen.inbox_photo_margin) * i;
                    imageParams.setMargins(margin, margin, 0, 0);
                }
                photoView.setLayoutParams(imageParams);

                // Inserting at index 0 puts each new view behind the ones already added, so the
                // loaded first image ends up on top of the colored ones.
                this.mImageLayout.addView(photoView, 0);
            }
        }

        if (this.mInboxItem.getContent() != null) {
            this.mContent.setText(this.getFormattedTokenText(this.mInboxItem.getContent(), this.mInboxItem.getContentTokens(), this.mContent.getCurrentTextColor()));
            // Clickable spans only receive taps when the TextView uses a link movement method.
            this.mContent.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
