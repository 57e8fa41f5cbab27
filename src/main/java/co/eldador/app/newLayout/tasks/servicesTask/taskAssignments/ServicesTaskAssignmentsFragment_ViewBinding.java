/*
 * Connects the assignments fragment's fields to views in its layout. The superclass binding runs
 * first for FKFragment's own fields, then each required view is looked up by id and cast. unbind
 * nulls these fields before handing off to the superclass, and it throws if it has already run
 * once.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;
import co.eldador.app.newLayout.fkKit.FKFragment_ViewBinding;

public class ServicesTaskAssignmentsFragment_ViewBinding extends FKFragment_ViewBinding {
  private ServicesTaskAssignmentsFragment target;

  public ServicesTaskAssignmentsFragment_ViewBinding(ServicesTaskAssignmentsFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must supply all six views.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActionBar'", Toolbar.class);
    target.mActionbarTitle = Utils.findRequiredViewAsType(source, R.id.actionbar_title, "field 'mActionbarTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.task_assignments_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRoundDropdown = Utils.findRequiredViewAsType(source, R.id.task_round_dropdown_layout, "field 'mRoundDropdown'", ConstraintLayout.class);
    target.mPlaceDropdown = Utils.findRequiredViewAsType(source, R.id.task_place_dropdown_layout, "field 'mPlaceDropdown'", ConstraintLayout.class);
    // The divider is kept as a plain View because only its visibility is changed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  public void unbind() {
    ServicesTaskAssignmentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mActionbarTitle = null;
    target.mRecyclerView = null;
    target.mRoundDropdown = null;
    target.mPlaceDropdown = null;
    target.mDivider = null;

    super.unbind();
  }
}
