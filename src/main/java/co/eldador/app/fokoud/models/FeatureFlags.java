/*
 * Holds server feature switches, each starting false. Several getters read fields under other
 * names: getDocEnabled returns folderStorage, getServicesTaskEnabled returns newTask and
 * getBroadcastEnabled returns broadcast. Only myTasks has a setter.
 */
package co.eldador.app.fokoud.models;

public class FeatureFlags {
    private boolean newTaskItemTypes = false;
    private boolean taskApproval = false;
    private boolean myTasks = false;
    private boolean geofencing = false;
    private boolean disableTasks = false;
    private boolean folderStorage = false;
    private boolean dashboard = false;
    private boolean polling = false;
    private boolean broadcast = false;
    private boolean newTask = false;

    public boolean getNewTaskItemTypes() {
        return newTaskItemTypes;
    }

    public boolean getTaskApproval() {
        return taskApproval;
    }

    public boolean getMyTasks() {
        return myTasks;
    }

    public boolean getBroadcastEnabled() {
        return broadcast;
    }

    public boolean getGeofencing() {
        return geofencing;
    }

    public boolean getDisableTasks() {
        return disableTasks;
    }

    public boolean getDocEnabled() {
        return folderStorage;
    }

    public boolean getDashboardEnabled() {
        return dashboard;
    }

    public boolean getPollEnabled() {
        return polling;
    }

    public boolean getServicesTaskEnabled() {
        return newTask;
    }

    public void setMyTasks(boolean myTasks) {
        this.myTasks = myTasks;
    }
}
