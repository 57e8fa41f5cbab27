/*
 * Connects LegalFragment's toolbar, title and RecyclerView fields to the views of its inflated
 * layout, and sets them back to null in unbind. Each lookup uses ButterKnife's required-view
 * check, which fails if an id is missing or has the wrong type.
 */
package co.eldador.app.newLayout.moreView.legal;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

/**
 * LegalFragment_ViewBinding
 */
public class LegalFragment_ViewBinding extends FKFragment_ViewBinding {

    /**
     * Set to null in unbind, which marks the bindings as cleared.
     */
    private LegalFragment target;

    public LegalFragment_ViewBinding(LegalFragment target, View source) {
        super(target, source);
        this.target = target;

        target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
        target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
        target.mLegalRecyclerView = Utils.findRequiredViewAsType(source, R.id.legal_recyclerview, "field 'mLegalRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LegalFragment target = this.target;
        // A second unbind throws, because the first one has already set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActionBar = null;
        target.mActionbarTitle = null;
        target.mLegalRecyclerView = null;

        super.unbind();
    }
}
