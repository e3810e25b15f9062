/*
 * Declares batch updates, a raw cursor read and a bulk sync flag for power-low records.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.DevicePowerLowModel;

import java.util.List;

public interface DevicePowerLowDao {
    void updateAll(List<DevicePowerLowModel> list);

    Cursor getPowerLogs();

    void markSynced();
}
