/*
 * Shared single instance whose call creates a new StartCgmCommand with argument 1 each time and
 * does no device I/O itself.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.ble.StartCgmCommand;

import java.util.concurrent.Callable;

public final class StartCgmCommandSupplier implements Callable {

    public static final StartCgmCommandSupplier INSTANCE = new StartCgmCommandSupplier();

    @Override
    public final Object call() {
        return new StartCgmCommand(1);
    }
}
