/*
 * Binds MainFragment's three view fields by resource id after the base class binds its own,
 * failing when a view is missing or has the wrong type. unbind clears them once.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;
import co.eldador.app.ui.TabBarLayout;

public class MainFragment_ViewBinding extends FKFragment_ViewBinding {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    super(target, source);
    this.target = target;

    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabBarLayout.class);
    target.mContentFragment = Utils.findRequiredViewAsType(source, R.id.content_fragment, "field 'mContentFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing anything
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionbarTitle = null;
    target.mTabLayout = null;
    target.mContentFragment = null;

    super.unbind();
  }
}
