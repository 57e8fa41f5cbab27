/*
 * Adds the recycler view binding on top of the base fragment binding. unbind clears this class's
 * field and then the base bindings, and a second call throws.
 */
package co.eldador.app.ui.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import co.eldador.app.R;

public class ProjectTemplateListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProjectTemplateListFragment target ;

  public ProjectTemplateListFragment_ViewBinding(ProjectTemplateListFragment target, View source
  ) {
    // The base class binds its own views first, then this class binds the recycler view.
    super(target, source);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source,R.id.recycler_view,"field 'mRecyclerView'",RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProjectTemplateListFragment target = this.target ;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null ;
    target.mRecyclerView = null ;
    // super.unbind runs last, so the base bindings are cleared after this subclass's field.
    super.unbind();
  }
}
