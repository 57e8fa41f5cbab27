/*
 * Builds a bare WebView as the fragment's whole view, binds it to the terms field, and loads the
 * terms-and-conditions URL that the legal view model resolves for this context. Its client sends
 * any mailto link to the help screen; every other link loads in the web view.
 */
package co.eldador.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.newLayout.moreView.legal.viewholders.LegalItemViewModel;
import co.eldador.app.ui.activities.HelpActivity;

/**
 * Shows the terms and conditions page: the branding settings' terms URL, or the bundled one.
 */
public class TermsAndConditionsFragment extends BaseFragment {

    private static final String MAIL_TO = "mailto:";

    @BindView(R.id.terms_conditions_text)
    WebView terms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView view = new WebView(getActivity());
        // ButterKnife.bind finds this view for the terms field by this id; without it the field
        // would not be bound.
        view.setId(R.id.terms_conditions_text);
        ButterKnife.bind(this, view);

        terms.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Before sign-in, mail links open the help screen, as they do on the legal pages.
                if (url.startsWith(MAIL_TO)) {
                    startActivity(new Intent(getActivity(), HelpActivity.class));
                    // True marks the link as handled, so the web view does not try to open it;
                    // false lets other links load in place.
                    return true;
                }
                return false;
            }
        });
        terms.loadUrl(new LegalItemViewModel(FokoTypes.LegalDocTypes.TERMS_AND_CONDITIONS).getUrl(getContext()));
        return view;
    }
}
