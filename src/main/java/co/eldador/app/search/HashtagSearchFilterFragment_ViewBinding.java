/*
 * Extends the base fragment binding with this fragment's search layout and list. The base binds
 * first, and unbind clears these fields before the base clears its own. A second unbind throws.
 */
package co.eldador.app.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.ui.fragments.BaseFragment_ViewBinding;

public class HashtagSearchFilterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HashtagSearchFilterFragment target;

  public HashtagSearchFilterFragment_ViewBinding(HashtagSearchFilterFragment target, View source) {
    super(target, source);

    this.target = target;

    // Bound as a plain View because the field's type is View.
    target.mSearchViewLayout = Utils.findRequiredView(source, R.id.search_view, "field 'mSearchViewLayout'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.location_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HashtagSearchFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind fail the check above.
    this.target = null;

    target.mSearchViewLayout = null;
    target.mRecyclerView = null;

    // The base fields are released only after this class's fields.
    super.unbind();
  }
}
