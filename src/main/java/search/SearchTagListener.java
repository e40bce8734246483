package search;

import app.dashboard.SearchQuery;

/**
 * Receives the filter the user picked in a search screen's filter popup.
 */
public interface SearchTagListener {

    void setSearchTag(SearchQuery query);
}
