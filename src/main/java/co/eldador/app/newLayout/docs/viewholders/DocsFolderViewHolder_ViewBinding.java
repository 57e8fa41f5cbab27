/*
 * Looks up the folder row's required title and date views for DocsFolderViewHolder and nulls them
 * again on unbind; a second unbind throws IllegalStateException. No listeners are set here,
 * because the holder registers its own.
 */
package co.eldador.app.newLayout.docs.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class DocsFolderViewHolder_ViewBinding implements Unbinder {
  private DocsFolderViewHolder target;

  public DocsFolderViewHolder_ViewBinding(DocsFolderViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
  }

  @Override
  public void unbind() {
    DocsFolderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDate = null;
  }
}
