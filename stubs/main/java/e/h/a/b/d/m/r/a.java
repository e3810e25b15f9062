// Stands for com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable (play-services-basement, not in
// the build): a Parcelable whose contents have no file descriptors
package e.h.a.b.d.m.r;

import android.os.Parcelable;

public abstract class a implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
