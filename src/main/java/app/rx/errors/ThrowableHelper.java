package app.rx.errors;

import io.reactivex.exceptions.Exceptions;

/**
 * Error handling of the app's Rx pipelines.
 */
public class ThrowableHelper {

    /** Rethrows errors no stream may swallow (VirtualMachineError, ThreadDeath, LinkageError). */
    public static void throwIfFatal(Throwable throwable) {
        Exceptions.throwIfFatal(throwable);
    }
}
