/*
 * Overrides t so each message is written twice: to the log session in logSession, with the Android
 * priority converted to that session's level, and to the Android log under tag BleManager.
 */
package app.ble.battery;

import android.content.Context;
import android.util.Log;

import k.a.a.a.y;
import k.a.a.a.z;

import no.nordicsemi.android.log.ILogSession;
import no.nordicsemi.android.log.LogContract;
import no.nordicsemi.android.log.Logger;

public abstract class LoggingBleManager<T extends z> extends y<T> {
    public ILogSession logSession;

    public LoggingBleManager(Context context) {
        super(context);
    }

    @Override
    public void t(int i, String str) {
        Logger.log(this.logSession, LogContract.Log.Level.fromPriority(i), str);
        Log.println(i, "BleManager", str);
    }
}
