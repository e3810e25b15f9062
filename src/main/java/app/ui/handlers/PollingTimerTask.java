/*
 * Runs on the timer's thread and only posts an empty message to the fragment's timerHandler, using
 * elapsedMinutes as the message code.
 */
package app.ui.handlers;

import java.util.TimerTask;

public class PollingTimerTask extends TimerTask {
    public final CgmFragment fragment;

    public PollingTimerTask(CgmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        CgmFragment cgmFragment = this.fragment;
        cgmFragment.timerHandler.sendEmptyMessage(cgmFragment.elapsedMinutes);
    }
}
