/*
 * Connects ChannelInfoActivity's annotated fields and click methods to views found under a source
 * view, and undoes this in unbind. The constructor looks up each required view by id and assigns
 * it to the target. It then attaches debouncing click listeners to the cancel and save views,
 * which call onCancelClicked and onSaveClicked. The two clickable views are kept in fields only so
 * unbind can detach their listeners. unbind may run once: it nulls the target's fields, drops the
 * listeners and then lets the superclass release its own bindings.
 */
package co.eldador.app.newLayout.channel.channelInfo;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.activities.FokoActionBarActivity_ViewBinding;

public class ChannelInfoActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private ChannelInfoActivity target;

  private View view7f0900cc;

  private View view7f090539;

  @UiThread
  public ChannelInfoActivity_ViewBinding(ChannelInfoActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChannelInfoActivity_ViewBinding(final ChannelInfoActivity target, View source) {
    // The superclass binds its own fields before this class binds the ones declared here.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type.
    target.activityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'activityToolbar'", Toolbar.class);
    target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.buttonLayout, "field 'buttonLayout'", RelativeLayout.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_info_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
    view7f0900cc = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onSaveClicked'");
    view7f090539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChannelInfoActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityToolbar = null;
    target.buttonLayout = null;
    target.mActionbarTitle = null;
    target.mRecyclerView = null;

    view7f0900cc.setOnClickListener(null);
    view7f0900cc = null;
    view7f090539.setOnClickListener(null);
    view7f090539 = null;

    super.unbind();
  }
}
