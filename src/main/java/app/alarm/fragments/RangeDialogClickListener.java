/*
 * Builds and shows a new AlarmDialog on each click of the range row, wired to a
 * RangeDialogCallback for the same fragment. The dialog is kept in the fragment's dialog field,
 * and touching outside it does not close it.
 */
package app.alarm.fragments;

import android.view.View;

import app.cgm.core.main.dialog.AlarmDialog;

public final class RangeDialogClickListener implements View.OnClickListener {
  public final BgReadingRangeFragment rangeFragment;

  public RangeDialogClickListener(BgReadingRangeFragment rangeFragment) {
    this.rangeFragment = rangeFragment;
  }

  @Override
  public final void onClick(View v) {
    BgReadingRangeFragment showDialog = rangeFragment;
    RangeDialogCallback dialogCallbacks = new RangeDialogCallback(rangeFragment);
    showDialog.dialog = new AlarmDialog(showDialog.getActivity(), dialogCallbacks);
    showDialog.dialog.setCanceledOnTouchOutside(false);
    showDialog.dialog.show();
  }
}
