package app.db.dao;

public interface DbEntityMarker {
}
