/*
 * Binds the views of a channel row to a ChannelViewHolder and routes taps on them to its single
 * onClick method. The constructor looks up the name text, plus button and icon by resource id and
 * stores them in the holder's fields. It then attaches a ButterKnife debouncing click listener to
 * each of those three views and to the row layout, so all four views call the same handler. unbind
 * clears the fields and detaches every listener, and it can run only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ChannelViewHolder_ViewBinding implements Unbinder {
    private ChannelViewHolder target;

    /**
     * These four references are kept only so unbind can detach the click listeners from the same
     * views it attached them to.
     */
    private View view7f0902e6;
    private View view7f0902e7;
    private View view7f0902e3;
    private View view7f0902e4;

    public ChannelViewHolder_ViewBinding(final ChannelViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not in the source layout, and the quoted
        // description becomes part of that error message. castView then checks the view's type
        // before it is assigned.
        view = Utils.findRequiredView(source, R.id.item_channel_name, "field 'txtChannelName' and method 'onClick'");
        target.txtChannelName = Utils.castView(view, R.id.item_channel_name, "field 'txtChannelName'", TextView.class);
        view7f0902e6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_channel_plus, "field 'mPlusButton' and method 'onClick'");
        target.mPlusButton = Utils.castView(view, R.id.item_channel_plus, "field 'mPlusButton'", ImageView.class);
        view7f0902e7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.item_channel_icon, "field 'mChannelIcon' and method 'onClick'");
        target.mChannelIcon = Utils.castView(view, R.id.item_channel_icon, "field 'mChannelIcon'", ImageView.class);
        view7f0902e3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        // The row layout only receives a click handler and is not stored in any holder field, so a
        // tap anywhere on the row does the same thing as a tap on the name, plus button or icon.
        view = Utils.findRequiredView(source, R.id.item_channel_layout, "method 'onClick'");
        view7f0902e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        ChannelViewHolder target = this.target;
        // target is nulled before anything else, so a second unbind call reaches this check and
        // throws instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtChannelName = null;
        target.mPlusButton = null;
        target.mChannelIcon = null;

        view7f0902e6.setOnClickListener(null);
        view7f0902e6 = null;
        view7f0902e7.setOnClickListener(null);
        view7f0902e7 = null;
        view7f0902e3.setOnClickListener(null);
        view7f0902e3 = null;
        view7f0902e4.setOnClickListener(null);
        view7f0902e4 = null;
    }
}
