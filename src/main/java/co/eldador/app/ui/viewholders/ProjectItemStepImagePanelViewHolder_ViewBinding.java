/*
 * Binds the three views of ProjectItemStepImagePanelViewHolder and gives each one the same pair of
 * listeners. A tap calls onImagePanelClick through a DebouncingOnClickListener, and a long press
 * calls onLongClick and returns its result. The found views are kept in private fields so that
 * unbind can detach those listeners after it clears the holder's view fields.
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

/**
 * Butterknife view binding for ProjectItemStepImagePanelViewHolder
 */
public class ProjectItemStepImagePanelViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepImagePanelViewHolder target;

  /**
   * These views are held only so unbind can remove their listeners; the holder's own fields are
   * nulled separately.
   */
  private View mLayoutView;
  private View mCardTypeImageView;
  private View mCardTypeTextView;

  public ProjectItemStepImagePanelViewHolder_ViewBinding(final ProjectItemStepImagePanelViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // both methods in its error message.
    view = Utils.findRequiredView(source, R.id.project_item_card_type_layout, "field 'mLayout', method 'onImagePanelClick', and method 'onLongClick'");
    target.mLayout = Utils.castView(view, R.id.project_item_card_type_layout, "field 'mLayout'", LinearLayout.class);
    mLayoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it has re-enabled itself after
    // the previous click, so a rapid double tap posts a single add event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePanelClick();
      }
    });
    // The long-press listener forwards the holder's return value. Because onLongClick always
    // returns true, every long press is consumed here.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_card_type_image, "field 'mCardTypeImage', method 'onImagePanelClick', and method 'onLongClick'");
    target.mCardTypeImage = Utils.castView(view, R.id.project_item_card_type_image, "field 'mCardTypeImage'", ImageView.class);
    mCardTypeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePanelClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_card_type_text, "field 'mCardTypeText', method 'onImagePanelClick', and method 'onLongClick'");
    target.mCardTypeText = Utils.castView(view, R.id.project_item_card_type_text, "field 'mCardTypeText'", TextView.class);
    mCardTypeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImagePanelClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.onLongClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    ProjectItemStepImagePanelViewHolder target = this.target;
    // A second unbind throws, because target was cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mCardTypeImage = null;
    target.mCardTypeText = null;

    // Listeners are removed before the stored views are dropped, so those views no longer reach
    // the holder through them.
    mLayoutView.setOnClickListener(null);
    mLayoutView.setOnLongClickListener(null);
    mLayoutView = null;
    mCardTypeImageView.setOnClickListener(null);
    mCardTypeImageView.setOnLongClickListener(null);
    mCardTypeImageView = null;
    mCardTypeTextView.setOnClickListener(null);
    mCardTypeTextView.setOnLongClickListener(null);
    mCardTypeTextView = null;
  }
}
