/*
 * Back button listener for CreatQrCodeActivity that hands the tap to the activity's onBackPressed,
 * so it acts like the system back key.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.CreatQrCodeActivity;

import android.view.View;

public final class CreateQrBackClickListener implements View.OnClickListener {
    public final CreatQrCodeActivity activity;

    public CreateQrBackClickListener(CreatQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
