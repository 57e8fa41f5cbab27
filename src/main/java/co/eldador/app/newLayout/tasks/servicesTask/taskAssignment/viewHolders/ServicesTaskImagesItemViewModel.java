/*
 * Image-row model that adds the item's minimum and maximum photo counts and an image LiveData to
 * the base assignment model.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.File;
import co.eldador.app.network.task.servicesTask.response.ServicesTaskAssignmentItem;

import java.util.List;

public class ServicesTaskImagesItemViewModel extends ServicesTaskAssignmentViewModel implements ServicesTaskImagesItemViewModelProtocol {

    /**
     * Supplied by the constructor caller, who can post image state to it;
     * ServicesTaskImagesItemViewHolder adds and removes its observer on this same instance.
     */
    private final MutableLiveData<FokoLiveData<List<File>>> mImages;

    public ServicesTaskImagesItemViewModel(
            ServicesTaskAssignmentItem assignmentItem,
            MutableLiveData<FokoLiveData<List<File>>> images,
            boolean enforceDueTime,
            FokoTypes.ServicesTaskViewerType viewerType) {
        super(assignmentItem, enforceDueTime, viewerType);
        mImages = images;
    }

    @Override
    public int getMax() {
        return mAssignmentItem.getMax();
    }

    @Override
    public int getMin() {
        return mAssignmentItem.getMin();
    }

    @Override
    public MutableLiveData<FokoLiveData<List<File>>> getImages() {
        return mImages;
    }
}
