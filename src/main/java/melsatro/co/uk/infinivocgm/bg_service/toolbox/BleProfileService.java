package melsatro.co.uk.infinivocgm.bg_service.toolbox;

import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import app.ble.battery.ToastRunnable;

// Base of the BLE services: shows short messages from any thread
public abstract class BleProfileService extends Service {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void showToast(String text) {
        handler.post(new ToastRunnable(this, text));
    }
}
