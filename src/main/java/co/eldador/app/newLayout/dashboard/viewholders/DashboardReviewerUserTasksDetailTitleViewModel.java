package co.eldador.app.newLayout.dashboard.viewholders;

/**
 * Holds the user name that a title row displays. The name is fixed at construction and returned
 * exactly as given.
 */
public class DashboardReviewerUserTasksDetailTitleViewModel implements DashboardReviewerUserTasksTitleViewModelProtocol {

    private final String mUserName;

    public DashboardReviewerUserTasksDetailTitleViewModel(String userName) {
        mUserName = userName;
    }

    @Override
    public String getUserName() {
        return mUserName;
    }
}
