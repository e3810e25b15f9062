package app.db.dao;

public interface BaseRecordDao {
}
