/*
 * Row holding a document as its data, with an optional project step, an optional result step and
 * an upload progress value. Each constructor starts progress at 0.
 * ProjectCreateItemDataSet.setUpdateProgress changes it through its file-id map.
 */
package co.eldador.app.ui.datamodels;

import co.eldador.app.fokoud.models.Document;
import co.eldador.app.fokoud.models.Project;
import co.eldador.app.fokoud.models.Task;

/*
 * RecyclerViewItem subclass that holds a document together with its project step,
 * result step and progress so that they can be easily referenced while displaying document views.
 */

public class ProjectDocumentDataModel<T> extends RecyclerViewItem<T> {

    /**
     * Null when the document-only constructor is used.
     */
    Project.ProjectStep mProjectStep;
    /**
     * Set only by the constructor that also takes a result step; null otherwise.
     */
    Task.ResultStep mResultStep;
    /**
     * Upload progress, starting at 0; no range is enforced on the values passed in.
     */
    private int mProgress;

    public ProjectDocumentDataModel(Document document, T type){
        super(document, type);
        mProgress = 0;
    }

    public ProjectDocumentDataModel(Project.ProjectStep projectStep, Document document, T type) {
        super(document, type);
        mProjectStep = projectStep;
        mProgress = 0;
    }

    public ProjectDocumentDataModel(Project.ProjectStep projectStep,
                                    Task.ResultStep resultStep, Document document, T type) {
        super(document, type);
        mProjectStep = projectStep;
        mResultStep = resultStep;
        mProgress = 0;
    }

    public Project.ProjectStep getProjectStep(){
        return mProjectStep;
    }

    public Task.ResultStep getResultStep() { return mResultStep; }

    public Document getDocument() { return (Document)getData();}

    public int getProgress() { return mProgress;}
    public void setProgress(int progress) { mProgress = progress;}

}
