/*
 * Contract EmptySpaceViewHolder uses to size a spacer row for a context.
 */
package co.eldador.app.newLayout.commonViewHolders;

import android.content.Context;

interface EmptySpaceViewModelProtocol {
    int getEmptySpaceHeight(Context context);
}
