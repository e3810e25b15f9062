/*
 * Declares storage operations for BgreadingHiLoUnitModel objects; implementations insert, update
 * and read them, with one query returned as a raw Cursor.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;

public interface MedicationEventDao2 {
    void markAllSynced();

    long insert(BgreadingHiLoUnitModel batchModel);

    BgreadingHiLoUnitModel getSingle();

    void update(BgreadingHiLoUnitModel batchModel);

    Cursor readingsHighLow();
}
