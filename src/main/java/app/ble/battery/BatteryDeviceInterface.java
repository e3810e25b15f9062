/*
 * Marker type joining z and k.a.a.a.u0.b.b.a; it declares no members of its own.
 */
package app.ble.battery;

import k.a.a.a.z;

public interface BatteryDeviceInterface extends z, k.a.a.a.u0.b.b.a {
}
