/*
 * Holds one search history row: its symbol, insert time and save type.
 */
package search.history.db;

public final class SearchHistoryEntity {
    public String symbol;
    public long insertTime;
    public int saveType;
}
