package app.db.dao;

public interface AlarmEventDao {
}
