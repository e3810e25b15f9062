/*
 * Closes the session of a removed sensor for the transmitter id and session start given at
 * construction, by passing them with the view model's application to SensorRemoval.endSession;
 * call() runs a database read and, when a session is found, a write.
 */
package app.pairing;

import java.util.concurrent.Callable;
import melsatro.co.uk.infinivocgm._refactor.MainViewModel;

// Closes the session of the removed sensor: its end time becomes now.
public final class RemoveSensorCallable implements Callable<Object> {
    public final MainViewModel viewModel;
    public final String transmitterId;
    public final long sessionStartTime;

    public RemoveSensorCallable(MainViewModel viewModel, String transmitterId, long sessionStartTime) {
        this.viewModel = viewModel;
        this.transmitterId = transmitterId;
        this.sessionStartTime = sessionStartTime;
    }

    @Override
    public Object call() {
        SensorRemoval.endSession(viewModel.getApplication(), transmitterId, sessionStartTime);
        return new Object();
    }
}
