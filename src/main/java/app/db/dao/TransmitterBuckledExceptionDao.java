package app.db.dao;

public interface TransmitterBuckledExceptionDao {
}
