/*
 * Connects FeedItemSuffixViewHolder's four view fields to views found in the source layout. It
 * routes clicks on the image and the content to the holder's onClick through debouncing listeners,
 * and unbind reverses all of this.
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

public class FeedItemSuffixViewHolder_ViewBinding implements Unbinder {
  private FeedItemSuffixViewHolder target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View view2131296839;

  private View view2131296838;

  public FeedItemSuffixViewHolder_ViewBinding(final FeedItemSuffixViewHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the given description if the layout lacks the id, so a layout
    // change cannot silently leave a field null.
    view = Utils.findRequiredView(source, R.id.feed_item_suffix_image, "field 'mImage' and method 'onClick'");
    target.mImage = Utils.castView(view, R.id.feed_item_suffix_image, "field 'mImage'", ImageView.class);
    view2131296839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTextLayout = Utils.findRequiredViewAsType(source, R.id.feed_item_suffix_text_layout, "field 'mTextLayout'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.feed_item_suffix_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.feed_item_suffix_content, "field 'mContent' and method 'onClick'");
    target.mContent = Utils.castView(view, R.id.feed_item_suffix_content, "field 'mContent'", TextView.class);
    view2131296838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedItemSuffixViewHolder target = this.target;
    // Bindings may be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTextLayout = null;
    target.mTitle = null;
    target.mContent = null;

    // The listeners are removed so the views no longer call into the holder after unbind.
    view2131296839.setOnClickListener(null);
    view2131296839 = null;
    view2131296838.setOnClickListener(null);
    view2131296838 = null;
  }
}
