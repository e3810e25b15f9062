// Stands for the native barcode detector handle inside play-services-vision (com.google.android.gms.internal.vision,
// not in the build); the app only keeps a reference to it
package e.h.a.b.h.h;

public class t3 {
}
