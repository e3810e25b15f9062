/*
 * Click handler that builds a new CgmStatusDialog for the fragment's activity on every click,
 * stores it in pendingDialog and shows it.
 */
package app.ui.handlers;

import android.view.View;

public final class ShowDialogClickListener implements View.OnClickListener {


    public ShowDialogClickListener(CgmFragment homeFragment) {
        this.fragment = homeFragment;
    }

    public final CgmFragment fragment;


    @Override
    public final void onClick(View view) {
        CgmFragment homeFragment = this.fragment;
        homeFragment.pendingDialog = new CgmStatusDialog(fragment.getActivity());
        fragment.pendingDialog.show();
    }

}
