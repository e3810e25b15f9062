/*
 * Wraps one RelativeLayout root in a final field set by the constructor.
 */
package app.ui.binding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

public final class SingleLayoutBinding {
    @NonNull
    public final RelativeLayout rootLayout;

    public SingleLayoutBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
