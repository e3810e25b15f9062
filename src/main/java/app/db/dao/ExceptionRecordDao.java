package app.db.dao;

public interface ExceptionRecordDao {
}
