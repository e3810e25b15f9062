package app.db.dao;

public interface TransmitterDaoMarker {
}
