package app.db.dao;

public interface DevicePowerLowDao {
}
