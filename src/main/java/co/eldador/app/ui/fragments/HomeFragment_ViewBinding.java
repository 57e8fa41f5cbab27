/*
 * Adds one lookup, the required tvText view, after the base FK binding has run, and on unbind
 * nulls it before the base binding clears its own fields.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import butterknife.internal.Utils;

import android.widget.TextView;
import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

/**
 * Binds the view of HomeFragment (butterknife's generated binding). unbind may be called only once.
 */
public class HomeFragment_ViewBinding extends FKFragment_ViewBinding {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks tvText or if that view is not a TextView.
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvText = null;
    super.unbind();
  }
}
