/*
 * Lists project templates from a ProjectTemplateItemDataSet that the adapter creates itself.
 * setData replaces the list and addNewPage extends it, and both redraw everything. All rows share
 * one view type.
 */
package co.eldador.app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.eldador.app.R;
import co.eldador.app.dao.Project;
import co.eldador.app.ui.datamodels.ProjectTemplateItemDataSet;
import co.eldador.app.ui.viewholders.ProjectTemplateItemViewHolder;
import co.eldador.app.ui.viewholders.RecyclerViewViewHolder;

import java.util.List;

public class ProjectTemplateItemAdapter extends RecyclerViewItemAdapter<RecyclerViewViewHolder, ProjectTemplateItemDataSet.Types>
{
  public ProjectTemplateItemAdapter(){
    super(new ProjectTemplateItemDataSet(), new ProjectTemplateViewHolderFactory());
  }

  public void setData(List<Project> projects) {
    getProjectTemplateDataSet().setData(projects);
    notifyDataSetChanged();
  }

  private ProjectTemplateItemDataSet getProjectTemplateDataSet() {
    return ((ProjectTemplateItemDataSet)mItemDataSet);
  }

  /**
   * Hands the page to the data set's addPage and redraws all rows rather than only the added ones.
   */
  public void addNewPage(List<Project> projects){
    getProjectTemplateDataSet().addPage(projects);
    notifyDataSetChanged();
  }

  /**
   * Public, unlike the other factories, and handles only the Template type. Any other ordinal
   * throws.
   */
  public static class ProjectTemplateViewHolderFactory implements RecyclerViewViewHolderFactory<RecyclerViewViewHolder>
  {
    @Override
    public RecyclerViewViewHolder create(ViewGroup parent, int viewType)
    {
      View view;
      RecyclerViewViewHolder viewHolder;

      if (viewType == ProjectTemplateItemDataSet.Types.Template.ordinal()) {
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.project_template_item, parent, false);
        viewHolder = new ProjectTemplateItemViewHolder(view);
      }
      else{
        throw new IllegalStateException("Unknown viewType:" + viewType);
      }

      return viewHolder;
    }
  }
}
