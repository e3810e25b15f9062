/*
 * Declares storage calls for transmitter info records: insert one, update a batch, mark given ids
 * synced, and read through a cursor.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;
import java.util.List;

public interface AlarmEventDao {
    void insert(TransmitterInfoModel model);

    void markSynced(List<String> ids);

    void update(List<TransmitterInfoModel> models);

    Cursor getTransmitterInfos();
}
