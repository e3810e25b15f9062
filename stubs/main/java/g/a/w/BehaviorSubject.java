// Stand-in for io.reactivex.subjects.BehaviorSubject as half-restored by the decompiler (g.a.w.BehaviorSubject); see a.
package g.a.w;

public class BehaviorSubject<T> extends a<T> {
    public BehaviorSubject() {
        super();
    }

    BehaviorSubject(io.reactivex.subjects.BehaviorSubject<T> subject) {
        super(subject);
    }

    public static <T> BehaviorSubject<T> create() {
        return new BehaviorSubject<>();
    }

    public static <T> BehaviorSubject<T> createDefault(T value) {
        return new BehaviorSubject<>(io.reactivex.subjects.BehaviorSubject.createDefault(value));
    }
}
