package app.db.dao;

public interface CarbsEventDao {
}
