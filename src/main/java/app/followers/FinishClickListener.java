/*
 * Click listener that ends AddObserverActivity by calling its finish method when the bound view is
 * tapped.
 */
package app.followers;

import melsatro.co.uk.infinivocgm.main_fragments.followers.AddObserverActivity;

import android.view.View;

public final class FinishClickListener implements View.OnClickListener {
    public final AddObserverActivity activity;

    public FinishClickListener(AddObserverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
