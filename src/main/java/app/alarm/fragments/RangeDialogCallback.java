/*
 * Refreshes BgReadingRangeFragment after AlarmDialog reports a saved range by reloading
 * PatientSettings from PrefsHelper, then redrawing the range text. The reload must come first
 * because updateRangeText reads only the fragment's settings field.
 */
package app.alarm.fragments;

import app.cgm.core.main.dialog.AlarmDialog;
import app.export.excel.PrefsHelper;

public final class RangeDialogCallback implements AlarmDialog.OnRangeSavedListener {
  public final BgReadingRangeFragment rangeFragment;


  public RangeDialogCallback(BgReadingRangeFragment rangeFragment) {
    this.rangeFragment = rangeFragment;
  }

  @Override
  public final void onSaved() {
    BgReadingRangeFragment this_ = rangeFragment;
    this_.settings = PrefsHelper.getPatientSettings(this_.getContext());
    this_.updateRangeText();
  }
}
