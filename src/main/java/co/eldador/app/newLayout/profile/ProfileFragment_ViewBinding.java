/*
 * Binds the profile fragment's list, toolbar, title, menu icon and back button to its fields,
 * after the parent fragment bindings. Clicks on the menu icon and the back button go to the
 * fragment's onClickIcon and onClickBack. unbind clears the fields and both listeners, then calls
 * the parent's unbind. A second unbind throws because the target is already cleared.
 */
package co.eldador.app.newLayout.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ProfileFragment_ViewBinding extends FKFragment_ViewBinding {
  private ProfileFragment target;

  /**
   * Retained only so that unbind can remove the menu icon's click listener.
   */
  private View view2131296704;

  private View view2131296391;

  public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProfileRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recyclerview, "field 'mProfileRecyclerView'", RecyclerView.class);
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    // Throws, naming the field and method, if the inflated layout lacks the menu icon. The same
    // view is both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.menu_icon, "field 'mMenuIcon' and method 'onClickIcon'");
    target.mMenuIcon = Utils.castView(view, R.id.menu_icon, "field 'mMenuIcon'", ImageView.class);
    view2131296704 = view;
    // Debounced, so a double tap does not open two message or edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClickBack'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProfileRecyclerView = null;
    target.mActivityToolbar = null;
    target.mMenuIcon = null;
    target.mBack = null;
    target.mActionbarTitle = null;

    // Listeners are removed so the views no longer call into a fragment whose fields are now null.
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;

    super.unbind();
  }
}
