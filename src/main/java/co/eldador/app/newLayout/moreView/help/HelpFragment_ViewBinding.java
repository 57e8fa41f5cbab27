/*
 * Connects HelpFragment's bound fields and handlers to the views of its inflated layout, and
 * undoes the connection in unbind. The constructor looks up each view by id; ButterKnife's Utils
 * fails if a required view is missing or has the wrong type. The views that carry listeners are
 * kept so unbind can detach the listeners. After the first unbind, a second call throws.
 */
package co.eldador.app.newLayout.moreView.help;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

/**
 * The type Help Fragment View binding.
 */
public class HelpFragment_ViewBinding extends FKFragment_ViewBinding {

    /**
     * Set to null in unbind, which makes it the marker that the bindings are already cleared.
     */
    private HelpFragment target;

    /**
     * These references are kept only so unbind can remove the listeners it attached.
     */
    private View saveClickView;
    private View backClickView;
    private View versionLongClickView;
    private View faqClickView;

    /**
     * Instantiates a new Help fragment view binding.
     *
     * @param target  the target
     * @param source  the source
     */
    public HelpFragment_ViewBinding(HelpFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
        target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionBarTitle'", TextView.class);

        View save = Utils.findRequiredView(source, R.id.button_save, "field 'mSave' and method 'onSendButtonClick'");
        target.mSave = Utils.castView(save, R.id.button_save, "field 'mSave'", Button.class);
        saveClickView = save;
        // DebouncingOnClickListener ignores clicks that arrive before the previous one is handled,
        // so a rapid double tap on Send does not start two send tasks.
        save.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSendButtonClick();
            }
        });

        View back = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClickBack'");
        target.mBack = Utils.castView(back, R.id.back, "field 'mBack'", ImageView.class);
        backClickView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });

        target.mEmailAddress = Utils.findRequiredViewAsType(source, R.id.help_email_address, "field 'mEmailAddress'", EditText.class);
        target.mHelpQuestion = Utils.findRequiredViewAsType(source, R.id.help_question, "field 'mHelpQuestion'", EditText.class);

        View versionView = Utils.findRequiredView(source, R.id.help_version, "field 'mVersionView' and method 'OnLongClick'");
        target.mVersionView = Utils.castView(versionView, R.id.help_version, "field 'mVersionView'", TextView.class);
        versionLongClickView = versionView;
        // A plain long-click listener passes back the fragment's return value, which is true, so
        // the event is consumed.
        versionView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return target.onVersionLongClick();
            }
        });

        // The FAQ view has no field in the fragment; only its click handler is bound.
        View faqView = Utils.findRequiredView(source, R.id.help_faq, "method 'onFAQClick'");
        faqClickView = faqView;
        faqView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFAQClick();
            }
        });

    }

    /**
     * Calls unbind
     */
    @Override
    public void unbind() {

        HelpFragment target = this.target;
        // Reading the target into a local first lets the fields be cleared after the guard has
        // already set this.target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mActivityToolbar = null;
        target.mActionBarTitle = null;
        target.mSave = null;
        target.mBack = null;
        target.mEmailAddress = null;
        target.mHelpQuestion = null;
        target.mVersionView = null;

        // Removing the listeners stops the views from keeping the fragment reachable through the
        // anonymous listener classes.
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        versionLongClickView.setOnLongClickListener(null);
        versionLongClickView = null;

        faqClickView.setOnClickListener(null);
        faqClickView = null;

        // The superclass bindings are cleared last, after this class's own fields.
        super.unbind();
    }
}
