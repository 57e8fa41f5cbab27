/*
 * Connects PollChoiceViewHolder's fields and click handlers to the views in its item layout. The
 * constructor first lets the parent binding run. It then looks up each view by id, assigns it to
 * the holder, and attaches click listeners to the description text, the checkbox and the remove
 * icon. unbind clears the holder's fields, detaches those three listeners and then calls the
 * parent's unbind. A binding can be undone once, and a second call throws.
 */
package co.eldador.app.newLayout.poll.viewHolders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.channel.channelFeed.viewholders.PostCardViewHolder_ViewBinding;

public class PollChoiceViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  /**
   * Cleared by unbind, where a null target marks the binding as already undone.
   */
  private PollChoiceViewHolder target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131297343;

  private View view2131297341;

  private View view2131297345;

  public PollChoiceViewHolder_ViewBinding(final PollChoiceViewHolder target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is required, so a layout without one of these ids makes binding fail with an
    // error naming the field instead of leaving it null.
    target.mChoiceViewLayout = Utils.findRequiredViewAsType(source, R.id.choiceLayout, "field 'mChoiceViewLayout'", ConstraintLayout.class);
    target.mPollChoiceDescription = Utils.findRequiredViewAsType(source, R.id.poll_choice_description, "field 'mPollChoiceDescription'", EditText.class);
    view = Utils.findRequiredView(source, R.id.poll_choice_description_text, "field 'mPollChoiceDescriptionText' and method 'onCheckboxClicked'");
    target.mPollChoiceDescriptionText = Utils.castView(view, R.id.poll_choice_description_text, "field 'mPollChoiceDescriptionText'", TextView.class);
    view2131297343 = view;
    // DebouncingOnClickListener drops a click that comes too soon after another debounced click,
    // so a fast double tap reaches onCheckboxClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClicked();
      }
    });
    // The checkbox goes to the same handler as the description text.
    view = Utils.findRequiredView(source, R.id.poll_choice_checkbox, "field 'mPollChoiceCheckbox' and method 'onCheckboxClicked'");
    target.mPollChoiceCheckbox = Utils.castView(view, R.id.poll_choice_checkbox, "field 'mPollChoiceCheckbox'", CheckBox.class);
    view2131297341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckboxClicked();
      }
    });
    target.mErrorMessageText = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mErrorMessageText'", TextView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mPollChoiceSelectCountText = Utils.findRequiredViewAsType(source, R.id.poll_choice_select_user_count, "field 'mPollChoiceSelectCountText'", TextView.class);
    target.mPollChoiceSelectPercentage = Utils.findRequiredViewAsType(source, R.id.poll_select_choice_percentage, "field 'mPollChoiceSelectPercentage'", TextView.class);
    target.mPollChoiceProgress = Utils.findRequiredViewAsType(source, R.id.poll_choice_progress, "field 'mPollChoiceProgress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.poll_choice_remove, "field 'mRemovePollChoice' and method 'onRemoveChoiceClicked'");
    target.mRemovePollChoice = Utils.castView(view, R.id.poll_choice_remove, "field 'mRemovePollChoice'", ImageView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveChoiceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PollChoiceViewHolder target = this.target;
    // target is nulled before anything else, so a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChoiceViewLayout = null;
    target.mPollChoiceDescription = null;
    target.mPollChoiceDescriptionText = null;
    target.mPollChoiceCheckbox = null;
    target.mErrorMessageText = null;
    target.mDivider = null;
    target.mPollChoiceSelectCountText = null;
    target.mPollChoiceSelectPercentage = null;
    target.mPollChoiceProgress = null;
    target.mRemovePollChoice = null;

    // Removing the listeners stops these views from holding the holder through the anonymous
    // listener classes.
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297341.setOnClickListener(null);
    view2131297341 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;

    // Parent bindings are released last, after this class's own.
    super.unbind();
  }
}
