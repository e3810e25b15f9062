// Stand-in for androidx.lifecycle.Observer (R8 name d.q.s).
package d.q;

public interface s<T> extends androidx.lifecycle.Observer<T> {
}
