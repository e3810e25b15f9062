package app.db.dao;

public interface SoftwareExceptionDao {
}
