/*
 * Groups unread and activity counters for three areas: direct messages, channels and tasks. Each
 * area has its own nested class. The nested classes are non-static inner classes, so code outside
 * Badges must create them through a Badges instance, as in badges.new Tasks().
 */
package co.eldador.app.fokoud.models;

import java.util.List;

public class Badges {
    Dms dms;
    Channels channels;
    Tasks tasks;

    public Dms getDms() {
        return dms;
    }

    public void setDms(Dms dms) {
        this.dms = dms;
    }

    public Channels getChannels() {
        return channels;
    }

    public void setChannels(Channels channels) {
        this.channels = channels;
    }

    public Tasks getTasks() {
        return tasks;
    }

    public void setTasks(Tasks tasks) {
        this.tasks = tasks;
    }

    public class Tasks {
        /**
         * Counts are boxed Integers, so a missing count is null rather than 0. Callers that unbox
         * these getters must handle null.
         */
        Integer totalInReviewCreatedTasks;
        Integer totalInReviewManagingTasks;
        Integer totalNeedsChangesTasks;
        Integer totalNotCompletedTasks;
        Integer totalInReviewTasks;
        Integer totalObservingTasks;

        /**
         * Sets all six counts at once, in the order the fields are declared.
         */
        public Tasks(Integer totalInReviewCreatedTasks,
                     Integer totalInReviewManagingTasks,
                     Integer totalNeedsChangesTasks,
                     Integer totalNotCompletedTasks,
                     Integer totalInReviewTasks,
                     Integer totalObservingTasks) {
            this.totalInReviewCreatedTasks = totalInReviewCreatedTasks;
            this.totalInReviewManagingTasks = totalInReviewManagingTasks;
            this.totalNeedsChangesTasks = totalNeedsChangesTasks;
            this.totalNotCompletedTasks = totalNotCompletedTasks;
            this.totalInReviewTasks = totalInReviewTasks;
            this.totalObservingTasks = totalObservingTasks;
        }

        public Tasks() {
        }

        public Integer getTotalInReviewCreatedTasks() {
            return totalInReviewCreatedTasks;
        }

        public void setTotalInReviewCreatedTasks(Integer totalInReviewCreatedTasks) {
            this.totalInReviewCreatedTasks = totalInReviewCreatedTasks;
        }

        public Integer getTotalInReviewManagingTasks() {
            return totalInReviewManagingTasks;
        }

        public void setTotalInReviewManagingTasks(Integer totalInReviewManagingTasks) {
            this.totalInReviewManagingTasks = totalInReviewManagingTasks;
        }

        public Integer getTotalNeedsChangesTasks() {
            return totalNeedsChangesTasks;
        }

        public void setTotalNeedsChangesTasks(Integer totalNeedsChangesTasks) {
            this.totalNeedsChangesTasks = totalNeedsChangesTasks;
        }

        public Integer getTotalNotCompletedTasks() {
            return totalNotCompletedTasks;
        }

        public void setTotalNotCompletedTasks(Integer totalNotCompletedTasks) {
            this.totalNotCompletedTasks = totalNotCompletedTasks;
        }

        public Integer getTotalInReviewTasks() {
            return totalInReviewTasks;
        }

        public void setTotalInReviewTasks(Integer totalInReviewTasks) {
            this.totalInReviewTasks = totalInReviewTasks;
        }

        public Integer getTotalObservingTasks() {
            return totalObservingTasks;
        }

        public void setTotalObservingTasks(Integer totalObservingTasks) {
            this.totalObservingTasks = totalObservingTasks;
        }
    }

    public class Channels {
        private List<String> hasNewActivity;
        private List<String> hasPriorityActivity;
        /**
         * Stored as a primitive, so it is 0 when absent. The getter boxes it and never returns
         * null, but passing null to the setter throws a NullPointerException on unboxing.
         */
        private int unreadBroadcastCount;

        public List<String> getHasNewActivity() {
            return hasNewActivity;
        }

        public void setHasNewActivity(List<String> hasNewActivity) {
            this.hasNewActivity = hasNewActivity;
        }

        public List<String> getHasPriorityActivity() { return hasPriorityActivity; }

        public void setHasPriorityActivity(List<String> hasPriorityActivity) { this.hasPriorityActivity = hasPriorityActivity; }

        public Integer getUnreadBroadcastCount() {
            return unreadBroadcastCount;
        }

        public void setUnreadBroadcastCount(Integer unreadBroadcastCount) {
            this.unreadBroadcastCount = unreadBroadcastCount;
        }
    }

    public class Dms {
        private List<String> hasNewActivity;

        public List<String> getHasNewActivity() {
            return hasNewActivity;
        }

        public void setHasNewActivity(List<String> hasNewActivity) {
            this.hasNewActivity = hasNewActivity;
        }
    }
}
