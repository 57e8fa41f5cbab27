/*
 * Links ProjectCreateFragment's bound fields and click method to views in its inflated layout. The
 * constructor requires the recycler view and submit button, so it fails if either id is missing.
 * It also sends debounced submit clicks to onProjectSubmitClick. unbind clears both fields and the
 * click listener, and throws if it is called a second time.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectCreateFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectCreateFragment target;

  /**
   * Holds the submit button view so that unbind can detach its listener after the target's fields
   * are cleared.
   */
  private View view2131297528;

  public ProjectCreateFragment_ViewBinding(final ProjectCreateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.project_submit_button, "field 'mSubmitButton' and method 'onProjectSubmitClick'");
    target.mSubmitButton = Utils.castView(view, R.id.project_submit_button, "field 'mSubmitButton'", Button.class);
    view2131297528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProjectSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectCreateFragment target = this.target;
    // Clearing target below makes a second unbind throw here instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitButton = null;

    view2131297528.setOnClickListener(null);
    view2131297528 = null;

    super.unbind();
  }
}
