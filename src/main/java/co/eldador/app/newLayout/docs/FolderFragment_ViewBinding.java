/*
 * Assigns the required actionbar_title TextView of the fragment's root view to mActionBarTitle
 * after the parent binding. On unbind it clears that field before the parent unbinds, and a second
 * unbind throws IllegalStateException.
 */
package co.eldador.app.newLayout.docs;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class FolderFragment_ViewBinding extends DocsFragment_ViewBinding {
  private FolderFragment target;

  public FolderFragment_ViewBinding(FolderFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionBarTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FolderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBarTitle = null;

    super.unbind();
  }
}
