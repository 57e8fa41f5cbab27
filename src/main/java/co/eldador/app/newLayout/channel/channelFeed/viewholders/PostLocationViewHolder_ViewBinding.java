/*
 * Adds the location holder's bindings on top of PostCardViewHolder's: the content text view, and a
 * debounced click listener on main_layout that calls onLocationClicked. unbind nulls the field and
 * detaches the listener, then hands over to the parent, throwing if called twice.
 */
package co.eldador.app.newLayout.channel.channelFeed.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PostLocationViewHolder_ViewBinding extends PostCardViewHolder_ViewBinding {
  private PostLocationViewHolder target;

  private View mainLayoutView;

  public PostLocationViewHolder_ViewBinding(final PostLocationViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.post_location_content, "field 'mContent'", TextView.class);

    View view;
    // main_layout is not stored in any holder field; the view is looked up only to attach the
    // listener and is kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.main_layout, "method 'onLocationClicked'");
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PostLocationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;

    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;

    super.unbind();
  }
}
