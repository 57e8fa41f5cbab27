/*
 * Connects a ProjectItemCompletedAssigneeViewHolder to its item layout through ButterKnife's
 * Unbinder contract. The constructor looks up each required child view by id, casts it to the
 * field's type and assigns it to the holder. It then attaches listeners: a long press on the date
 * view goes to onDateClick, and clicks on the background and on the comment icon go to onClick.
 * The three views that carry listeners are kept in fields so unbind can detach those listeners,
 * and unbind may run only once per binding.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.viewcomponents.CircleImageView;

public class ProjectItemCompletedAssigneeViewHolder_ViewBinding implements Unbinder {
  private ProjectItemCompletedAssigneeViewHolder target;

  /**
   * Holds the date view so unbind can remove its long-click listener.
   */
  private View view2131296936;

  /**
   * Holds the background view so unbind can remove its click listener.
   */
  private View view2131296392;

  /**
   * Holds the comment icon view so unbind can remove its click listener.
   */
  private View view2131296483;

  public ProjectItemCompletedAssigneeViewHolder_ViewBinding(
      final ProjectItemCompletedAssigneeViewHolder target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.project_item_assignee_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mAssigneeName = Utils.findRequiredViewAsType(source, R.id.project_item_assignee_name, "field 'mAssigneeName'", TextView.class);
    target.mAssigneeInfo = Utils.findRequiredViewAsType(source, R.id.project_item_assignee_info, "field 'mAssigneeInfo'", TextView.class);
    target.mItemSquare = Utils.findRequiredView(source, R.id.item_square, "field 'mItemSquare'");
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.project_item_assignee_location, "field 'mLocation'", TextView.class);
    target.mLocationIcon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'mLocationIcon'", ImageView.class);
    // The date view is looked up once and used both as the mDate field and as the long-press
    // target. findRequiredView throws if the id is missing, and its message names both the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.project_item_assignee_date, "field 'mDate' and method 'onDateClick'");
    target.mDate = Utils.castView(view, R.id.project_item_assignee_date, "field 'mDate'", TextView.class);
    view2131296936 = view;
    // A long press returns whatever onDateClick returns, so the holder decides whether the press
    // is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onDateClick();
      }
    });
    target.mValue = Utils.findRequiredViewAsType(source, R.id.result_step_value, "field 'mValue'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.feed_item_description_content, "field 'mContent'", TextView.class);
    target.mIcons = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'mIcons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.background, "method 'onClick'");
    view2131296392 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The comment icon calls the same onClick as the background, so tapping either one behaves the
    // same.
    view = Utils.findRequiredView(source, R.id.comment_icon, "method 'onClick'");
    view2131296483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemCompletedAssigneeViewHolder target = this.target;
    // A second unbind throws here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mAssigneeName = null;
    target.mAssigneeInfo = null;
    target.mItemSquare = null;
    target.mLocation = null;
    target.mLocationIcon = null;
    target.mDate = null;
    target.mValue = null;
    target.mContent = null;
    target.mIcons = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding the
    // anonymous listeners that capture the holder.
    view2131296936.setOnLongClickListener(null);
    view2131296936 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296483.setOnClickListener(null);
    view2131296483 = null;
  }
}
