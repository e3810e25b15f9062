package app.db.dao;

public interface ReadingRowSource {
}
