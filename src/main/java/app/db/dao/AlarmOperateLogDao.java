package app.db.dao;

public interface AlarmOperateLogDao {
}
