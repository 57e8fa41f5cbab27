/*
 * Connects PollRespondersFragment to its inflated layout. The constructor looks up each view by id
 * and assigns it to the matching fragment field, and it wires the close button to onCloseClick
 * through a debouncing click listener. unbind undoes this by clearing the fields and the listener,
 * then calling the parent binding's unbind.
 */
package co.eldador.app.newLayout.poll.responders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class PollRespondersFragment_ViewBinding extends FKFragment_ViewBinding {
  private PollRespondersFragment target;

  private View closePollRespondersView;

  public PollRespondersFragment_ViewBinding(final PollRespondersFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails if the id is absent from the layout or has the wrong type. The
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_pollResponders, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mTvTitle'", TextView.class);
    target.mLoadingSpinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner_view, "field 'mLoadingSpinner'", ImageView.class);
    target.mDarkFeedOverlay = Utils.findRequiredView(source, R.id.loading_overlay, "field 'mDarkFeedOverlay'");
    view = Utils.findRequiredView(source, R.id.close_poll_responders, "method 'onCloseClick'");
    closePollRespondersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    PollRespondersFragment target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;
    target.mLoadingSpinner = null;
    target.mDarkFeedOverlay = null;

    // Removing the listener drops the view's reference to the fragment.
    closePollRespondersView.setOnClickListener(null);
    closePollRespondersView = null;

    super.unbind();
  }
}
