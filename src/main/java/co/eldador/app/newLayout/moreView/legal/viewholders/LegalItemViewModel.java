/*
 * Supplies the title and the link for one legal document kind. The title is the enum constant's
 * string form. The URL comes from the session's branding settings when that link is not empty, and
 * otherwise from a bundled string resource.
 */
package co.eldador.app.newLayout.moreView.legal.viewholders;

import android.content.Context;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.utilities.StringUtils;

public class LegalItemViewModel implements LegalItemViewModelProtocol {

    private final FokoTypes.LegalDocTypes mDocType;

    public LegalItemViewModel(FokoTypes.LegalDocTypes docType) {
        mDocType = docType;
    }

    @Override
    public String getTitle() {
        return mDocType.toString();
    }

    @Override
    public String getUrl(Context context) {

        // Stays empty for any document kind other than the two cases below.
        String url = "";

        switch (mDocType) {
            case TERMS_AND_CONDITIONS:
                // StringUtils.isNotEmpty chooses the source. For example, an empty terms link in
                // the branding settings yields R.string.terms_and_conditions_url instead.
                if (StringUtils.isNotEmpty(FokoSession.getInstance().getBrandingSettings().getTermsUrl()))
                    url = FokoSession.getInstance().getBrandingSettings().getTermsUrl();
                else
                    url = context.getString(R.string.terms_and_conditions_url);
                break;
            case PRIVACY_POLICY:
                if (StringUtils.isNotEmpty(FokoSession.getInstance().getBrandingSettings().getPrivacyUrl()))
                    url = FokoSession.getInstance().getBrandingSettings().getPrivacyUrl();
                else
                    url = context.getString(R.string.privacy_policy_url);

                break;
        }

        return url;
    }

}
