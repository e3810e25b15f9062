/*
 * View model that starts and binds CGMService when created. It keeps the bound service in
 * cgmService and passes it to serviceSubject on each connection. sensorStatusStream refers to the
 * same object as serviceSubject, so subscribers to either see the same values. onCleared releases
 * the binding, and restartComms stops the current service before starting and binding it again.
 * readings carries a timestamp that observers treat as a reload signal.
 */
package app.ui.handlers;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.sync.ApiGateway;
import app.sync.OfflineApiGateway;

import g.a.w.a;

public class CgmServiceViewModel extends d.q.b_2 {
    public CGMService cgmService;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is expected to be a CGMService.CgmBinder. The field is set before the
            // emission, so subscribers and cgmService refer to the same instance.
            cgmService = ((CGMService.CgmBinder) service).service;
            serviceSubject.onNext(cgmService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the field is cleared; nothing is passed to serviceSubject on disconnect.
            cgmService = null;
        }
    };
    public a<CGMService> serviceSubject = new a<>();
    // the bound service, for screens that follow its sensor status
    public a<CGMService> sensorStatusStream = serviceSubject;
    // changes when the stored readings were updated (history download finished): screens observing it reload them
    public final ReadingsRefresh readings = new ReadingsRefresh();

    public static class ReadingsRefresh extends androidx.lifecycle.MutableLiveData<Long> {
        public void refresh() {
            // postValue may be called from any thread. Using the current time makes each call
            // produce a new value, so observers are notified even when the stored readings did not
            // change.
            postValue(System.currentTimeMillis());
        }
    }
    public final ApiGateway repository;

    public CgmServiceViewModel(Application application) {
        super(application);
        Intent intent = new Intent(application, CGMService.class);
        // Starting the service as well as binding it keeps it running as a started service after
        // onCleared unbinds.
        getApplication().startService(intent);
        application.bindService(new Intent(application, CGMService.class), serviceConnection, Context.BIND_IMPORTANT);
        repository = new OfflineApiGateway(getApplication());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        getApplication().unbindService(serviceConnection);
    }

    public void restartComms() {
        if (cgmService != null) {
            // When no service has connected yet, this is skipped, and only the start and bind
            // below run.
            cgmService.stopSelf();
        }

        getApplication().startService(new Intent(getApplication(), CGMService.class));
        // Reusing serviceConnection means the new connection goes through the same callbacks,
        // which replace cgmService and emit on serviceSubject.
        getApplication().bindService(new Intent(getApplication(), CGMService.class), serviceConnection, Context.BIND_IMPORTANT);
    }
}
