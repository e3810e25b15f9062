/*
 * Stores BgreadingHiLoUnitModel records; a sync pass reads getUnsynced and afterwards flags them
 * all with markAllSynced.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.BgreadingHiLoUnitModel;

import java.util.List;

public interface BgHiLoUnitDao extends MedicationEventDao2 {
    void markAllSynced();

    long insert(BgreadingHiLoUnitModel batchModel);

    List<BgreadingHiLoUnitModel> getUnsynced();

    BgreadingHiLoUnitModel getSingle();

    void update(BgreadingHiLoUnitModel batchModel);
}
