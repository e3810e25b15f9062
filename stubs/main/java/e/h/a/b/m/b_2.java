// Stands for com.google.android.gms.vision.Detector (play-services-vision, not in the build): base of a detector of T
package e.h.a.b.m;

public abstract class b_2<T> {
    /**
     * Does nothing here, unlike the library, which releases the detector's resources.
     */
    public void release() {
    }
}
