// Stands for com.bumptech.glide.RequestManager (Glide 4.11.0) as the shrunk code calls it
package e.e.a;

import com.bumptech.glide.RequestManager;

public final class f_2 {
    public final RequestManager manager;

    public f_2(RequestManager manager) {
        this.manager = manager;
    }

    /** asBitmap() */
    public e_2 l() {
        return new e_2(manager.asBitmap());
    }

    /** load(String) */
    public e_2 n(String url) {
        return new e_2(manager.load(url));
    }

    /** pauseRequests() */
    public void o() {
        manager.pauseRequests();
    }

    /** resumeRequests() */
    public void p() {
        manager.resumeRequests();
    }
}
