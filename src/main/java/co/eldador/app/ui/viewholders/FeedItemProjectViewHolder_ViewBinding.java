/*
 * Binds the nine views of a project feed row to the matching fields of a
 * FeedItemProjectViewHolder, looking each one up by resource id in the source view, and later
 * clears those fields. The constructor does all lookups at once; unbind may then run only once,
 * and a second call throws.
 */
package co.eldador.app.ui.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class FeedItemProjectViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private FeedItemProjectViewHolder target;

  public FeedItemProjectViewHolder_ViewBinding(FeedItemProjectViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing from
    // source or the view is not of the given class, so a layout lacking any of these ids fails
    // here rather than later.
    target.mCheckboxImage = Utils.findRequiredViewAsType(source, R.id.feed_item_project_checkbox_icon, "field 'mCheckboxImage'", ImageView.class);
    target.mProjectName = Utils.findRequiredViewAsType(source, R.id.feed_item_project_description, "field 'mProjectName'", TextView.class);
    target.mTaskInstructions = Utils.findRequiredViewAsType(source, R.id.feed_item_project_newtask, "field 'mTaskInstructions'", TextView.class);
    target.mDueDate = Utils.findRequiredViewAsType(source, R.id.feed_item_project_duedate, "field 'mDueDate'", TextView.class);
    target.mTimestamp = Utils.findRequiredViewAsType(source, R.id.feed_item_project_timestamp, "field 'mTimestamp'", TextView.class);
    target.mPrivateIndicator = Utils.findRequiredViewAsType(source, R.id.feed_item_project_private, "field 'mPrivateIndicator'", ImageView.class);
    target.mCompleted = Utils.findRequiredViewAsType(source, R.id.feed_item_project_completed_text, "field 'mCompleted'", TextView.class);
    target.mDrafts = Utils.findRequiredViewAsType(source, R.id.feed_item_project_draft_text, "field 'mDrafts'", TextView.class);
    target.mNeedsChanges = Utils.findRequiredViewAsType(source, R.id.feed_item_project_needs_changes_text, "field 'mNeedsChanges'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedItemProjectViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckboxImage = null;
    target.mProjectName = null;
    target.mTaskInstructions = null;
    target.mDueDate = null;
    target.mTimestamp = null;
    target.mPrivateIndicator = null;
    target.mCompleted = null;
    target.mDrafts = null;
    target.mNeedsChanges = null;
  }
}
