/*
 * Connects ApproveAllStepsBarViewHolder's five views and routes three of them to click handlers:
 * the approve row, the disapprove row and the comment button. The two image buttons inside the
 * rows are only looked up and assigned, so unbind just nulls those fields. View references are
 * kept for the three clickable views, because unbind needs them to remove their listeners.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ApproveAllStepsBarViewHolder_ViewBinding
        implements Unbinder
{
    private ApproveAllStepsBarViewHolder target;

    /**
     * One field per clickable view; each holds the view whose listener unbind must clear.
     */
    private View view2131296378;
    private View view2131296703;
    private View view2131296437;

    public ApproveAllStepsBarViewHolder_ViewBinding(final ApproveAllStepsBarViewHolder target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method so a missing id produces a readable
        // exception. castView then checks that the view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.approve, "field 'mApproveAll' and method 'onApproveAllClicked'");
        target.mApproveAll = Utils.castView(view, R.id.approve, "field 'mApproveAll'",
                                            LinearLayout.class);
        view2131296378 = view;
        // Debounced listener, so a rapid double tap on the row cannot open two overwrite dialogs
        // or send two commands.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onApproveAllClicked();
            }
        });
        // Display-only view: findRequiredViewAsType combines lookup and type check, and no
        // listener or view field is needed.
        target.mApproveBtn = Utils.findRequiredViewAsType(source, R.id.btn_approve, "field 'mApproveBtn'",
                                                          ImageButton.class);
        // Disapprove row, wired the same way as the approve row but calling
        // onDisapproveAllClicked.
        view = Utils.findRequiredView(source, R.id.disapprove, "field 'mDisapproveAllBtn' and method 'onDisapproveAllClicked'");
        target.mDisapproveAllBtn = Utils.castView(view, R.id.disapprove, "field 'mDisapproveAllBtn'",
                                                  LinearLayout.class);
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onDisapproveAllClicked();
            }
        });
        target.mDisapproveBtn = Utils.findRequiredViewAsType(source, R.id.btn_disapprove, "field 'mDisapproveBtn'",
                                                             ImageButton.class);
        // The comment button is both a field and a click target, unlike the approve and disapprove
        // image buttons.
        view = Utils.findRequiredView(source, R.id.btn_comment, "field 'mCommentBtn' and method 'onCommentClicked'");
        target.mCommentBtn = Utils.castView(view, R.id.btn_comment, "field 'mCommentBtn'",
                                            ImageButton.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0) {
                target.onCommentClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ApproveAllStepsBarViewHolder target = this.target;
        // Calling unbind twice throws because target was nulled on the first call.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // All five holder fields are cleared so the holder no longer references views from the
        // unbound layout.
        target.mApproveAll = null;
        target.mApproveBtn = null;
        target.mDisapproveAllBtn = null;
        target.mDisapproveBtn = null;
        target.mCommentBtn = null;

        // Listeners are removed only from the three views that received them.
        view2131296378.setOnClickListener(null);
        view2131296378 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
    }
}
