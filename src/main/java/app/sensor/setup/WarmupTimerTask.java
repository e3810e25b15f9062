/*
 * On each run on the timer's thread, sends the fragment's handler an empty message whose what is
 * the fragment's elapsedTicks at that moment.
 */
package app.sensor.setup;

import melsatro.co.uk.infinivocgm.viewpager_fragments.SensorWarmupFragment;

import java.util.TimerTask;

public class WarmupTimerTask extends TimerTask {
    public final SensorWarmupFragment fragment;

    public WarmupTimerTask(SensorWarmupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run () {
        this.fragment.handler.sendEmptyMessage(this.fragment.elapsedTicks);
    }
}
