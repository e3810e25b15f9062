package app.db.dao;

public interface MedicationEventDao2 {
}
