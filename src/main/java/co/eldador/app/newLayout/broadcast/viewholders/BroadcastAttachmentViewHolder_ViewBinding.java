/*
 * Connects BroadcastAttachmentViewHolder's fields and click handlers to views in the item layout,
 * on top of what BroadcastCardViewHolder_ViewBinding binds first. Each lookup fails if the id is
 * missing or has the wrong type. unbind() removes the listeners, clears the fields and then hands
 * off to the base binding.
 */
package co.eldador.app.newLayout.broadcast.viewholders;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class BroadcastAttachmentViewHolder_ViewBinding extends BroadcastCardViewHolder_ViewBinding {
    /**
     * Kept so that unbind() can clear the holder's fields; set to null on the first unbind.
     */
    private BroadcastAttachmentViewHolder target;

    /**
     * The three clickable views are kept so their listeners can be detached in unbind().
     */
    private View mBroadcastAttachmentCountView;

    private View mMainLayoutView;

    private View mDocRetryView;

    public BroadcastAttachmentViewHolder_ViewBinding(final BroadcastAttachmentViewHolder target, View source) {
        // The base constructor has already bound main_layout to mParentLayout; here the same view
        // is bound again as mMainLayout, and its click listener is added.
        super(target, source);

        this.target = target;

        View view;
        target.mBroadcastAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.post_document_image, "field 'mBroadcastAttachmentIcon'", ImageView.class);
        target.mBroadcastAttachmentName = Utils.findRequiredViewAsType(source, R.id.post_document_name, "field 'mBroadcastAttachmentName'", TextView.class);
        target.mBroadcastAttachmentType = Utils.findRequiredViewAsType(source, R.id.post_document_type, "field 'mBroadcastAttachmentType'", TextView.class);
        target.mBroadcastAttachmentExtraCountLayout = Utils.findRequiredViewAsType(source, R.id.post_document_extra_count_layout, "field 'mBroadcastAttachmentExtraCountLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.post_document_count, "field 'mBroadcastAttachmentCount' and method 'onMoreAttachmentsClicked'");
        target.mBroadcastAttachmentCount = Utils.castView(view, R.id.post_document_count, "field 'mBroadcastAttachmentCount'", TextView.class);
        mBroadcastAttachmentCountView = view;
        // A debouncing listener suppresses rapid repeat taps, so one tap sends a single
        // BroadcastFeedItemClickEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMoreAttachmentsClicked();
            }
        });
        target.mBroadcastAttachmentSize = Utils.findRequiredViewAsType(source, R.id.post_document_size, "field 'mBroadcastAttachmentSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.main_layout, "field 'mMainLayout' and method 'onAttachmentClicked'");
        target.mMainLayout = Utils.castView(view, R.id.main_layout, "field 'mMainLayout'", ConstraintLayout.class);
        mMainLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachmentClicked();
            }
        });
        target.mDocRefreshLayout = Utils.findRequiredViewAsType(source, R.id.doc_refresh, "field 'mDocRefreshLayout'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.doc_retry, "field 'mDocRetry' and method 'loadDocuments'");
        target.mDocRetry = Utils.castView(view, R.id.doc_retry, "field 'mDocRetry'", Button.class);
        mDocRetryView = view;
        // A tap on retry runs loadDocuments directly, and that hides the button and shows the
        // spinner.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.loadDocuments();
            }
        });
        target.mDocSpinner = Utils.findRequiredViewAsType(source, R.id.doc_spinner, "field 'mDocSpinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        BroadcastAttachmentViewHolder target = this.target;
        // A second call fails, because the reference is cleared before any other work is done.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        this.target = null;


        target.mBroadcastAttachmentIcon = null;
        target.mBroadcastAttachmentName = null;
        target.mBroadcastAttachmentType = null;
        target.mBroadcastAttachmentExtraCountLayout = null;
        target.mBroadcastAttachmentCount = null;
        target.mBroadcastAttachmentSize = null;
        target.mMainLayout = null;
        target.mDocRefreshLayout = null;
        target.mDocRetry = null;
        target.mDocSpinner = null;

        mBroadcastAttachmentCountView.setOnClickListener(null);
        mBroadcastAttachmentCountView = null;
        mMainLayoutView.setOnClickListener(null);
        mMainLayoutView = null;
        mDocRetryView.setOnClickListener(null);
        mDocRetryView = null;

        // The base binding runs last and clears mParentLayout and mVerticalBar.
        super.unbind();
    }
}
