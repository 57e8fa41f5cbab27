/*
 * Connects LegalDocFragment's toolbar and WebView fields to the views of its inflated layout, and
 * sets them back to null in unbind. Neither view gets a listener here.
 */
package co.eldador.app.newLayout.moreView.legal;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

/**
 * LegalDocFragment_ViewBinding
 */
public class LegalDocFragment_ViewBinding extends FKFragment_ViewBinding {

    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private LegalDocFragment target;

    public LegalDocFragment_ViewBinding(LegalDocFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mTermsWebView = Utils.findRequiredViewAsType(source, R.id.terms_conditions_text, "field 'mTermsWebView'", WebView.class);
    }

    @Override
    public void unbind() {
        LegalDocFragment target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mTermsWebView = null;

        super.unbind();
    }
}
