/*
 * Wires the location search activity's title view and its cancel and save controls to the
 * activity, after the parent binding has wired the views it shares. The constructor finds each
 * view under the given root and throws if one is missing. It keeps the two clickable views so that
 * unbind can remove their listeners. A click on either view calls the matching activity method.
 * unbind may run only once; it clears the title field and the listeners, then the parent's
 * bindings.
 */
package co.eldador.app.ui.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

/**
 * Binds the title and the cancel and save actions of the location search screen.
 */
public class LocationSearchActivity_ViewBinding extends FokoActionBarActivity_ViewBinding {
  private LocationSearchActivity target;

  private View viewCancel;

  private View viewSave;

  public LocationSearchActivity_ViewBinding(LocationSearchActivity target) {
    // With no root view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearchActivity_ViewBinding(final LocationSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mActivityTitle = Utils.findRequiredViewAsType(source, R.id.location_activity_title, "field 'mActivityTitle'", TextView.class);
    // The quoted text only names the target in the exception thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.place_cancel_action, "method 'onCancelClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.place_save_action, "method 'onSaveClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearchActivity target = this.target;
    // Nulling target before clearing makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActivityTitle = null;

    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    super.unbind();
  }
}
