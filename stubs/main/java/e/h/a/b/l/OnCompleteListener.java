// Stands for com.google.android.gms.tasks.OnCompleteListener (play-services-tasks, not in the build)
package e.h.a.b.l;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
