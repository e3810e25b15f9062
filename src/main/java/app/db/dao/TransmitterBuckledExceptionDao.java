/*
 * Declares a single insert for transmitter buckled exception records.
 */
package app.db.dao;

import melsatro.co.uk.infinivocgm.models.auth.TransmitterBuckledExceptionModel;

public interface TransmitterBuckledExceptionDao {

    void insert(TransmitterBuckledExceptionModel record);
}
