/*
 * On click, creates a d.b.f.c_2 from the activity and the FragmentPickerPopup style, then a
 * d.b.g.s0 from that and the toolbarDownArrow view. It inflates toolbar_menu into it, routes item
 * clicks to a new MenuItemClickListener for the activity, and calls show.
 */
package app.pairing;

import melsatro.co.uk.infinivocgm.HomeScreenActivity;
import melsatro.co.uk.infinivocgm.MenuItemClickListener;

import android.view.View;

import com.infinovo.androidmixp3share.R;

import java.util.Objects;

public final class ToolbarMenuClickListener implements View.OnClickListener {
    public final HomeScreenActivity homeActivity;

    public ToolbarMenuClickListener(HomeScreenActivity homeScreenActivity) {
        this.homeActivity = homeScreenActivity;
    }

    @Override
    public final void onClick(View view) {
        HomeScreenActivity homeScreenActivity = this.homeActivity;
        Objects.requireNonNull(homeScreenActivity);
        d.b.f.c_2 themeWrapper = new d.b.f.c_2(homeScreenActivity, R.style.FragmentPickerPopup);
        d.b.g.s0 popupMenuHelper = new d.b.g.s0(themeWrapper, homeScreenActivity.toolbarDownArrow);
        popupMenuHelper.inflate(R.menu.toolbar_menu);
        popupMenuHelper.setOnMenuItemClickListener(new MenuItemClickListener(homeScreenActivity));
        // Shows the popup; fails when it has no anchor view.
        popupMenuHelper.show();
    }
}
