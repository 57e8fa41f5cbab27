/*
 * Finds the toolbar layout, toolbar and title views by id, each required and of the stated type,
 * and assigns them to the fragment after the parent binding. unbind nulls all three before calling
 * the parent's unbind.
 */
package co.eldador.app.newLayout.docs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class MainDocsFragment_ViewBinding extends DocsFragment_ViewBinding {
  private MainDocsFragment target;

  public MainDocsFragment_ViewBinding(MainDocsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mToolBarLayout = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolBarLayout'", LinearLayout.class);
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    MainDocsFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBarLayout = null;
    target.mActivityToolbar = null;
    target.mActionbarTitle = null;

    super.unbind();
  }
}
