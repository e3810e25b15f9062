/*
 * Declares sync marking by string ids, batch updates of transmitter exception models, and a raw
 * transmitter-exception cursor.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;
import java.util.List;

public interface BaseRecordDao {
    void markSynced(List<String> ids);

    void updateExceptions(List<TransmitterExceptionModel> todos);

    Cursor getTransmitterExceptions();
}
