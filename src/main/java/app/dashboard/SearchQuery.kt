/*
 * Pairs a search tag with an optional keyword that may be null.
 */
package app.dashboard

import io.garvotix.exchange.dashboard.overview.adapter.SEARCH_TAG

class SearchQuery(val tag: SEARCH_TAG, val keyword: String?)
