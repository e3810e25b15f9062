/*
 * Declares sync marking by id list, batch updates and a raw cursor over software exception
 * records.
 */
package app.db.dao;

import android.database.Cursor;

import melsatro.co.uk.infinivocgm.models.auth.SoftwareExceptionModel;
import java.util.List;

public interface SoftwareExceptionDao {
    void markAsSynced(List<String> uuidString);

    void updateAll(List<SoftwareExceptionModel> list);

    Cursor getSoftwareExceptions();
}
