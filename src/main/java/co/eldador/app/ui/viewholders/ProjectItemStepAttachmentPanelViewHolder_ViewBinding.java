/*
 * Wires a ProjectItemStepAttachmentPanelViewHolder to its layout. Each of the three panel views is
 * found by id, cast to its field's type and given a debouncing listener that forwards to
 * onPanelClick. The views are also kept here so that unbind can later remove those listeners.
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

public class ProjectItemStepAttachmentPanelViewHolder_ViewBinding implements Unbinder {
  private ProjectItemStepAttachmentPanelViewHolder target;

  private View view7f0904ce;

  private View view7f0904cd;

  private View view7f0904cf;

  public ProjectItemStepAttachmentPanelViewHolder_ViewBinding(
      final ProjectItemStepAttachmentPanelViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.project_item_card_type_layout, "field 'mLayout' and method 'onPanelClick'");
    // castView throws if the view found under this id is not a LinearLayout, so the layout and the
    // field's type must agree.
    target.mLayout = Utils.castView(view, R.id.project_item_card_type_layout, "field 'mLayout'", LinearLayout.class);
    view7f0904ce = view;
    // The listener captures the final constructor parameter target, not the this.target field, so
    // clearing the field alone would not stop it; unbind removes the listener from the view
    // instead.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_card_type_image, "field 'mCardTypeImage' and method 'onPanelClick'");
    target.mCardTypeImage = Utils.castView(view, R.id.project_item_card_type_image, "field 'mCardTypeImage'", ImageView.class);
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.project_item_card_type_text, "field 'mCardTypeText' and method 'onPanelClick'");
    target.mCardTypeText = Utils.castView(view, R.id.project_item_card_type_text, "field 'mCardTypeText'", TextView.class);
    view7f0904cf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPanelClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectItemStepAttachmentPanelViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise reach the view fields that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the holder's fields drops its references to the views; a later bind or click on the
    // holder would then hit null.
    target.mLayout = null;
    target.mCardTypeImage = null;
    target.mCardTypeText = null;

    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f0904cf.setOnClickListener(null);
    view7f0904cf = null;
  }
}
