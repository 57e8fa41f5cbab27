package co.eldador.app.newLayout.broadcast.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.broadcast.model.BroadcastMessage;

/**
 * ViewModels are the data holders for each type of viewholders. This is a common ViewModel
 * for the broadcast card viewholders.
 */
public class BroadcastCardViewModel {

    /**
     * Public fields are read directly. BroadcastCardViewHolder compares mPostSource without a
     * getter.
     */
    public BroadcastMessage mBroadcastMessage;
    public FokoTypes.ViewSource mPostSource;

    public BroadcastCardViewModel(BroadcastMessage broadcastMessage, FokoTypes.ViewSource viewSource) {
        mBroadcastMessage = broadcastMessage;
        mPostSource = viewSource;
    }

    public BroadcastMessage getBroadcastMessage() {
        return mBroadcastMessage;
    }

    /**
     * Every border and bar choice in this class and its holder is keyed off this value.
     */
    public boolean isReadBroadcastMessage() {
        return mBroadcastMessage.getIsRead();
    }

    /**
     * Returns red side borders when isReadBroadcastMessage() is false and grey ones when it is
     * true.
     */
    Drawable getBorder(Context context) {
        if (!isReadBroadcastMessage()) {
            return context.getResources().getDrawable(R.drawable.border_left_right_red);
        }
        return context.getResources().getDrawable(R.drawable.border_left_right_grey);
    }

    /**
     * Top-rounded variant for the header item, following the same red or grey rule.
     */
    Drawable getTopBorder(Context context) {
        if (!isReadBroadcastMessage()) {
            return context.getResources().getDrawable(R.drawable.border_rounded_without_bottom_red);
        }
        return context.getResources().getDrawable(R.drawable.border_rounded_without_bottom_grey);
    }

    /**
     * Bottom-rounded variant for the action bar, following the same red or grey rule.
     */
    Drawable getBottomBorder(Context context) {
        if (!isReadBroadcastMessage()) {
            return context.getResources().getDrawable(R.drawable.border_rounded_without_top_red);
        }
        return context.getResources().getDrawable(R.drawable.border_rounded_without_top_grey);
    }
}
