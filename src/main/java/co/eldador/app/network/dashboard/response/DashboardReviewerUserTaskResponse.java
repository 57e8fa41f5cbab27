/*
 * Same shape as the reviewer task response but wraps DashboardReviewerUserTaskResponseResult
 * entries; results is null until set, and the conversion hooks add no processing of their own.
 */
package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

import java.util.List;

public class DashboardReviewerUserTaskResponse implements RestObject
{
    List<DashboardReviewerUserTaskResponseResult> results;

    public List<DashboardReviewerUserTaskResponseResult> getResults() {
        return results;
    }

    public void setResults(List<DashboardReviewerUserTaskResponseResult> results) {
        this.results = results;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
