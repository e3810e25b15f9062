package app.db.dao;

public interface TransmitterSyncMarker {
}
