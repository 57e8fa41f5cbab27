/*
 * Keeps the one search query for the current community and turns filter and paging changes into
 * background search requests. Setters write text, dates, types and id lists straight into the
 * shared SearchQuery, and only updateSearchQuery and loadNextPage start a request. Results and
 * failures come back as EventBus events rather than return values: SearchEvent carries the
 * response and whether it is the first page, and SearchExceptionEvent carries failures. Callers
 * should set filters before calling updateSearchQuery, since that call resets paging to the first
 * page.
 */
package co.eldador.app.search;

import co.eldador.app.FokoSession;
import co.eldador.app.FokoTypes;
import co.eldador.app.fokoud.RestAPIFactory;
import co.eldador.app.fokoud.SearchService;
import co.eldador.app.fokoud.models.SearchQuery;
import co.eldador.app.search.events.SearchEvent;
import co.eldador.app.search.events.SearchExceptionEvent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.util.AsyncExecutor;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class SearchModelController {

  /**
   * Page size written into the query once by the constructor, so each loadNextPage moves skip by
   * 30.
   */
  private static final int SEARCH_LIMIT = 30;
  private final SearchQuery mSearchQuery;
  /**
   * The custom-date flag and the date-filter option are only stored here for the filter screen,
   * and nothing in this class writes them into the query.
   */
  private boolean mDateIsCustom = false;
  private int mDateFilter = SearchFiltersFragment.SearchFiltersAdapter.TIME_ITEM_ALL_TIME;
  /**
   * The enum values are kept beside the string form that the setters write into the query.
   */
  private FokoTypes.SearchChannelType channelType;
  private FokoTypes.MediaType mediaType;
  private FokoTypes.SearchType searchType;

  public SearchModelController() {
    String currentCommunityId = FokoSession.getInstance().getCurrentCommunityId();
    mSearchQuery = new SearchQuery("", currentCommunityId);
    mSearchQuery.setLimit(SEARCH_LIMIT);
  }

  public SearchQuery getSearchQuery() {
    return mSearchQuery;
  }

  public String getQuery() {
    return mSearchQuery.getQuery();
  }

  /**
   * New text always restarts paging at skip 0, so the resulting SearchEvent is flagged as a first
   * page.
   */
  public void updateSearchQuery(String query) {
    mSearchQuery.setQuery(query);
    mSearchQuery.setSkip(0);
    search();
  }

  public void setDateIsCustom(boolean dateIsCustom) {
    mDateIsCustom = dateIsCustom;
  }

  public boolean getDateIsCustom() {
    return mDateIsCustom;
  }

  public void setSelectedDateFilter(int optionSelected) {
    mDateFilter = optionSelected;
  }

  public int getSelectedDateFilter() {
    return mDateFilter;
  }

  public Date getStartDate() {
    return mSearchQuery.getStartDate();
  }

  public void setStartDate(Date startDate) {
    mSearchQuery.setStartDate(startDate);
  }

  public Date getEndDate() {
    return mSearchQuery.getEndDate();
  }

  public void setEndDate(Date endDate) {
    mSearchQuery.setEndDate(endDate);
  }

  /**
   * True only when both bounds are set; one bound alone returns false.
   */
  public boolean datesSelected() {
    return getStartDate() != null && getEndDate() != null;
  }

  public void setMediaType(FokoTypes.MediaType mediaType) {
    this.mediaType = mediaType;
    // The argument must be non-null, because toString is called on it.
    this.mSearchQuery.setMediaType(this.mediaType.toString());
  }

  public void setSearchType(FokoTypes.SearchType searchType) {
    this.searchType = searchType;
    this.mSearchQuery.setSearchType(this.searchType.toString());
  }

  public void setChannelType(FokoTypes.SearchChannelType channelType) {
    this.channelType = channelType;
    this.mSearchQuery.setChannelType(this.channelType.toString());
  }

  public void setUserIds(List<String> userIds) {
    // The caller's list object itself is stored, so later changes to that list show up in the
    // query.
    getSearchQuery().userIds = userIds;
  }

  public List<String> getUserIds() { return getSearchQuery().userIds; }

  public void setPlaceIds(List<String> placeIds) { getSearchQuery().placeIds = placeIds; }

  public List<String> getPlaceIds() { return getSearchQuery().placeIds; }

  public void setTags(List<String> tags) { getSearchQuery().tags = tags; }

  public List<String> getTags() { return getSearchQuery().tags; }

  /**
   * Either posts an empty first-page result at once or sends one request on a background thread.
   */
  private void search() {
    if (mSearchQuery.getQuery() == null || mSearchQuery.getQuery().isEmpty()) {
      // A null or empty query sends no request and posts a null result flagged as a first page.
      EventBus.getDefault().post(new SearchEvent(null, true));
    } else {
      // The page asked for and its first-page flag are read together here, as the next page
      // (loadNextPage) can change skip before the background task runs.
      boolean isFirstPage = mSearchQuery.getSkip() == 0;
      Map<String, String> queryMap = mSearchQuery.getQueryMap();
      // If the task throws, AsyncExecutor posts a SearchExceptionEvent instead of a SearchEvent.
      AsyncExecutor.builder()
          .failureEventType(SearchExceptionEvent.class)
          .build().execute(() -> {
        SearchService searchService =
            RestAPIFactory.create(SearchService.class);

        // The user, tag and place lists are read when the task runs, unlike the query map, which
        // is taken before the task starts.
        EventBus.getDefault().post(new SearchEvent(
            searchService.searchResponse(queryMap,
                mSearchQuery.getUserIdList(),
                mSearchQuery.getTagList(),
                mSearchQuery.getPlaceIdList()), isFirstPage));
      });
    }
  }

  public void loadNextPage() {
    // Example: with limit 30, skip goes from 30 to 60, so the next request returns results 61 to
    // 90.
    mSearchQuery.setSkip(mSearchQuery.getSkip() + mSearchQuery.getLimit());
    search();
  }

  /**
   * Both dates together count as one filter, while each user, place and tag counts as one. For
   * example, a start date, two users and one tag give 4.
   */
  public int getFilterCount() {
    int count = 0;

    //dates
      count += getEndDate() != null || getStartDate() != null ? 1 : 0;

      //users
      count += getUserIds() != null ? getUserIds().size() : 0;

      //places
      count += getPlaceIds() != null ? getPlaceIds().size() : 0;

      //tags
      count += getTags() != null ? getTags().size() : 0;

    return count;
  }
}
