/*
 * Keeps TransmitterInfoModel records for upload: getUnsyncedTransmitters lists unsent ones, and
 * markSynced flags the given ids afterwards.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterInfoModel;

import java.util.List;

public interface TransmitterInfoStore extends AlarmEventDao {
    void markSynced(List<String> ids);

    List<TransmitterInfoModel> getUnsyncedTransmitters();

    void insert(TransmitterInfoModel model);

    void update(List<TransmitterInfoModel> models);
}
