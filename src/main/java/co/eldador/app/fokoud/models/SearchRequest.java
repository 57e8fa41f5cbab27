/*
 * Bundles a community id, a search query and a type list that defaults to the single entry "link".
 */
package co.eldador.app.fokoud.models;

public class SearchRequest {

    String communityId;
    String[] types = new String[] {"link"};
    SearchQuery searchQuery;

    public SearchRequest(String communityId, SearchQuery searchQuery) {
        this.communityId = communityId;
        this.searchQuery = searchQuery;
    }
}
