package app.db.dao;

/**
 * Declares no members, so implementing it adds no methods to a class.
 */
public interface BgReadingDao {
}
