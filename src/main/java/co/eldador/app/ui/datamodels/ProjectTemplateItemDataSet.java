/*
 * Turns pages of projects into list rows for a template list. setData replaces every row, and
 * addPage appends rows for the next page. Each project becomes exactly one row of the single
 * Template type, built by createRecyclerViewItems. A null list throws NullPointerException from
 * the for-each loop.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.dao.Project;

import java.util.ArrayList;
import java.util.List;

public class ProjectTemplateItemDataSet extends RecyclerViewItemDataSet<ProjectTemplateItemDataSet.Types> {

    public enum Types {
        Template
    }

    public ProjectTemplateItemDataSet() {
        super();
    }

    /**
     * Clears first, so calling this with an empty list leaves no rows.
     */
    public void setData(List<Project> templateData) {
        mRecyclerViewItems.clear();
        for (Project templateItem : templateData) {
            List<? extends RecyclerViewItem<Types>> recyclerViewItems = createRecyclerViewItems(templateItem);
            mRecyclerViewItems.addAll(recyclerViewItems);
        }
    }

    /**
     * Appends without clearing, so passing the same page twice adds duplicate rows.
     */
    public void addPage(List<Project> nextPage) {

        for (Project nextItem : nextPage) {
            List<? extends RecyclerViewItem<Types>> recyclerViewItems = createRecyclerViewItems(nextItem);
            mRecyclerViewItems.addAll(recyclerViewItems);
        }

    }

    /**
     * Returns a list with one ProjectDataModel, so each project adds exactly one row.
     */
    private List<? extends RecyclerViewItem<Types>> createRecyclerViewItems(Project TemplateItem) {

        List<RecyclerViewItem<Types>> recyclerViewItems = new ArrayList<>();

        ProjectDataModel<Types> dataModel = new ProjectDataModel<Types>(TemplateItem, Types.Template);
        recyclerViewItems.add(dataModel);



        return recyclerViewItems;
    }




}
