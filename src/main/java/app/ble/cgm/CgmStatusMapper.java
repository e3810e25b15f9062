/*
 * Stateless step that wraps each CgmStatus in a new SensorInfo; one static instance suffices
 * because it keeps no fields.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.CgmStatus;

public final class CgmStatusMapper implements g.a.r.j_2 {
    public static final CgmStatusMapper instance = new CgmStatusMapper();

    @Override
    public final Object apply(Object o) {
        CgmStatus status = ((CgmStatus) o);
        return new SensorInfo(status);
    }
}
