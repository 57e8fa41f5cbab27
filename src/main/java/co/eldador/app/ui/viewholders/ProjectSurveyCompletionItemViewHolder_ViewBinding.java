/*
 * Connects ProjectSurveyCompletionItemViewHolder to its layout. It looks up the five required
 * views, casting each to its field's type, and routes taps on the background view to the holder's
 * onClick. unbind clears the fields and detaches that click listener.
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

public class ProjectSurveyCompletionItemViewHolder_ViewBinding implements Unbinder {
  private ProjectSurveyCompletionItemViewHolder target;

  /**
   * Keeps the background view so unbind can remove the click listener it was given.
   */
  private View view7f090088;

  public ProjectSurveyCompletionItemViewHolder_ViewBinding(final ProjectSurveyCompletionItemViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A single lookup serves both the mBackground field and the click handler, so both refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.background, "field 'mBackground' and method 'onClick'");
    target.mBackground = Utils.castView(view, R.id.background, "field 'mBackground'", LinearLayout.class);
    view7f090088 = view;
    // DebouncingOnClickListener ignores taps that arrive together, so a double tap does not start
    // the activity or post the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mSquare = Utils.findRequiredView(source, R.id.item_square, "field 'mSquare'");
    target.mStats = Utils.findRequiredViewAsType(source, R.id.item_stats, "field 'mStats'", TextView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.item_description, "field 'mDescription'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.project_item_step_header_caret, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjectSurveyCompletionItemViewHolder target = this.target;
    // A second unbind throws, because target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackground = null;
    target.mSquare = null;
    target.mStats = null;
    target.mDescription = null;
    target.mImageView = null;

    // Removing the listener drops the anonymous class's reference to the holder along with the
    // stored view.
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
  }
}
