/*
 * Maps one transmitter exception to the transmitter_exception table, holding an abnormal type
 * string beside the fields it inherits.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "transmitter_exception")
public class TransmitterExceptionModel extends CommExceptionModel {

    private String abnormalType;

    @PrimaryKey
    private int exceptionId;

    public String getAbnormalType() {
        return abnormalType;
    }

    public int getExceptionId() {
        return exceptionId;
    }

    public void setAbnormalType(String abnormalType) {
        this.abnormalType = abnormalType;
    }

    public void setExceptionId(int exceptionId) {
        this.exceptionId = exceptionId;
    }
}
