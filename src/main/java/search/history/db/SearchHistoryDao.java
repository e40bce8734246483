package search.history.db;

/**
 * Access to the searchhistory table. The queries run through SearchHistoryDaoImpl, whose
 * database and adapters SearchHistoryManger uses directly.
 */
public interface SearchHistoryDao {
}
