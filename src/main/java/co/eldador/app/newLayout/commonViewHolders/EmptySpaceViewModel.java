/*
 * Chooses the spacer height for each list source. Each listed source type maps to its own
 * dimension resource, read in pixels from the given context, and any other type gets zero.
 */
package co.eldador.app.newLayout.commonViewHolders;

import android.content.Context;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;

public class EmptySpaceViewModel implements EmptySpaceViewModelProtocol {

    private static final int DEFAULT_HEIGHT = 0;

    private final FokoTypes.EmptySpaceSourceType mSourceType;

    public EmptySpaceViewModel(FokoTypes.EmptySpaceSourceType sourceType) {
        mSourceType = sourceType;
    }

    @Override
    public int getEmptySpaceHeight(Context context) {
        // getDimension returns pixels as a float, and the int cast truncates it, so 12.7 becomes
        // 12.
        switch (mSourceType) {
            case CALENDAR:
                return (int) context.getResources().getDimension(R.dimen.task_calendar_list_empty_space_height);
            case SERVICES_TASK_ITEMS:
                return (int) context.getResources().getDimension(R.dimen.services_task_items_list_empty_space_height);
            case SERVICES_TASK_DETAILS:
                return (int) context.getResources().getDimension(R.dimen.services_task_details_list_empty_space_height);
            // Types without their own dimension collapse the spacer to zero height.
            default:
                return DEFAULT_HEIGHT;
        }
    }
}
