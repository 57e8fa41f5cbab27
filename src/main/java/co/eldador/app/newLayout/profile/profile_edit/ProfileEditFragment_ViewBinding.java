/*
 * Connects ProfileEditFragment to its layout the ButterKnife way. The constructor looks up each
 * required view by id, casts it and assigns it to the fragment's annotated fields. It also wires
 * debounced click listeners for the save and back views to onClickSave and onClickBack. unbind
 * clears those fields, detaches the listeners and then lets the parent binding clear its own.
 */
package co.eldador.app.newLayout.profile.profile_edit;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ProfileEditFragment_ViewBinding extends FKFragment_ViewBinding {
  private ProfileEditFragment target;

  /**
   * The save view is kept here only so unbind can remove its click listener.
   */
  private View view7f0900c7;

  /**
   * The back view is kept here only so unbind can remove its click listener.
   */
  private View view7f090087;

  public ProfileEditFragment_ViewBinding(final ProfileEditFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mChildLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'mChildLayout'", ConstraintLayout.class);
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
    target.mActionBarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionBarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_save, "field 'mSave' and method 'onClickSave'");
    target.mSave = Utils.castView(view, R.id.button_save, "field 'mSave'", Button.class);
    view7f0900c7 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, which stops a
    // double tap from starting two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClickBack'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
    view7f090087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileEditFragment target = this.target;
    // A second unbind call fails, because the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mChildLayout = null;
    target.mActivityToolbar = null;
    target.mActionBarTitle = null;
    target.mSave = null;
    target.mBack = null;

    view7f0900c7.setOnClickListener(null);
    view7f0900c7 = null;
    view7f090087.setOnClickListener(null);
    view7f090087 = null;

    // The parent binding is cleared last, after this class's fields and listeners.
    super.unbind();
  }
}
