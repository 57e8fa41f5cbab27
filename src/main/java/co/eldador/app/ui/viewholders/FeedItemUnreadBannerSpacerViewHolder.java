package co.eldador.app.ui.viewholders;

import android.view.View;

/**
 * Binds no data; only its inflated layout is shown.
 */
public class FeedItemUnreadBannerSpacerViewHolder extends RecyclerViewViewHolder {

    /**
     * Create a new view holder for an unread banner spacer.
     * @param view The parent view.
     */
    public FeedItemUnreadBannerSpacerViewHolder(View view) {
        super(view);
    }

}
