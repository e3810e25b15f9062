/*
 * Keeps TransmitterExceptionModel records for upload: getUnsyncedExceptions lists unsent ones, and
 * markSynced flags the given ids once they are sent.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterExceptionModel;

import java.util.List;

public interface TransmitterExceptionDao extends BaseRecordDao {
    void markSynced(List<String> ids);

    List<TransmitterExceptionModel> getUnsyncedExceptions();

    void insertException(TransmitterExceptionModel exceptionModel);

    void updateExceptions(List<TransmitterExceptionModel> todos);
}
