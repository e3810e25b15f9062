/*
 * Makes the alarm sound loop: when the tracker's player finishes, it rewinds and restarts it, and
 * restarts the vibration pattern if a vibrator is active.
 */
package app.export.excel;

import android.media.MediaPlayer;

public class AlarmCompletionListener implements MediaPlayer.OnCompletionListener{
    public final AlarmEventTracker alarmController;

    @Override
    public void onCompletion(MediaPlayer mp) {
        alarmController.player.seekTo(0);
        alarmController.player.start();
        if (alarmController.vibrator != null){
            alarmController.startVibration();
        }
    }

    public AlarmCompletionListener(AlarmEventTracker alarmController){
        this.alarmController = alarmController;
    }
}
