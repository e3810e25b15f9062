// Stand-in for androidx.lifecycle.Observer (half-restored R8 name d.q.Observer).
package d.q;

public interface Observer<T> extends androidx.lifecycle.Observer<T> {
}
