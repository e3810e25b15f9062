/*
 * Resumes a snoozed alarm from the cancel-alarm dialog: it resets the stored snooze time and
 * minutes, runs ResumeAlarmCallable for the fragment and alarm type on scheduler g.a.v.a.c with
 * results going to ResumeAlarmResultConsumer, hides the snooze icon and text, and closes the
 * dialog.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import app.export.excel.PrefsHelper;

public class ResumeAlarmListener implements DialogInterface.OnClickListener {
    public final CancelAlarmListener cancelAlarmListener;

    public ResumeAlarmListener(CancelAlarmListener cancelAlarmListener) {
        this.cancelAlarmListener = cancelAlarmListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clear the saved snooze state before resuming the alarm
        PrefsHelper.putLong2(this.cancelAlarmListener.fragment.getContext(), "alarm_snooze_mills_second", 0L);
        PrefsHelper.putInt2(this.cancelAlarmListener.fragment.getContext(), "last_alrm_miuts", 0);
        CancelAlarmListener cancelAlarmListener = this.cancelAlarmListener;
        CgmFragment fragment = cancelAlarmListener.fragment;
        int alarmType = cancelAlarmListener.alarmType;
        ResumeAlarmCallable callable = new ResumeAlarmCallable(fragment, alarmType);
        // Errors from the callable are only printed; the views below are hidden without waiting
        // for it to finish.
        new g.a.s.e.c.p_2<>(callable).v(g.a.v.a.c).t(ResumeAlarmResultConsumer.INSTANCE, Throwable::printStackTrace, g.a.s.b.a.c, g.a.s.b.a.d);
        // 8 is View.GONE, so the icon and text also give up their layout space.
        this.cancelAlarmListener.fragment.binding.alarmSnoozeIcon.setVisibility(8);
        this.cancelAlarmListener.fragment.binding.alarmSnoozeText.setVisibility(8);
        dialog.dismiss();
    }
}
