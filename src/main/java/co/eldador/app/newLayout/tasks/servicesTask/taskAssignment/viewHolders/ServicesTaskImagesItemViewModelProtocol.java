/*
 * Data the image row binds: numbering, title, photo count limits, item id, the image LiveData it
 * observes, and the viewer type that decides whether the limits are shown.
 */
package co.eldador.app.newLayout.tasks.servicesTask.taskAssignment.viewHolders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.models.File;

import java.util.List;

interface ServicesTaskImagesItemViewModelProtocol {
    String getOrderNumber();
    String getTitle();
    int getMax();
    int getMin();
    String getItemId();
    MutableLiveData<FokoLiveData<List<File>>> getImages();

    FokoTypes.ServicesTaskViewerType getViewerType();
}
