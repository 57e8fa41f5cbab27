/*
 * Wires PickerViewItemViewHolder to its layout. The constructor finds the name text view and the
 * check icon by id and stores them in the holder's fields. It then attaches a debouncing click
 * listener to the main layout that calls onItemSelected. unbind undoes this by clearing those
 * fields and removing the listener. A second unbind throws IllegalStateException because target is
 * already null.
 */
package co.eldador.app.newLayout.ui.pickerView.viewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class PickerViewItemViewHolder_ViewBinding implements Unbinder {
  private PickerViewItemViewHolder target;

  private View mainLayoutView;

  public PickerViewItemViewHolder_ViewBinding(final PickerViewItemViewHolder target, View source) {
    this.target = target;

    target.mPickerViewItemName = Utils.findRequiredViewAsType(source, R.id.picker_view_item, "field 'mPickerViewItemName'", TextView.class);
    target.mPickerViewCheckIcon = Utils.findRequiredViewAsType(source, R.id.picker_view_check_icon, "field 'mPickerViewCheckIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.main_layout, "method 'onItemSelected'");
    // Kept so unbind can remove the listener from this same view.
    mainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemSelected();
      }
    });
  }

  @Override
  public void unbind() {
    PickerViewItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPickerViewItemName = null;
    target.mPickerViewCheckIcon = null;

    mainLayoutView.setOnClickListener(null);
    mainLayoutView = null;
  }
}
