/*
 * ButterKnife binding for PickerViewFragment: the constructor finds the recycler view and the
 * header in the inflated layout and stores them on the fragment. It fails if either view is
 * missing or has another type. unbind clears both fields and may run only once; a second call
 * throws.
 */
package co.eldador.app.newLayout.ui.pickerView;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PickerViewFragment_ViewBinding implements Unbinder {
  private PickerViewFragment target;

  public PickerViewFragment_ViewBinding(PickerViewFragment target, View source) {
    this.target = target;

    target.mPickerViewRecyclerView = Utils.findRequiredViewAsType(source, R.id.picker_view_recycler_view, "field 'mPickerViewRecyclerView'", RecyclerView.class);
    target.mPickerViewHeaderName = Utils.findRequiredViewAsType(source, R.id.picker_view_header, "field 'mPickerViewHeaderName'", TextView.class);
  }

  @Override
  public void unbind() {
    PickerViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerViewRecyclerView = null;
    target.mPickerViewHeaderName = null;
  }
}
