/*
 * Links ProjectFragment's recycler view, submit button and draft dialog views to their layout ids,
 * failing at bind time if any required id is missing. It attaches five debounced click listeners.
 * The submit button goes to onSubmitClick, both the draft dialog's outer layout and its cancel
 * button go to onDraftEditCancelClick, and the discard and save views go to onDraftDiscardClick
 * and onDraftEditSaveClick. unbind nulls the fragment's fields, detaches all five listeners and
 * throws on a repeated call.
 */
package co.eldador.app.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectFragment target;

  /**
   * Each view field here keeps a clicked view only so that unbind can remove its listener; the
   * discard and save views have no matching field in the fragment.
   */
  private View view2131297524;

  private View view2131296535;

  private View view2131296526;

  private View view2131296531;

  private View view2131296533;

  public ProjectFragment_ViewBinding(final ProjectFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.task_submit_button, "field 'mSubmitButton' and method 'onSubmitClick'");
    target.mSubmitButton = Utils.castView(view, R.id.task_submit_button, "field 'mSubmitButton'", Button.class);
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // A tap on the dialog's outer layout is handled like a tap on cancel, since both call
    // onDraftEditCancelClick.
    view = Utils.findRequiredView(source, R.id.dialog_project_draft_layout, "field 'mDraftDialogLayout' and method 'onDraftEditCancelClick'");
    target.mDraftDialogLayout = Utils.castView(view, R.id.dialog_project_draft_layout, "field 'mDraftDialogLayout'", FrameLayout.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftEditCancelClick();
      }
    });
    target.mDraftDescription = Utils.findRequiredViewAsType(source, R.id.dialog_project_draft_description, "field 'mDraftDescription'", TextView.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.dialog_project_draft_name_edit, "field 'mNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_project_draft_cancel, "field 'mCancelButton' and method 'onDraftEditCancelClick'");
    target.mCancelButton = Utils.castView(view, R.id.dialog_project_draft_cancel, "field 'mCancelButton'", Button.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftEditCancelClick();
      }
    });
    // Discard and save are looked up only to attach clicks; the fragment receives no reference to
    // either view.
    view = Utils.findRequiredView(source, R.id.dialog_project_draft_discard, "method 'onDraftDiscardClick'");
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftDiscardClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_project_draft_save, "method 'onDraftEditSaveClick'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDraftEditSaveClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFragment target = this.target;
    // Clearing target right after the check is what makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSubmitButton = null;
    target.mDraftDialogLayout = null;
    target.mDraftDescription = null;
    target.mNameEditText = null;
    target.mCancelButton = null;

    // Listeners are detached after the fragment's fields are nulled, using the views kept in this
    // object, so they are still reachable here.
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;

    // The parent's unbind runs last, after this class has released its own references.
    super.unbind();
  }
}
