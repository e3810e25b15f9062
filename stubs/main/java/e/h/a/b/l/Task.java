// Stands for com.google.android.gms.tasks.Task (play-services-tasks, not in the build): a finished result or failure
package e.h.a.b.l;

public class Task<T> {
    public final T result;
    public final Exception exception;

    private Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public static <T> Task<T> forResult(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> forException(Exception exception) {
        return new Task<>(null, exception);
    }

    /** addOnCompleteListener(OnCompleteListener): the task is already complete, so the listener runs now */
    public Task<T> b(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    /** getResult() */
    public T h() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    /** isSuccessful() */
    public boolean l() {
        return exception == null;
    }
}
