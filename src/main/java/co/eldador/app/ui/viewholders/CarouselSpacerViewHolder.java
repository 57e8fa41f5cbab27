/*
 * Blank carousel cell whose only job is to reserve width. Its minimum width is the spacer size
 * plus the spacer margin, both read as pixel dimensions through the application context. Example:
 * a 16px size and an 8px margin give a minimum width of 24px.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import co.eldador.app.FokoApplication;
import co.eldador.app.R;

public class CarouselSpacerViewHolder
        extends RecyclerView.ViewHolder
{
    public CarouselSpacerViewHolder(View itemView) {
        super(itemView);
        int width = FokoApplication.getContext()
                                   .getResources()
                                   .getDimensionPixelSize(R.dimen.carousel_spacer_size);
        int margin = FokoApplication.getContext()
                                    .getResources()
                                    .getDimensionPixelSize(R.dimen.carousel_spacer_margin);
        itemView.setMinimumWidth(width + margin);
    }
}
