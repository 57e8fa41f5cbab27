/*
 * Shows the search filters as one RecyclerView list of four sections in fixed order (time, users,
 * hashtags, places), each a header row followed by its rows, and edits them in place on a
 * SearchModelController shared with the search screen. The adapter reads section sizes from the
 * controller on every position lookup, so changing a controller list and then notifying the
 * adapter is all a refresh takes. Tapping a non-time header posts a FilterHeaderClickEvent on the
 * default EventBus, and a later FilterDoneEvent copies the chosen ids into the controller and
 * redraws. Time rows write start and end dates, and the custom row opens two date pickers.
 */
package co.eldador.app.search;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.eldador.app.FokoTypes;
import co.eldador.app.R;
import co.eldador.app.dao.Place;
import co.eldador.app.dao.User;
import co.eldador.app.search.events.FilterDoneEvent;
import co.eldador.app.ui.fragments.BaseFragment;
import co.eldador.app.utilities.DateUtils;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;

/**
 * Displays all the filters that a user can filter searches by.
 */

public class SearchFiltersFragment extends BaseFragment {

    /**
     * Filled by ButterKnife in onCreateView, which then attaches the layout manager and the
     * adapter.
     */
    @BindView(R.id.settings)
    RecyclerView mFiltersRecyclerView;

    private AppCompatActivity actionBarActivity;
    private SearchFiltersAdapter mAdapter;
    /**
     * Set by newInstance and not saved in the arguments bundle; the adapter is given the same
     * reference, so its edits land in this controller.
     */
    private SearchModelController mModelController;
    /**
     * Shared by both date listeners: each sets year, month and day on it, keeps the time of day
     * from when the fragment was constructed, and reads the result as a Date.
     */
    private final Calendar mCalendar = Calendar.getInstance();

    /**
     * Hands over the controller by direct field assignment with an empty arguments bundle, so the
     * controller does not survive the system re-creating the fragment.
     */
    public static SearchFiltersFragment newInstance(SearchModelController modelController) {
        SearchFiltersFragment searchFiltersFragment = new SearchFiltersFragment();
        searchFiltersFragment.mModelController = modelController;
        searchFiltersFragment.setArguments(new Bundle());
        return searchFiltersFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required for onCreateOptionsMenu and onOptionsItemSelected to be called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_filter, container, false);
        // Must run before mFiltersRecyclerView is used below, since it is null until bound.
        ButterKnife.bind(this, view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mFiltersRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new SearchFiltersAdapter();
        mFiltersRecyclerView.setAdapter(mAdapter);
        // A fragment the system re-creates has no controller: it takes its search screen's, or a
        // new one.
        if (mModelController == null) {
            mModelController = getActivity() instanceof SearchActivity
                    ? ((SearchActivity) getActivity()).mModelController : new SearchModelController();
        }
        // Placed after the fallback so the adapter has a controller before the list first asks for
        // its item count.
        mAdapter.setSearchModelController(mModelController);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items added by the activity or other fragments, so only this screen's menu shows.
        menu.clear();
        inflater.inflate(R.menu.menu_search_filters, menu);
        actionBarActivity = (AppCompatActivity) getActivity();
        // The title changes only when the host is SearchActivity; under any other activity the bar
        // keeps its title.
        if (getActivity() instanceof SearchActivity) {
            actionBarActivity.getSupportActionBar().setTitle(R.string.filter_view_title);
            actionBarActivity.getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
        // Resource id 0 removes the item's icon.
        menu.findItem(R.id.action_clear_filters).setIcon(0);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // Up (home) and clear-all share one path: both reset time to all time, empty the user,
            // tag and place lists, pop this fragment and turn off the up arrow. They differ only
            // in order: home pops before clearing, clear-all clears before popping.
            case R.id.action_clear_filters:
            case android.R.id.home:
                if (id == android.R.id.home) {
                    this.getParentFragmentManager().popBackStackImmediate();
                    ((AppCompatActivity) getActivity()).getSupportActionBar()
                            .setDisplayHomeAsUpEnabled(false);
                }
                Log.i("Filters Fragment", "Clicked clear all");
                mAdapter.resetTimeSelection();
                mAdapter.clearFilters();
                if (id != android.R.id.home) {
                    this.getParentFragmentManager().popBackStackImmediate();
                    ((AppCompatActivity) getActivity()).getSupportActionBar()
                            .setDisplayHomeAsUpEnabled(false);
                }
                return true;
        }
        // Any other item is left for the activity or other fragments to handle.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration lasts until onDestroy rather than onPause, so events also arrive while
        // paused, and the check avoids a second registration when the fragment resumes again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Computes rows by arithmetic over the controller's list sizes instead of keeping a row list.
     * Each section is a header followed by its rows; the time section always has four rows, and
     * each other section has one row per id or tag.
     */
    public class SearchFiltersAdapter extends RecyclerView.Adapter {

        /**
         * Time rows and the time header get their own view types because they use a different row
         * layout and have no editing action.
         */
        private static final int ITEM_VIEW_TYPE_TIME_HEADER = 0;
        private static final int ITEM_VIEW_TYPE_TIME_ITEM = 1;
        private static final int ITEM_VIEW_TYPE_HEADER = 2;
        private static final int ITEM_VIEW_TYPE_ITEM = 3;

        /**
         * Section numbers, which are also their display order; getHeaderPosition and getSection
         * depend on this order.
         */
        public static final int TIME_SECTION = 0;
        public static final int USER_SECTION = 1;
        public static final int HASHTAG_SECTION = 2;
        public static final int LOCATION_SECTION = 3;

        private SearchModelController mModelController;

        /**
         * Its length is the number of header rows that getItemCount adds.
         */
        private final int[] sectionList = {
                TIME_SECTION, USER_SECTION, HASHTAG_SECTION, LOCATION_SECTION
        };

        // Time range filter
        public static final int TIME_ITEM_ALL_TIME = 0;
        /**
         * Row offsets inside the time section, also stored as the controller's selected date
         * filter; the row whose offset matches shows its action icon.
         */
        public static final int TIME_ITEM_DAY = 1;
        public static final int TIME_ITEM_WEEK = 2;
        public static final int TIME_ITEM_CUSTOM = 3;


        /**
         * Formats dates for display as year/month/day with slashes; used only by dateRangeString.
         */
        DateFormat fromServer = new SimpleDateFormat("yyyy/MM/dd");

        public void setSearchModelController(SearchModelController modelController) {
            this.mModelController = modelController;
        }

        /**
         * Maps a section to its header string resource; throws for any number outside the four
         * sections.
         */
        private int getSectionHeader(int section) {
            int headerRes;
            switch (section) {
                case TIME_SECTION:
                    headerRes = R.string.time_filter_header;
                    break;
                case USER_SECTION:
                    headerRes = R.string.user_filter_header;
                    break;
                case HASHTAG_SECTION:
                    headerRes = R.string.hashtag_filter_header;
                    break;
                case LOCATION_SECTION:
                    headerRes = R.string.location_filter_header;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown filter section:" + section);
            }
            return headerRes;
        }

        /**
         * Row count of a section, not counting its header; it reads the controller live, so it
         * changes as soon as a list does.
         */
        private int getSectionCount(int section) {
            switch (section) {
                case TIME_SECTION:
                    return 4;
                case USER_SECTION:
                    return mModelController.getUserIds().size();
                case HASHTAG_SECTION:
                    return mModelController.getTags().size();
                case LOCATION_SECTION:
                    return mModelController.getPlaceIds().size();
                default:
                    throw new IllegalStateException("Unknown section: " + section);
            }
        }

        /**
         * Get the section of the requested position.
         * This method assumes the sections in following order:
         * (0) Time
         * (1) User
         * (2) Tag
         * (3) Place
         * @param position The position the requester is querying
         * @return The section the position represents
         */
        private int getSection(int position) {
            // Tests the later sections first: a position at or past a section's header belongs to
            // that section unless it reaches the next header. With 2 users, 1 tag and 3 places,
            // headers sit at 5, 8 and 10, so position 9 is a hashtag row and position 4 is a time
            // row.
            int locationHeaderPosition =
                    getHeaderPosition(LOCATION_SECTION);
            int hashtagHeaderPosition =
                    getHeaderPosition(HASHTAG_SECTION);
            int userHeaderPosition =
                    getHeaderPosition(USER_SECTION);
            if (position >= locationHeaderPosition) {
                return LOCATION_SECTION;
            } else if (position >= hashtagHeaderPosition) {
                return HASHTAG_SECTION;
            } else if (position >= userHeaderPosition) {
                return USER_SECTION;
            } else return TIME_SECTION;
        }

        /**
         * Get the header position for a section.
         * This method assumes the sections in following order:
         * (0) Time
         * (1) User
         * (2) Tag
         * (3) Place
         * @param section the section to query for. Supported sections limited to filter types
         * @return The adapter position of the section's header, 0 for unknown sections
         */
        private int getHeaderPosition(int section) {
            // The cases fall through with no break: each adds one header plus the rows of the
            // section before it, then continues into the earlier cases. Time has no case and stays
            // 0. With 2 users and 1 tag, the place header is (1+1) + (1+2) + (1+4) = 10.
            int position = 0;
            switch (section) {
                case LOCATION_SECTION:
                    position += 1 + getSectionCount(HASHTAG_SECTION);
                case HASHTAG_SECTION:
                    position += 1 + getSectionCount(USER_SECTION);
                case USER_SECTION:
                    position += 1 + getSectionCount(TIME_SECTION);
            }
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            int section = getSection(position);
            // A row is a header only when it sits exactly on its section's header position; every
            // other row in the section is an item.
            boolean isHeader = getHeaderPosition(section) == position;
            if (section == TIME_SECTION) return (isHeader) ? ITEM_VIEW_TYPE_TIME_HEADER
                    : ITEM_VIEW_TYPE_TIME_ITEM;
            else return (isHeader) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v;
            // Both header types share one layout, while time rows use a plain item layout and the
            // other sections use a removable one.
            switch (viewType) {
                case ITEM_VIEW_TYPE_TIME_HEADER:
                case ITEM_VIEW_TYPE_HEADER:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_filter_header, parent, false);
                    return new FilterHeaderHolder(v);
                case ITEM_VIEW_TYPE_TIME_ITEM:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_filter, parent, false);
                    return new FilterItemHolder(v);
                case ITEM_VIEW_TYPE_ITEM:
                    v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_filter_removable, parent, false);
                    return new FilterItemHolder(v);
                default:
                    throw new IllegalStateException("Unknown viewType:" + viewType);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int section = getSection(position);
            int viewType = getItemViewType(position);
            switch (viewType) {
                case ITEM_VIEW_TYPE_TIME_HEADER:
                    FilterHeaderHolder timeHeaderHolder = (FilterHeaderHolder) viewHolder;
                    timeHeaderHolder.headerName.setText(getSectionHeader(section));
                    // The time header hides its icon and gets no click listener; it has its own
                    // view type, so it never reuses a holder that carries a header listener.
                    timeHeaderHolder.actionIcon.setVisibility(View.INVISIBLE);
                    break;
                case ITEM_VIEW_TYPE_HEADER:
                    FilterHeaderHolder headerHolder = (FilterHeaderHolder) viewHolder;
                    headerHolder.headerName.setText(getSectionHeader(section));
                    headerHolder.actionIcon.setVisibility(View.VISIBLE);
                    // The section is captured at each bind, so a recycled holder reports the
                    // section it was last bound for.
                    headerHolder.itemView.setOnClickListener(v -> onHeaderClick(headerHolder, section));
                    break;
                case ITEM_VIEW_TYPE_TIME_ITEM:
                    FilterItemHolder timeItemHolder = (FilterItemHolder) viewHolder;
                    // The time header is at position 0, so rows 1 to 4 give offsets 0 to 3,
                    // matching the TIME_ITEM constants.
                    int timeSection = position - getHeaderPosition(TIME_SECTION) - 1;
                    switch (timeSection) {
                        case TIME_ITEM_ALL_TIME:
                            timeItemHolder.itemName.setText(R.string.time_filter_all);
                            break;
                        case TIME_ITEM_DAY:
                            timeItemHolder.itemName.setText(R.string.time_filter_day);
                            break;
                        case TIME_ITEM_WEEK:
                            timeItemHolder.itemName.setText(R.string.time_filter_week);
                            break;
                        case TIME_ITEM_CUSTOM:
                            // Shows the chosen range only when custom mode is on and the
                            // controller reports dates set; otherwise the row shows the generic
                            // date range label.
                            if (mModelController.getDateIsCustom() && mModelController.datesSelected())
                                timeItemHolder.itemName.setText(dateRangeString(
                                        mModelController.getStartDate(),
                                        mModelController.getEndDate()));
                            else timeItemHolder.itemName.setText(R.string.time_filter_date_range);
                            break;
                    }
                    // Compares against the same 0 to 3 offsets that setSelectedDateFilter stores.
                    timeItemHolder.actionIcon
                            .setVisibility((timeSection == mModelController.getSelectedDateFilter())
                                    ? View.VISIBLE
                                    : View.INVISIBLE);
                    timeItemHolder.itemView.setOnClickListener(v ->
                            onTimeItemClick(timeItemHolder, timeSection));
                    break;
                case ITEM_VIEW_TYPE_ITEM:
                    FilterItemHolder itemHolder = (FilterItemHolder) viewHolder;
                    // Index into the section's list is the row position minus its header position
                    // minus one; with the user header at 5, position 6 reads user index 0.
                    int id = position - getHeaderPosition(section) - 1;
                    String objectId = "";
                    switch (section) {
                        case HASHTAG_SECTION:
                            objectId = mModelController.getTags().get(id);
                            itemHolder.itemName.setText(objectId);
                            break;
                        case LOCATION_SECTION:
                            // Places and users are stored as ids, so their display names are read
                            // through the content resolver at bind time; tags are shown as stored.
                            objectId = mModelController.getPlaceIds().get(id);
                            Place place =
                                    Place.getPlaceWithId(objectId, getContext().getContentResolver());
                            itemHolder.itemName.setText(place.getName());
                            break;
                        case USER_SECTION:
                            objectId = mModelController.getUserIds().get(id);
                            User user =
                                    User.getUserWithId(objectId, getContext().getContentResolver());
                            itemHolder.itemName.setText(user.getName());
                            break;
                    }
                    // Copied into an effectively final local so the lambda can capture it.
                    String finalObjectId = objectId;
                    itemHolder.itemView.setOnClickListener(v ->
                            onFilterItemClick(itemHolder, finalObjectId, section));
                    break;
                default:
                    throw new IllegalArgumentException("Unknown view type:" + viewType);
            }
        }

        /**
         * Redraws every row; the section and count arguments are not used.
         */
        public void sectionUpdated(int section, int count) {
            notifyDataSetChanged();
        }

        /**
         * Replaces the three lists with new empty ones instead of clearing them in place; the time
         * settings are left unchanged.
         */
        public void clearFilters() {
            mModelController.setUserIds(new ArrayList<>());
            mModelController.setTags(new ArrayList<>());
            mModelController.setPlaceIds(new ArrayList<>());
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // One header per section plus each section's rows: with 2 users, 1 tag and 3 places
            // that is 4 + 4 + 2 + 1 + 3 = 14.
            int count = sectionList.length;
            for (int section : sectionList) {
                count += getSectionCount(section);
            }
            return count;
        }

        /**
         * Posts the filter type for the tapped section; any section other than user, hashtag or
         * place posts nothing.
         */
        private void onHeaderClick(FilterHeaderHolder holder, int section) {
            Log.i("Filter Header Clicked", section + "");
            switch (section) {
                case USER_SECTION:
                    EventBus.getDefault().post(new
                            FilterHeaderClickEvent(FokoTypes.FilterSearchType.USERS));
                    break;
                case HASHTAG_SECTION:
                    EventBus.getDefault().post(new
                            FilterHeaderClickEvent(FokoTypes.FilterSearchType.TAGS));
                    break;
                case LOCATION_SECTION:
                    EventBus.getDefault().post(new
                            FilterHeaderClickEvent(FokoTypes.FilterSearchType.PLACES));
                    break;
            }
        }

        private String dateRangeString(Date startDate, Date endDate) {
            return String.format("%s - %s", fromServer.format(startDate), fromServer
                    .format(endDate));
        }

        /**
         * Restores the defaults (no dates, all time selected, not custom), then redraws the time
         * rows.
         */
        public void resetTimeSelection() {
            mModelController.setEndDate(null);
            mModelController.setStartDate(null);
            mModelController.setSelectedDateFilter(TIME_ITEM_ALL_TIME);
            mModelController.setDateIsCustom(false);
            didSetTimeSelection();
        }

        public void setTimeSelection(int item) {
            mModelController.setSelectedDateFilter(item);
            didSetTimeSelection();
        }

        /**
         * Refreshes only the four time rows, positions 1 to 4, since only they show the selection
         * and the custom range.
         */
        public void didSetTimeSelection() {
            int update = getHeaderPosition(TIME_SECTION) + 1;
            notifyItemRangeChanged(update, getSectionCount(TIME_SECTION));
        }

        public void onTimeItemClick(FilterItemHolder holder, int item) {
            // Day and week set the end to now and the start one or seven days earlier, both
            // through DateUtils.getDateInUTC; all time clears both dates.
            switch (item) {
                case TIME_ITEM_ALL_TIME:
                    mModelController.setEndDate(null);
                    mModelController.setStartDate(null);
                    break;
                case TIME_ITEM_DAY:
                    mModelController.setEndDate(DateUtils.getDateInUTC(new DateTime().toDate()));
                    mModelController.setStartDate(DateUtils.getDateInUTC((new DateTime()
                            .minusDays(1))
                            .toDate()));
                    break;
                case TIME_ITEM_WEEK:
                    mModelController.setEndDate(DateUtils.getDateInUTC(new DateTime().toDate()));
                    mModelController.setStartDate(DateUtils.getDateInUTC((new DateTime()
                            .minusDays(7))
                            .toDate()));
                    break;
                case TIME_ITEM_CUSTOM:
                    setCustomDate();
                    // Returns early, so the previous time option and its stored dates stay in
                    // place while the pickers are open.
                    return;
            }
            // Always false here because the custom case has already returned, so choosing a preset
            // leaves custom mode.
            mModelController.setDateIsCustom(item == TIME_ITEM_CUSTOM);
            mModelController.setSelectedDateFilter(item);
            // Stores the same choice again and redraws the time rows.
            setTimeSelection(item);
        }

        /**
         * Removes the first occurrence of the id from the section's list and animates just that
         * row away, at header position plus index plus one.
         */
        public void onFilterItemClick(FilterItemHolder holder, String objectId, int section) {
            int index = 0;
            switch (section) {
                case HASHTAG_SECTION:
                    index = mModelController.getTags().indexOf(objectId);
                    mModelController.getTags().remove(index);
                    break;
                case LOCATION_SECTION:
                    index = mModelController.getPlaceIds().indexOf(objectId);
                    mModelController.getPlaceIds().remove(index);
                    break;
                case USER_SECTION:
                    index = mModelController.getUserIds().indexOf(objectId);
                    mModelController.getUserIds().remove(index);
                    break;
            }
            notifyItemRemoved(getHeaderPosition(section) + index + 1);
        }

        private void setCustomDate() {
            Date start = mModelController.getStartDate();
            Date end = mModelController.getEndDate();
            // Unless a custom range with a start date is already stored, the pickers open on the
            // last seven days ending today.
            if (!mModelController.getDateIsCustom() || start == null) {
                end = DateUtils.getDateInUTC(new DateTime().toDate());
                start = DateUtils.getDateInUTC((new DateTime()
                        .minusDays(7))
                        .toDate());
            }
            // Stored dates are in UTC, so they are converted to the device time zone before the
            // pickers read their day fields.
            Date startDate =
                    DateUtils.getDateOnDeviceTimeZone(start);
            showDatePicker(DateUtils.getDateOnDeviceTimeZone(end),
                    endDateListener, R.string.end_date);
            // Shown after the end picker, so the start picker sits on top and is answered first.
            showDatePicker(startDate, startDateListener, R.string.starting_date);
            // The custom flag and the selected filter move to custom only once an end date is set.
        }

        /**
         * Stores only the start date; it leaves the custom flag and the displayed rows unchanged.
         */
        DatePickerDialog.OnDateSetListener startDateListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                        mModelController.setStartDate(DateUtils
                                .getDateInUTC(mCalendar.getTime()));
                    }
                };

        DatePickerDialog.OnDateSetListener endDateListener =
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Picking the end date is what switches to custom: this listener sets the
                        // flag, selects the custom row and redraws the time rows, which then show
                        // the range text.
                        mCalendar.set(year, monthOfYear, dayOfMonth);
                        mModelController.setEndDate(DateUtils
                                .getDateInUTC(mCalendar.getTime()));
                        mModelController.setDateIsCustom(true);
                        setTimeSelection(TIME_ITEM_CUSTOM);
                    }
                };

        private void showDatePicker(Date startDate, DatePickerDialog.OnDateSetListener listener,
                                    int titleId) {
            // A new Calendar in the device time zone, so year, month and day are read as local
            // fields; the month is zero-based, as DatePickerDialog expects.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startDate);
            DatePickerDialog datePickerDialog = new FokoDatePickerDialog(getActivity(), listener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH),
                    titleId);
            datePickerDialog.show();
        }
    }

    /**
     * Generic header field
     */
    public class FilterHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_name)
        TextView headerName;

        @BindView(R.id.action_icon)
        ImageView actionIcon;

        public FilterHeaderHolder(View itemView) {
            super(itemView);
            // Serves both the time header and the other section headers, which share one layout.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Generic content item field
     */
    public class FilterItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_name)
        TextView itemName;

        @BindView(R.id.action_icon)
        ImageView actionIcon;

        public FilterItemHolder(View itemView) {
            super(itemView);
            // Serves both time rows and removable rows, so both layouts must contain item_name and
            // action_icon.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * A DatePickerDialog whose title comes from a string resource; it is used for both the start
     * and the end picker.
     */
    public static class FokoDatePickerDialog extends DatePickerDialog {

        public FokoDatePickerDialog(Context context, OnDateSetListener listener,
                                    int year, int month, int dayOfMonth, int titleId) {
            super(context, listener, year, month, dayOfMonth);
            setTitle(titleId);
        }
    }


    /**
     * Posted on the default EventBus when a user, hashtag or place header is tapped, and carries
     * which kind of filter to pick.
     */
    public class FilterHeaderClickEvent {
        private final FokoTypes.FilterSearchType mType;

        public FilterHeaderClickEvent(FokoTypes.FilterSearchType type) {
            mType = type;
        }

        public FokoTypes.FilterSearchType getType() {
            return mType;
        }
    }

    /**
     * Called by EventBus on the main thread. When the event reports an update, its ids replace the
     * matching controller list wholesale and the whole list redraws; an unlisted type changes no
     * list but still redraws. The keyboard is hidden either way.
     */
    public void onEventMainThread(FilterDoneEvent event) {
        if (event.didUpdate()) {
            int section;
            switch (event.mType) {
                case USERS:
                    section = SearchFiltersAdapter.USER_SECTION;
                    mModelController.setUserIds(event.mIds);
                    break;
                case TAGS:
                    section = SearchFiltersAdapter.HASHTAG_SECTION;
                    mModelController.setTags(event.mIds);
                    break;
                case PLACES:
                    section = SearchFiltersAdapter.LOCATION_SECTION;
                    mModelController.setPlaceIds(event.mIds);
                    break;
                default:
                    section = SearchFiltersAdapter.TIME_SECTION;
            }
            mAdapter.sectionUpdated(section, 0);
        }
        hideKeyboard();
    }
}
