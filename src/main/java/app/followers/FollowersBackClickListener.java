/*
 * Back button listener for FollowersManageActivity that forwards the tap to the activity's
 * onBackPressed, giving it the same handling as the system back key.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.FollowersManageActivity;

import android.view.View;

public final class FollowersBackClickListener implements View.OnClickListener {
    public final FollowersManageActivity activity;

    public FollowersBackClickListener(FollowersManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
