/*
 * Connects the announcement holder's fields to views in its row and routes taps on eight views to
 * openBroadcastDetail. The constructor looks up each view by id in source and casts it to its
 * field type. It wraps each click handler in a DebouncingOnClickListener and keeps every clickable
 * view in its own field. unbind clears the holder's view fields and detaches those listeners. It
 * may run once; a second call throws IllegalStateException.
 */
package co.eldador.app.newLayout.dashboard.viewholders.announcements.broadcast;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.FokoImageView;

public class DashboardBroadcastAnnouncementsViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder receiving the views; unbind sets it to null, which also marks the bindings as
     * cleared.
     */
    private DashboardBroadcastAnnouncementsViewHolder target;

    /**
     * These eight fields hold only the views given click listeners, so unbind can detach each one.
     */
    private View view7f090468;

    private View view7f09046e;

    private View view7f0901cc;

    private View view7f0902b9;

    private View view7f09037a;

    private View view7f0900ed;

    private View view7f0900ad;

    private View view7f0900a2;

    /**
     * Every id is searched for under source, and each lookup throws if the layout lacks that id,
     * so the layout must contain all of them.
     */
    public DashboardBroadcastAnnouncementsViewHolder_ViewBinding(final DashboardBroadcastAnnouncementsViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws when the view is absent or of another type; the quoted text names the field in
        // that error.
        target.mChildLayout = Utils.findRequiredViewAsType(source, R.id.childLayout, "field 'mChildLayout'", ConstraintLayout.class);
        target.mRedBarView = Utils.findRequiredView(source, R.id.dashboard_red_bar, "field 'mRedBarView'");
        target.mBroadcastDepartName = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_department_name, "field 'mBroadcastDepartName'", TextView.class);
        target.mBroadcastDate = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_date, "field 'mBroadcastDate'", TextView.class);
        target.mBroadcastUrgency = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_urgency, "field 'mBroadcastUrgency'", TextView.class);
        target.mBroadcastExpire = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_expires, "field 'mBroadcastExpire'", TextView.class);
        target.mBroadcastTitle = Utils.findRequiredViewAsType(source, R.id.broadcast_feed_title, "field 'mBroadcastTitle'", TextView.class);
        // This view is both a field and a click target, so it is looked up once, then cast for the
        // field and given a listener.
        view = Utils.findRequiredView(source, R.id.post_card_description, "field 'mDescription' and method 'openBroadcastDetail'");
        target.mDescription = Utils.castView(view, R.id.post_card_description, "field 'mDescription'", TextView.class);
        view7f090468 = view;
        // DebouncingOnClickListener drops further clicks until a reset it posts has run on the
        // main thread, so a quick double tap normally reaches openBroadcastDetail once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.post_continue_reading, "field 'mContinueReadingButton' and method 'openBroadcastDetail'");
        target.mContinueReadingButton = Utils.castView(view, R.id.post_continue_reading, "field 'mContinueReadingButton'", TextView.class);
        view7f09046e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.document_container, "field 'mAttachmentContainer' and method 'openBroadcastDetail'");
        target.mAttachmentContainer = Utils.castView(view, R.id.document_container, "field 'mAttachmentContainer'", ConstraintLayout.class);
        view7f0901cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        // Display-only views get a field and no listener.
        target.mBroadcastAttachmentIcon = Utils.findRequiredViewAsType(source, R.id.dashboard_latest_doc_image, "field 'mBroadcastAttachmentIcon'", ImageView.class);
        target.mBroadcastAttachmentName = Utils.findRequiredViewAsType(source, R.id.dashboard_latest_doc_name, "field 'mBroadcastAttachmentName'", TextView.class);
        target.mBroadcastAttachmentType = Utils.findRequiredViewAsType(source, R.id.dashboard_latest_doc_type_folder, "field 'mBroadcastAttachmentType'", TextView.class);
        target.mBroadcastAttachmentExtraCountLayout = Utils.findRequiredViewAsType(source, R.id.post_document_count, "field 'mBroadcastAttachmentExtraCountLayout'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_container, "field 'mImageContainer' and method 'openBroadcastDetail'");
        target.mImageContainer = Utils.castView(view, R.id.image_container, "field 'mImageContainer'", ConstraintLayout.class);
        view7f0902b9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        target.mImage = Utils.findRequiredViewAsType(source, R.id.post_card_album_image, "field 'mImage'", FokoImageView.class);
        target.mImageCard = Utils.findRequiredViewAsType(source, R.id.post_card_album_image_card_container, "field 'mImageCard'", CardView.class);
        target.mImageCount = Utils.findRequiredViewAsType(source, R.id.post_card_image_count, "field 'mImageCount'", TextView.class);
        // Click-only views have no field on the holder; only the listener and the saved reference
        // for unbind are kept.
        view = Utils.findRequiredView(source, R.id.mainLayout, "method 'openBroadcastDetail'");
        view7f09037a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.child_layout, "method 'openBroadcastDetail'");
        view7f0900ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.broadcast_header, "method 'openBroadcastDetail'");
        view7f0900ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.broadcast_description, "method 'openBroadcastDetail'");
        view7f0900a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openBroadcastDetail(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // this.target is cleared before any field work, so a second unbind finds null and throws
        // instead of clearing again.
        DashboardBroadcastAnnouncementsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views after unbinding.
        target.mChildLayout = null;
        target.mRedBarView = null;
        target.mBroadcastDepartName = null;
        target.mBroadcastDate = null;
        target.mBroadcastUrgency = null;
        target.mBroadcastExpire = null;
        target.mBroadcastTitle = null;
        target.mDescription = null;
        target.mContinueReadingButton = null;
        target.mAttachmentContainer = null;
        target.mBroadcastAttachmentIcon = null;
        target.mBroadcastAttachmentName = null;
        target.mBroadcastAttachmentType = null;
        target.mBroadcastAttachmentExtraCountLayout = null;
        target.mImageContainer = null;
        target.mImage = null;
        target.mImageCard = null;
        target.mImageCount = null;

        // Each listener is removed before its reference is dropped; all eight references are
        // non-null here because the constructor set every one.
        view7f090468.setOnClickListener(null);
        view7f090468 = null;
        view7f09046e.setOnClickListener(null);
        view7f09046e = null;
        view7f0901cc.setOnClickListener(null);
        view7f0901cc = null;
        view7f0902b9.setOnClickListener(null);
        view7f0902b9 = null;
        view7f09037a.setOnClickListener(null);
        view7f09037a = null;
        view7f0900ed.setOnClickListener(null);
        view7f0900ed = null;
        view7f0900ad.setOnClickListener(null);
        view7f0900ad = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
