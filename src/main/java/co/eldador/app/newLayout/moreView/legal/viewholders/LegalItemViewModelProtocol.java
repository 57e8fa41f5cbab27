/*
 * Contract a legal list row reads: a display title and a URL resolved with a Context.
 */
package co.eldador.app.newLayout.moreView.legal.viewholders;

import android.content.Context;

interface LegalItemViewModelProtocol {

    String getTitle();
    String getUrl(Context context);


}
