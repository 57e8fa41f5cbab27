/*
 * Fetches the task events of the current community for a window around a shown month, then colours
 * the CalendarView's days and sorts project ids by the user's role. setCalendarTaskStatusColors
 * posts a loading event, requests the events and, on success, runs two steps. First it builds a
 * day-key to status-colour map and turns it into scheme Calendars for the view. Then it splits
 * project ids into assignee and reviewer lists and posts them in a completion event. The
 * constructor also decides whether the device counts as a tablet, from the physical screen
 * diagonal.
 */
package co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.viewholders;

import android.util.DisplayMetrics;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.network.NetworkCompletion;
import co.eldador.app.network.task.TaskNetworkController;
import co.eldador.app.network.task.response.TaskCalendarEventsResponse;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.CalendarEventsSyncCompletedEvent;
import co.eldador.app.newLayout.tasks.fokoudTask.taskCalendar.events.TaskCalendarLoadingEvent;
import co.eldador.app.utilities.DateUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTimeComparator;

public class TaskCalendarViewModel extends TaskCalendarBaseViewModel implements TaskCalendarViewModelProtocol {

    private static final int FIRST_DATE_OF_MONTH = 1;
    private static final int WEEKS_TO_BE_SUBTRACTED = -2;
    private static final int WEEKS_TO_BE_ADDED = 6;
    /**
     * Compared with the physical screen diagonal in inches, not with pixels or dp.
     */
    private static final double TABLET_MINIMUM_DIAGONAL_INCHES = 6.5;
    /**
     * Compares only the date part, so the day walk in getCalendarEventStatusColorMap includes the
     * end day whatever its time of day.
     */
    private static final DateTimeComparator DATE_TIME_COMPARATOR = DateTimeComparator.getDateOnlyInstance();

    /**
     * Handed in by the caller and returned as is, so the caller and this view model share the same
     * LiveData.
     */
    private final MutableLiveData<Boolean> mIsTodayClicked;
    /**
     * Starts with the constructor value and is set to false by the first
     * setCalendarTaskStatusColors call.
     */
    private boolean mIsCalendarInitialLoad;
    /**
     * Both id lists are replaced by new lists on each successful fetch, not cleared, so lists
     * already posted in earlier events are left alone.
     */
    private List<String> mAssignedProjectIds;
    private List<String> mReviewingProjectIds;
    /**
     * Passed along in every CalendarEventsSyncCompletedEvent, on success and on failure.
     */
    private boolean mIsMonthChanged;
    private final boolean mIsTablet;

    /**
     * FokoApplication.getTopActivity() must return an activity here, because its default display
     * metrics are read to size the screen.
     */
    public TaskCalendarViewModel(boolean isCalendarInitialLoad,
                                 MutableLiveData<Boolean> isTodayClicked) {
        this.mIsTodayClicked = isTodayClicked;
        this.mIsCalendarInitialLoad = isCalendarInitialLoad;

        DisplayMetrics metrics = new DisplayMetrics();
        FokoApplication.getTopActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);

        // Pixels divided by dots per inch gives inches per side; for example 1080 x 2160 px at 420
        // dpi gives about 2.57 and 5.14 inches, a diagonal near 5.75, so not a tablet.
        float yInches= metrics.heightPixels/metrics.ydpi;
        float xInches= metrics.widthPixels/metrics.xdpi;
        double diagonalInches = Math.sqrt(xInches*xInches + yInches*yInches);

        mIsTablet = diagonalInches >= TABLET_MINIMUM_DIAGONAL_INCHES;
    }

    @Override
    public boolean isCalendarInitialLoad() {
        return mIsCalendarInitialLoad;
    }

    @Override
    public void setCalendarTaskStatusColors(final CalendarView calendarView, int year, int month) {
        // Cleared before the request starts, so the flag is false even if the fetch later fails.
        this.mIsCalendarInitialLoad = false;

        // Fetch range spans from two weeks before to six weeks after the first day of the month
        final Date startDate = getStartDate(year, month);

        final Date endDate = getEndDate(year, month);

        // On failure handleError logs and posts a CalendarEventsSyncCompletedEvent with empty
        // project id lists, so this loading event is always followed by a completion event.
        EventBus.getDefault().post(new TaskCalendarLoadingEvent());

        // The community id is read when the call is made; the callback keeps startDate, endDate
        // and calendarView from this call.
        TaskNetworkController.getCalendarTaskEvents(FokoSession.getInstance().getCurrentCommunityId(), startDate, endDate, new NetworkCompletion<List<TaskCalendarEventsResponse>>(FokoApplication.getTopActivity()) {
            @Override
            public void handleSuccess(List<TaskCalendarEventsResponse> calendarEvents) {
                // The scheme is applied to the view before the completion event is posted, so
                // listeners of that event see an already coloured calendar.
                generateCalendarTaskStatusScheme(calendarView, startDate, endDate, calendarEvents);
                filterCalendarEvents(calendarEvents);
            }

            @Override
            public void handleError(Throwable throwable) {
                Log.e(getClass().getName(), "Unable to fetch task calendar events", throwable);
                EventBus.getDefault().post(new CalendarEventsSyncCompletedEvent(new ArrayList<String>(), new ArrayList<String>(), mIsMonthChanged));
            }
        });
    }

    @Override
    public void setIsMonthChanged(boolean isMonthChanged) {
        mIsMonthChanged = isMonthChanged;
    }

    @Override
    public MutableLiveData<Boolean> isTodayClicked() {
        return mIsTodayClicked;
    }

    @Override
    public boolean isTablet() {
        return mIsTablet;
    }

    /**
     * Takes the first of the month from getCalendar and moves it back by two weeks.
     */
    private Date getStartDate(int year, int month) {
        GregorianCalendar gregorianCalendar = getCalendar(year, month);
        gregorianCalendar.add(GregorianCalendar.WEEK_OF_YEAR, WEEKS_TO_BE_SUBTRACTED);
        return gregorianCalendar.getTime();
    }

    private Date getEndDate(int year, int month) {
        GregorianCalendar gregorianCalendar = getCalendar(year, month);
        gregorianCalendar.add(GregorianCalendar.WEEK_OF_YEAR, WEEKS_TO_BE_ADDED);
        return gregorianCalendar.getTime();
    }

    /**
     * Starts from the current moment, so the time of day is kept. The day is set to 1 before the
     * month and year, so the date stays valid in every month. The month argument is 1-based; for
     * example 3 becomes Calendar.MARCH (2).
     */
    private GregorianCalendar getCalendar(int year, int month) {
        GregorianCalendar gregorianCalendar = (GregorianCalendar) GregorianCalendar.getInstance();
        gregorianCalendar.set(GregorianCalendar.DAY_OF_MONTH, FIRST_DATE_OF_MONTH);
        gregorianCalendar.set(GregorianCalendar.MONTH, fromCalendarMonth(month));
        gregorianCalendar.set(GregorianCalendar.YEAR, year);
        return gregorianCalendar;
    }

    /**
     * addSchemeDate is called even with an empty map, when there are no events or the list is
     * null.
     */
    private void generateCalendarTaskStatusScheme(CalendarView calendarView, Date startDate, Date endDate, List<TaskCalendarEventsResponse> calendarEvents) {
        HashMap<String, Calendar> schemeMap = new HashMap<>();
        if (calendarEvents != null && !calendarEvents.isEmpty()) {
            Map<String, FokoTypes.TaskCalendarEventStatusColor> calendarEventStatusColorMap = getCalendarEventStatusColorMap(startDate, endDate, calendarEvents);
            convertToCalendarScheme(schemeMap, calendarEventStatusColorMap);
        }

        calendarView.addSchemeDate(schemeMap);
    }

    /**
     * Only the role ASSIGNEE goes to the assigned list; any other role goes to the reviewing list.
     * Repeated project ids are dropped with contains(), and the order of first appearance is kept.
     */
    private void filterCalendarEvents(List<TaskCalendarEventsResponse> calendarEventsResponses) {
        mAssignedProjectIds = new ArrayList<>();
        mReviewingProjectIds = new ArrayList<>();

        for (TaskCalendarEventsResponse calendarEventsResponse : calendarEventsResponses) {
            if (calendarEventsResponse.getParticipantRole().equals(FokoTypes.TaskRole.ASSIGNEE.toString())) {
                if (!mAssignedProjectIds.contains(calendarEventsResponse.getProjectId())) {
                    mAssignedProjectIds.add(calendarEventsResponse.getProjectId());
                }
            } else {
                if (!mReviewingProjectIds.contains(calendarEventsResponse.getProjectId())) {
                    mReviewingProjectIds.add(calendarEventsResponse.getProjectId());
                }
            }
        }

        EventBus.getDefault().post(new CalendarEventsSyncCompletedEvent(mAssignedProjectIds, mReviewingProjectIds, mIsMonthChanged));
    }

    /**
     * Walks every day from each event's start to its end and gives each day key one status colour.
     * When several events cover one day, the colour with the smaller getPriority() wins, and an
     * equal priority keeps the colour that came first.
     */
    private Map<String, FokoTypes.TaskCalendarEventStatusColor> getCalendarEventStatusColorMap(Date startDate, Date endDate, List<TaskCalendarEventsResponse> calendarEvents) {
        Map<String, FokoTypes.TaskCalendarEventStatusColor> taskCalendarEventStatusColorMap = new HashMap<>();
        Date today = new Date();

        for (TaskCalendarEventsResponse calendarEvent : calendarEvents) {
            // An event with no start or end date is stretched to the fetch window's start or end.
            // Events that have their own dates are used as they are, even outside the window.
            Date calendarEventStartDate = DateUtils.getDateOnDeviceTimeZone(calendarEvent.getStartDate() != null ? calendarEvent.getStartDate() : startDate);
            Date calendarEventEndDate = DateUtils.getDateOnDeviceTimeZone(calendarEvent.getEndDate() != null ? calendarEvent.getEndDate() : endDate);
            // The colour is found from the event's own end date, which may be null, not from the
            // stretched end used for the walk.
            FokoTypes.TaskCalendarEventStatusColor taskCalendarEventStatusColor = getTaskCalendarEventStatusColor(today, calendarEvent, calendarEvent.getEndDate());
            while (DATE_TIME_COMPARATOR.compare(calendarEventStartDate, calendarEventEndDate) <= 0) {
                String dateAsKey = getDateAsKey(calendarEventStartDate);

                // A null colour (an unknown status) still walks the days but writes nothing.
                if (taskCalendarEventStatusColor != null) {
                    FokoTypes.TaskCalendarEventStatusColor mapValue = taskCalendarEventStatusColorMap.get(dateAsKey);
                    if (mapValue == null || (mapValue.getPriority() > taskCalendarEventStatusColor.getPriority())) {
                        taskCalendarEventStatusColorMap.put(dateAsKey, taskCalendarEventStatusColor);
                    }
                }

                calendarEventStartDate = DateUtils.getNextDate(calendarEventStartDate);
            }
        }

        return taskCalendarEventStatusColorMap;
    }

    /**
     * Splits each key back into year, month and day, so it depends on the hyphen format built by
     * getDateAsKey.
     */
    private void convertToCalendarScheme(Map<String, Calendar> schemeMap, Map<String, FokoTypes.TaskCalendarEventStatusColor> taskCalendarEventStatusColorMap) {
        for (Map.Entry<String, FokoTypes.TaskCalendarEventStatusColor> item : taskCalendarEventStatusColorMap.entrySet()) {
            String[] date = item.getKey().split(FokoApplication.getContext().getResources().getString(R.string.hyphen));
            int color = item.getValue().getColor();
            Calendar calendar = getCalendar(Integer.valueOf(date[0]), Integer.valueOf(date[1]), Integer.valueOf(date[2]), color);
            schemeMap.put(calendar.toString(), calendar);
        }
    }

    /**
     * ACTIVE events are past due when their end is before now and not past due when they have no
     * end. INACTIVE and PENDING both map to INACTIVE. Any other status gives null and is not
     * drawn.
     */
    private FokoTypes.TaskCalendarEventStatusColor getTaskCalendarEventStatusColor(Date today, TaskCalendarEventsResponse calendarEvent, Date endDate) {
        FokoTypes.TaskCalendarEventStatusColor taskCalendarEventStatusColor = null;
        if (calendarEvent.getStatus().equals(FokoTypes.TaskCalendarEventStatus.ACTIVE.getValue())) {
            if (endDate != null) {
                Date calendarEventEndDate = DateUtils.getDateOnDeviceTimeZone(endDate);
                // before() compares full instants, so an event ending earlier today already counts
                // as past due.
                taskCalendarEventStatusColor = calendarEventEndDate.before(today) ? FokoTypes.TaskCalendarEventStatusColor.ACTIVE_PAST_DUE : FokoTypes.TaskCalendarEventStatusColor.ACTIVE_NOT_PAST_DUE;
            } else {
                taskCalendarEventStatusColor = FokoTypes.TaskCalendarEventStatusColor.ACTIVE_NOT_PAST_DUE;
            }
        } else if (calendarEvent.getStatus().equals(FokoTypes.TaskCalendarEventStatus.INACTIVE.getValue())
                || calendarEvent.getStatus().equals(FokoTypes.TaskCalendarEventStatus.PENDING.getValue())) {
            taskCalendarEventStatusColor = FokoTypes.TaskCalendarEventStatusColor.INACTIVE;
        }
        return taskCalendarEventStatusColor;
    }

    /**
     * Builds a year-month-day key with the hyphen resource, adding one to the month from
     * DateUtils.
     */
    private String getDateAsKey(Date date) {
        return DateUtils.getYear(date) + FokoApplication.getContext().getResources().getString(R.string.hyphen) + toCalendarMonth(DateUtils.getMonth(date)) + FokoApplication.getContext().getResources().getString(R.string.hyphen) + DateUtils.getDate(date);
    }

    private Calendar getCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    /**
     * Turns the CalendarView's 1-based month into the 0-based GregorianCalendar month;
     * toCalendarMonth does the reverse.
     */
    private int fromCalendarMonth(int month) {
        return month - 1;
    }

    private int toCalendarMonth(int month) {
        return month + 1;
    }
}
