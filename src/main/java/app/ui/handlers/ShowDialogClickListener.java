package app.ui.handlers;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {


    public ShowDialogClickListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public final HomeFragment fragment;


    @Override
    public final void onClick(View view) {
        HomeFragment homeFragment = this.fragment;
        homeFragment.pendingDialog = new CgmStatusDialog(fragment.getActivity());
        fragment.pendingDialog.show();
    }

}
