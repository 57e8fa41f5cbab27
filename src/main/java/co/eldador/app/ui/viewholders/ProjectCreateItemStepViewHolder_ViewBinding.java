/*
 * Connects the step view holder to its layout. The constructor looks up each required child of the
 * source view and stores it in the holder's fields, then attaches a debounced click listener to
 * the header menu button that calls onMenuClick. unbind reverses both steps and works only once
 * per binding. A missing view fails the binding at construction rather than later.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateItemStepViewHolder_ViewBinding implements Unbinder {
  private ProjectCreateItemStepViewHolder target;

  /**
   * Keeps a reference to the menu button so unbind can detach its listener, because the holder has
   * no field for that button.
   */
  private View view2131296793;

  public ProjectCreateItemStepViewHolder_ViewBinding(final ProjectCreateItemStepViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mContent = Utils.findRequiredViewAsType(source, R.id.project_create_item_content, "field 'mContent'", EditText.class);
    target.mStepTitle = Utils.findRequiredViewAsType(source, R.id.project_create_item_step_header_title, "field 'mStepTitle'", TextView.class);
    target.mStepTypeIcon = Utils.findRequiredViewAsType(source, R.id.project_create_item_step_header_icon, "field 'mStepTypeIcon'", ImageView.class);
    target.mHeader = Utils.findRequiredView(source, R.id.project_create_item_step_header, "field 'mHeader'");
    target.mFooter = Utils.findRequiredView(source, R.id.project_create_item_step_footer, "field 'mFooter'");
    target.mRoot = Utils.findRequiredView(source, R.id.project_create_item_step_root, "field 'mRoot'");
    target.mTextErrorLayout = Utils.findRequiredViewAsType(source, R.id.task_item_error_layout, "field 'mTextErrorLayout'", LinearLayout.class);
    target.mTextErrorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'mTextErrorMessage'", TextView.class);
    // The description string names the bound method, so the exception raised when the button is
    // missing from the layout identifies onMenuClick.
    view = Utils.findRequiredView(source, R.id.project_create_item_step_header_menu_button, "method 'onMenuClick'");
    view2131296793 = view;
    // The debouncing listener drops repeat clicks that arrive before the main thread re-enables
    // clicking, so a quick double tap reaches onMenuClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenuClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectCreateItemStepViewHolder target = this.target;
    // Clearing target below makes any second call throw here. The local copy still lets the fields
    // be nulled after this.target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mStepTitle = null;
    target.mStepTypeIcon = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mRoot = null;
    target.mTextErrorLayout = null;
    target.mTextErrorMessage = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the
    // button no longer keeps the holder reachable.
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
  }
}
