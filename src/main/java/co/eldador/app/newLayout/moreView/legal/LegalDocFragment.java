/*
 * Shows a single web page in a WebView under a custom toolbar, with a loading indicator until the
 * page finishes. The URL comes from the constructor or, when arguments exist, from the
 * "LegalDocUrl" argument. Links starting with mailto: are not loaded; they open the in-app help
 * screen instead.
 */
package co.eldador.app.newLayout.moreView.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.R;
import co.eldador.app.commands.Invoker;
import co.eldador.app.commands.navigation.LaunchHelpFragmentCommand;
import co.eldador.app.newLayout.fkKit.FKFragment;

/**
 * Purpose : LegalDocFragment is responsible for showing legal docs like Terms & Conditons and Privacy Policy.
 */

public class LegalDocFragment extends FKFragment {

    /**
     * Prefix that marks a link to be sent to the help screen instead of the WebView.
     */
    private static final String MAIL_TO = "mailto:";

    @BindView(R.id.activity_toolbar)
    Toolbar mActionBar;

    @BindView(R.id.terms_conditions_text)
    WebView mTermsWebView;

    /**
     * Read by loadUrl from onCreateView, so it must be set by the constructor or by the arguments
     * in onCreate before the view is created.
     */
    private String mUrl;

    /**
     * Instantiates a new legal doc fragment
     */
    public LegalDocFragment() {
        // Needed to fulfill Fragment contract
    }

    /**
     * Instantiates a new legal fragment
     *
     * @param url the url
     */
    public LegalDocFragment(String url) {
        // Only stores the field; onCreate replaces it when arguments are present.
        mUrl = url;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read on every creation, including recreation. Without arguments, the URL passed to the
        // constructor is kept.
        if(getArguments() != null) {
            mUrl = getArguments().getString("LegalDocUrl");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_legal_doc, container, false);
        ButterKnife.bind(this, v);
        // The toolbar is set up before loading starts; the page load itself runs asynchronously.
        init();
        loadUrl();
        return v;
    }

    private void init() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(mActionBar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                actionBar.setCustomView(R.layout.custom_action_bar);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    private void loadUrl() {
        // The indicator is shown while the page loads and is hidden again in onPageFinished.
        showLoadingIndicator();
        hideDarkOverlay();
        mTermsWebView.loadUrl(mUrl);
        mTermsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoadingIndicator();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every mailto: link is intercepted, and returning true stops the WebView from
                // loading it. All other URLs return false, so the WebView loads them itself.
                if(url.startsWith(MAIL_TO)) {
                    Invoker.storeAndExecute(new LaunchHelpFragmentCommand(getActivity()));
                    return true;
                }
                return false;
            }
        });
    }

}
