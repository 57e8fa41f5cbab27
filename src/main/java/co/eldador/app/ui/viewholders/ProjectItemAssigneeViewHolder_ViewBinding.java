/*
 * Connects a ProjectItemAssigneeViewHolder to its layout: the constructor finds each required view
 * by id under the source view, casts it into the holder's field, and attaches listeners that call
 * the holder's handlers. Avatar and name call onAssigneeClick, action text and chevron call
 * onActionClick, and a long press on the date calls onDateClick. The views that carry listeners
 * are kept in fields so unbind can detach them; unbind clears everything and may run only once.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class ProjectItemAssigneeViewHolder_ViewBinding implements Unbinder {
  private ProjectItemAssigneeViewHolder target;

  private View view2131297479;

  private View view2131297484;

  private View view2131297478;

  private View view2131297480;

  private View view2131297488;

  public ProjectItemAssigneeViewHolder_ViewBinding(final ProjectItemAssigneeViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, with the description naming the field
    // and method in the message.
    view = Utils.findRequiredView(source, R.id.project_item_assignee_avatar, "field 'mAvatar' and method 'onAssigneeClick'");
    target.mAvatar = Utils.castView(view, R.id.project_item_assignee_avatar, "field 'mAvatar'", CircleImageView.class);
    view2131297479 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssigneeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_assignee_name, "field 'mAssigneeName' and method 'onAssigneeClick'");
    target.mAssigneeName = Utils.castView(view, R.id.project_item_assignee_name, "field 'mAssigneeName'", TextView.class);
    view2131297484 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssigneeClick();
      }
    });
    // The info view needs only a field, so it is found and cast in one step and gets no listener.
    target.mAssigneeInfo = Utils.findRequiredViewAsType(source, R.id.project_item_assignee_info, "field 'mAssigneeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.project_item_assignee_action_text, "field 'mActionText' and method 'onActionClick'");
    target.mActionText = Utils.castView(view, R.id.project_item_assignee_action_text, "field 'mActionText'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_assignee_chevron, "field 'mChevronImage' and method 'onActionClick'");
    target.mChevronImage = Utils.castView(view, R.id.project_item_assignee_chevron, "field 'mChevronImage'", ImageView.class);
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_owner_info_date, "field 'mDate' and method 'onDateClick'");
    target.mDate = Utils.castView(view, R.id.project_item_owner_info_date, "field 'mDate'", TextView.class);
    view2131297488 = view;
    // The listener returns onDateClick's result, so false leaves the long press unconsumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onDateClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemAssigneeViewHolder target = this.target;
    // Nulling target first makes a second unbind throw instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mAssigneeName = null;
    target.mAssigneeInfo = null;
    target.mActionText = null;
    target.mChevronImage = null;
    target.mDate = null;

    // Removing each listener drops its reference to the holder before the view field is cleared.
    view2131297479.setOnClickListener(null);
    view2131297479 = null;
    view2131297484.setOnClickListener(null);
    view2131297484 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    view2131297488.setOnLongClickListener(null);
    view2131297488 = null;
  }
}
