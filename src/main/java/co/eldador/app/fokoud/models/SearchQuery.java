/*
 * Collects search filters and turns them into string request parameters through getQueryMap. The
 * community id, query text, limit and skip are always written. The start and end dates are added
 * only when they are set, and the media, search and channel types only when they are non-empty.
 * The user, tag and place id lists are public and mutable, and their getters return null instead
 * of an empty list.
 */
package co.eldador.app.fokoud.models;

import co.eldador.app.utilities.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchQuery {

    String q;
    /**
     * Page size and offset default to 30 and 0 until their setters are called.
     */
    int limit = 30;
    int skip = 0;
    /**
     * The constructor always sets a one-element array, and getQueryMap reads only index 0.
     */
    String[] communityIds;

    /**
     * Public, so callers add ids directly; each getXList method returns null when its list is
     * empty.
     */
    public List<String> userIds = new ArrayList<>();
    public List<String> tags = new ArrayList<>();
    public List<String> placeIds = new ArrayList<>();
    Date startDate;
    Date endDate;
    String mediaType;
    String searchType;
    String channelType;

    public SearchQuery(String query, String communityId) {
        this.q = query;
        this.communityIds = new String[]{communityId};
    }

    public String getQuery() {
        return q;
    }

    public void setQuery(String query) {
        this.q = query;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getSkip() {
        return skip;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setMediaType(String mediaType){
        this.mediaType = mediaType;
    }

    public void setSearchType(String searchType){
        this.searchType = searchType;
    }

    public void setChannelType(String channelType){
        this.channelType = channelType;
    }

    public Map<String, String> getQueryMap() {

        Map<String, String> queryMap = new HashMap<>();
        // A null query or community id is still stored as a null value, because HashMap accepts
        // null values.
        queryMap.put("filter[communityIds]", communityIds[0]);
        queryMap.put("filter[q]", q);
        // Numbers become decimal strings, for example a limit of 30 is sent as "30".
        queryMap.put("filter[limit]", ""+limit);
        queryMap.put("filter[skip]", ""+skip);

        if (this.startDate != null) {
            queryMap.put("filter[startDate]", DateUtils.formatDate(startDate));
        }
        if (this.endDate != null) {
            queryMap.put("filter[endDate]", DateUtils.formatDate(endDate));
        }
        // A null or empty type leaves the key out entirely instead of sending an empty value.
        if(this.mediaType != null && !this.mediaType.isEmpty()){
            queryMap.put("filter[mediaType]", this.mediaType);
        }

        if(this.searchType != null && !this.searchType.isEmpty()){
            queryMap.put("filter[searchType]", this.searchType);
        }

        if(this.channelType != null && !this.channelType.isEmpty()){
            queryMap.put("filter[channelType]", this.channelType);
        }

        return queryMap;
    }

    public List<String> getUserIdList() {
        return getList(userIds);
    }
    public List<String> getTagList() {
        return getList(tags);
    }

    public List<String> getPlaceIdList() {
        return getList(placeIds);
    }

    private List<String> getList(List<String> list) {
        // Null and empty both give null: a fresh query with no tags returns null from getTagList,
        // and ["a"] is returned as the same list.
        return list == null || list.size() == 0 ? null : list;
    }
}
