/*
 * Abstract journal event that adds a nullable creation time in milliseconds, held in a public
 * field with a plain getter and setter.
 */
package melsatro.co.uk.infinivocgm.models.auth.event;

import melsatro.co.uk.infinivocgm.models.JournalEvent;

public abstract class BasePatientEvent extends JournalEvent {
    public Long createTimeMillis;

    public Long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public void setCreateTimeMillis(Long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }
}
