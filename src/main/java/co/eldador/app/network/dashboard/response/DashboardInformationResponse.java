/*
 * Holds the dashboard header data, a reviewer flag plus welcome message and title strings, with
 * empty RestObject hooks so the object is serialized unchanged.
 */
package co.eldador.app.network.dashboard.response;

import co.eldador.app.fokoud.models.RestObject;

public class DashboardInformationResponse implements RestObject
{
    private boolean isActiveReviewer;
    private String welcomeMessage;
    private String title;


    public boolean isActiveReviewer() {
        return isActiveReviewer;
    }

    /**
     * Writes the field isActiveReviewer, which reads false until this is called; the getter keeps
     * the "is" prefix but the setter drops it.
     */
    public void setActiveReviewer(boolean activeReviewer) {
        isActiveReviewer = activeReviewer;
    }

    public String getWelcomeMessage() {
        return welcomeMessage;
    }

    public void setWelcomeMessage(String welcomeMessage) {
        this.welcomeMessage = welcomeMessage;
    }

    public String getTitle(){
        return title;
    }

    public void setTitle(String title){
        this.title=title;
    }

    @Override
    public void afterConversionFromJson() {

    }

    @Override
    public Object beforeConversionToJson() {
        return this;
    }
}
