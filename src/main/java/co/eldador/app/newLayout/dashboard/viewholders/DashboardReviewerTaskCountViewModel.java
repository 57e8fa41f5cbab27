/*
 * Wraps the two MutableLiveData streams handed in by the caller and derives the three reviewer
 * counts from the task-count stream's current value. The task count holder observes the streams
 * and reads these counts when the stream reports READY, so the counts reflect the value that
 * produced that callback.
 */
package co.eldador.app.newLayout.dashboard.viewholders;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoLiveData;
import co.eldador.app.network.dashboard.response.DashboardInformationResponse;
import co.eldador.app.network.dashboard.response.DashboardReviewerTaskCountResponse;

public class DashboardReviewerTaskCountViewModel implements DashboardReviewerTaskCountViewModelProtocol {

        /**
         * Final and not copied, so values posted by whoever created these streams are what the
         * holder observes.
         */
        private final MutableLiveData<FokoLiveData<DashboardReviewerTaskCountResponse>> mDashboardReviewerTaskCountResponse;
        private final MutableLiveData<FokoLiveData<DashboardInformationResponse>> mDashboardInformationResponse;

        public DashboardReviewerTaskCountViewModel(MutableLiveData<FokoLiveData<DashboardReviewerTaskCountResponse>> dashboardReviewerTaskCountResponse, MutableLiveData<FokoLiveData<DashboardInformationResponse>> dashboardInformationResponse) {
                mDashboardReviewerTaskCountResponse = dashboardReviewerTaskCountResponse;
                mDashboardInformationResponse = dashboardInformationResponse;
        }

        @Override
        public int getInReviewTaskCount() {
                // getValue() must already be non-null or this throws; a value whose data is null
                // gives 0, which makes the holder show the caught-up label and green icon.
                return mDashboardReviewerTaskCountResponse.getValue().mData == null ? 0 : mDashboardReviewerTaskCountResponse.getValue().mData.getInReview();
        }

        @Override
        public int getCompletedTodayTaskCount() {
                // Same null rule as the in-review count: no data reads as 0.
                return mDashboardReviewerTaskCountResponse.getValue().mData == null ? 0 : mDashboardReviewerTaskCountResponse.getValue().mData.getCompletedToday();
        }

        @Override
        public int getCompletedThisWeekTaskCount() {
                // Same null rule again: no data reads as 0.
                return mDashboardReviewerTaskCountResponse.getValue().mData == null ? 0 : mDashboardReviewerTaskCountResponse.getValue().mData.getCompletedThisWeek();
        }

        @Override
        public MutableLiveData<FokoLiveData<DashboardReviewerTaskCountResponse>> getDashboardReviewerTaskCountResponse() {
                return mDashboardReviewerTaskCountResponse;
        }

        @Override
        public MutableLiveData<FokoLiveData<DashboardInformationResponse>> getDashboardInformationResponse() {
                return mDashboardInformationResponse;
        }
}
