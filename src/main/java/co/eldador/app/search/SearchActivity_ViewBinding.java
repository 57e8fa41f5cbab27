/*
 * Attaches SearchActivity's toolbar field on top of the base activity's bindings and clears it
 * again on unbind. unbind may be called only once.
 */
package co.eldador.app.search;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.activities.FokoActionBarActivity_ViewBinding;

public class SearchActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a Toolbar. The quoted name is used in that
    // error.
    target.activity_toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'activity_toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here, after target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activity_toolbar = null;

    super.unbind();
  }
}
