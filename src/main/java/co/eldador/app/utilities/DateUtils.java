/*
 * Formats, parses and compares dates for display, storing and due-date checks, mostly with
 * SimpleDateFormat, Calendar and Joda-Time. Most display and comparison methods first pass the
 * incoming Date through getDateOnDeviceTimeZone, which moves the instant forward by the device's
 * UTC offset, while the ISO methods, formatDateTime, formatDateAsSimpleDatestamp and
 * formatDateAsSimpleDateTimestamp use the date unchanged. nullDate and isNull share a
 * Long.MAX_VALUE marker that stands for "no date". Several formatters read the locale or 24-hour
 * setting from the application context, so that context must be available first.
 */
package co.eldador.app.utilities;

import android.os.Build;
import android.text.format.DateFormat;
import android.util.Log;

import co.eldador.app.FokoApplication;
import co.eldador.app.FokoConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Period;

public class DateUtils {

    private static final long DAYS_IN_A_YEAR           = 365;
    /**
     * 24 * 60 * 60 * 1000 ms; with DAYS_IN_A_YEAR, the one-year cutoff in formatDatePretty is
     * 31,536,000,000 ms.
     */
    private static final long MILLISECONDS_IN_A_DAY    = 86400000;
    private static final String MONTH_DAY_FORMAT       = "MMMM dd";
    private static final String MONTH_DAY_YEAR_FORMAT  = "MMM dd, yyyy";
    /**
     * Used for both formatting and parsing; the 'Z' is a quoted literal, so no zone is written or
     * read and the default time zone applies.
     */
    public static final String DATETIME_FORMAT         = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    public static final String TAG                     = "DateUtils";
    private static final String SIMPLE_TIME_STAMP      = "h:mm a";
    private static final String SIMPLE_DATETIMESTAMP   = "MMMM dd, HH:mm";
    private static final String SIMPLE_DATESTAMP       = "MMM d";
    private static final String SIMPLE_DATE_TIME_STAMP = "yyyyMMddHHmmss";

    /**
     * Returned by getTimePostedOffset when the gap is under one minute.
     */
    static final String JUST_NOW    = "Just now";

    public static String formatDatePretty(Date date) {
        date = getDateOnDeviceTimeZone(date);
        Date now = new Date();
        // Dates more than 365 days away in either direction get the locale's medium date with a
        // short time; nearer dates get month, day and time only.
        if(Math.abs(now.getTime() - date.getTime()) > DAYS_IN_A_YEAR * MILLISECONDS_IN_A_DAY){
            java.text.DateFormat sdf = SimpleDateFormat
                    .getDateTimeInstance(java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT);
            return sdf.format(date);
        } else {
            String format;
            if (DateFormat.is24HourFormat(FokoApplication.getContext())) {
                format = "MMM d, " + "HH:mm";
            } else {
                format = "MMM d, " + "hh:mm";
            }
            String template;
            // getBestDateTimePattern needs API 18; older devices use the raw skeleton, so field
            // order is not localized there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                template = DateFormat.getBestDateTimePattern(FokoApplication.getContext().getResources().getConfiguration().locale, format);
            } else {
                template = format;
            }
            SimpleDateFormat sdf = new SimpleDateFormat(template);
            return sdf.format(date);
        }
    }

    public static String formatDateAsMonthDay(Date date) {
        date = getDateOnDeviceTimeZone(date);
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_DAY_FORMAT, Locale.US);
        return sdf.format(date);
    }

    /**
     * Returns an empty string for null or the nullDate marker, so callers can store "no date"
     * without a null check.
     */
    public static String formatDate(Date date) {
        if(isNull(date)) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
        return sdf.format(date);
    }

    /**
     * Same pattern as formatDate but with no null or marker check.
     */
    public static String formatDateAsIsoTimestamp( Date date )
    {
        SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
        return sdf.format( date );
    }

    public static Date parseDate(String date) {
        if (date ==null || date.isEmpty()) return null;
        // If parsing fails, this initial value, the current time, is what gets returned; only null
        // or empty input yields null.
        Date parsedDate = new Date();
        try {
            SimpleDateFormat format = new SimpleDateFormat(DATETIME_FORMAT);
            parsedDate = format.parse(date);
        } catch (Exception e) {
            Log.e(TAG, "parseDate", e );
        }
        return parsedDate;
    }

    public static Date getDateInUTC(Date date) {
        TimeZone tz = TimeZone.getDefault();
        // Reverses getDateOnDeviceTimeZone: with a +2h offset, 7,200,000 ms is subtracted. The
        // offset is taken at the given instant, so DST is accounted for.
        return new Date( date.getTime() - tz.getOffset( date.getTime() ));
    }

    public static Date getDateOnDeviceTimeZone(Date date) {
        TimeZone tz = TimeZone.getDefault();
        // With an offset of -5h this subtracts 18,000,000 ms; the result is a shifted instant, not
        // a zone-aware value, so applying it twice shifts twice.
        return new Date(date.getTime() + tz.getOffset( date.getTime() ));
    }

    public static DateTime getDateTimeOnDeviceTimeZone(Date date) {
        // Unlike getDateOnDeviceTimeZone, keeps the instant and only attaches the default zone.
        return new DateTime( date, DateTimeZone.getDefault());
    }

    public static String getTimePostedOffset(Date startDate) {
        startDate = getDateOnDeviceTimeZone(startDate);
        DateTime start = new DateTime(startDate);
        DateTime end = DateTime.now();
        // The default Period type splits the gap into years, months, weeks, days, hours and
        // minutes; the first non-zero unit wins, and a start date in the future gives negative
        // counts.
        Period period = new Period(start, end);

        if (period.getYears() != 0) {
            return period.getYears() + " Y";
        }
        if (period.getMonths() != 0 ) {
            return period.getMonths() + " M";
        }
        if (period.getWeeks() != 0) {
            // Weeks are folded back into days: 2 weeks and 3 days give "17 D".
            return (period.getWeeks()*7 + period.getDays()) + " D";
        }
        if (period.getDays() != 0) {
            return period.getDays() + " D";
        }
        if (period.getHours() != 0) {
            return period.getHours() + " h";
        }
        if (period.getMinutes() != 0) {
            return period.getMinutes() + " m";
        }
        return JUST_NOW;
    }

    public static String getTimePosted(Date posted) {
        posted = getDateOnDeviceTimeZone(posted);

        Date now = new Date();
        Calendar nowCalendar = Calendar.getInstance();
        Calendar postedCalendar = Calendar.getInstance();
        nowCalendar.setTime(now);
        postedCalendar.setTime(posted);


        String template;
        java.text.DateFormat format;
        Locale loc = FokoApplication.getContext().getResources().getConfiguration().locale;
        // 182 days is 15,724,800,000 ms; older posts show month and year only.
        if(now.getTime() - posted.getTime() > 182 * MILLISECONDS_IN_A_DAY) {
            String yrMonthStr = "MMM yyyy";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                template = DateFormat.getBestDateTimePattern(loc, yrMonthStr);
            } else {
                template = yrMonthStr;
            }
            format = new SimpleDateFormat(template);
        }
        else if(now.getTime() - posted.getTime() < MILLISECONDS_IN_A_DAY
                && nowCalendar.get(Calendar.DAY_OF_MONTH) == postedCalendar.get(Calendar.DAY_OF_MONTH)) {
                //Time of day in the device's format
                format = DateFormat.getTimeFormat(FokoApplication.getContext());
        }
        else{
            String monthDayStr = "MMM d";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                template = DateFormat.getBestDateTimePattern(loc, monthDayStr);
            } else {
                template = monthDayStr;
            }
            format = new SimpleDateFormat(template);
        }
        return format.format(posted);
    }

    public static boolean isNearlyOverdue(Date deadline) {
        deadline = getDateOnDeviceTimeZone(deadline);
        Date now = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(now);
        // The offset is FokoConstants.DUE_DATE_WARNING_LIMIT_HOURS hours; a deadline already in
        // the past is also reported as nearly overdue.
        cal.add(Calendar.HOUR, FokoConstants.DUE_DATE_WARNING_LIMIT_HOURS);
        Date nowWith2HoursOffset = cal.getTime();
        return deadline.before(nowWith2HoursOffset);

    }

    public static String formatDateAsSimpleDateTimestamp(Date date ) {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_DATE_TIME_STAMP, Locale.getDefault());
        return sdf.format( date );
    }

    /**
     * Uses a 12-hour clock regardless of device setting, after the device-zone shift.
     */
    public static String formatDateAsSimpleTimestamp(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_TIME_STAMP, Locale.getDefault());
        date = getDateOnDeviceTimeZone(date);
        return sdf.format(date);
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_DATETIMESTAMP);
        return sdf.format( date );
    }

    public static String formatDateAsSimpleDatestamp( Date date ) {
        SimpleDateFormat sdf = new SimpleDateFormat(SIMPLE_DATESTAMP );
        return sdf.format( date );
    }

    /**
     * isToday is given the unshifted date because it applies the shift itself; the shift here is
     * for the printed value only.
     */
    public static String formatDateAsDateTime(Date date) {
        java.text.DateFormat sdf;
        if (isToday(date)) {
            sdf = DateFormat.getTimeFormat(FokoApplication.getContext());
        } else {
            sdf = new SimpleDateFormat(SIMPLE_DATESTAMP, Locale.getDefault());
        }
        date = getDateOnDeviceTimeZone(date);
        return sdf.format(date);
    }


    public static String formatDateAsMonthDayYear(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat(MONTH_DAY_YEAR_FORMAT, Locale.getDefault());
        date = getDateOnDeviceTimeZone(date);
        return sdf.format(date);
    }

    /**
     * Unlike parseDate, returns null when parsing fails.
     */
    public static Date parseDateAsMonthDayYear(String stringDate) {
        if (stringDate == null || stringDate.isEmpty()) return null;
        Date parsedDate = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(MONTH_DAY_YEAR_FORMAT);
            parsedDate = format.parse(stringDate);
        } catch (Exception e) {
            Log.e(TAG, "parseDate", e );
        }
        return parsedDate;
    }

    // Long.MAX_VALUE is the sentinel produced by nullDate()
    public static Boolean isNull(Date date) {
        return date == null || date.getTime() == Long.MAX_VALUE;
    }

    /**
     * Pairs with isNull; formatDate turns this marker into an empty string.
     */
    public static Date nullDate() {
        return new Date(Long.MAX_VALUE);
    }

    public static int getDateDifference (DateTime from, DateTime to) {
        // Counts calendar-day boundaries: 23:00 on one day to 01:00 the next gives 1, and a "to"
        // before "from" gives a negative count.
        return Days.daysBetween(from.withTimeAtStartOfDay(),
                to.withTimeAtStartOfDay()).getDays();
    }

    /**
     * Epoch zero, 1 January 1970 UTC.
     */
    public static Date distantDate() {
        return new Date(0);
    }

    public static boolean isToday(Date date) {
        if (date == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        // Compares "MMM d" strings, so the year is not checked: the same month and day in another
        // year also counts as today.
        String today = formatDateAsSimpleDatestamp( cal.getTime() );
        Date dueDate = getDateOnDeviceTimeZone(date);
        return today.equals( formatDateAsSimpleDatestamp( dueDate ) );
    }

    public static boolean isPast(Date date) {
        if (date == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        date = getDateOnDeviceTimeZone(date);
        return date.before( cal.getTime() );
    }

    public static boolean isFuture(Date date) {
        if (date == null) {
            return false;
        }
        Calendar cal = Calendar.getInstance();
        date = getDateOnDeviceTimeZone(date);
        return date.after( cal.getTime() );
    }

    public static boolean isInCurrentWeek(Date date) {
        if (date == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // WEEK_OF_YEAR follows the default locale's first-day-of-week rules; the year check keeps
        // week 10 of two different years apart.
        int currentWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int currentYear = calendar.get(Calendar.YEAR);
        calendar = Calendar.getInstance();
        date = getDateOnDeviceTimeZone(date);
        calendar.setTime(date);
        int dateWeek = calendar.get(Calendar.WEEK_OF_YEAR);
        int dateYear = calendar.get(Calendar.YEAR);
        return currentWeek == dateWeek && currentYear == dateYear;
    }

    public static long getDifferenceFromCurrentTimeInSeconds(Date date) {
        // Positive for past dates, negative for future ones; integer division drops any fraction
        // of a second.
        return (Calendar.getInstance().getTime().getTime() - date.getTime())/ 1000;
    }

    public static int getDate( String formatString, Date date ) {
        // The pattern must format to digits only, such as "yyyy" or "MM", or parseInt throws
        // NumberFormatException.
        SimpleDateFormat sdf = new SimpleDateFormat( formatString );
        return Integer.parseInt( sdf.format(date) );
    }

    public static Date getDate( int year, int month, int date ) {
        Calendar cal = Calendar.getInstance();
        // Month is zero-based as in Calendar; hour, minute, second and millisecond keep the
        // current time's values.
        cal.set( year, month, date );
        return cal.getTime();
    }

    public static int getYear( Date date ) {
        Calendar cal = Calendar.getInstance();
        cal.setTime( date );
        return cal.get( Calendar.YEAR );
    }

    public static int getMonth( Date date ) {
        Calendar cal = Calendar.getInstance();
        cal.setTime( date );
        return cal.get( Calendar.MONTH );
    }

    public static int getDate( Date date ) {
        Calendar cal = Calendar.getInstance();
        cal.setTime( date );
        return cal.get( Calendar.DATE );
    }

    public static Date getNextDate( Date date ) {
        Calendar cal = Calendar.getInstance();
        cal.setTime( date );
        // Adds one calendar day, rolling month and year, so 31 December goes to 1 January.
        cal.add( Calendar.DATE, 1 );
        return cal.getTime();
    }
}
