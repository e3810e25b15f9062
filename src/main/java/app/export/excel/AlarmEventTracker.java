/*
 * Sounds and vibrates for a PatientAlarmEvent according to its alarmType and the patient's sound
 * and vibrate settings, and undoes all of it in stopAlarm. One shared instance holds the live
 * MediaPlayer and Vibrator, and the music volume saved before an urgent alarm raised it. playAlarm
 * calls stopAlarm first, so at most one sound and one vibration run at a time, and the sound loops
 * through AlarmCompletionListener until released. setCurrentAlarm and clearCurrentAlarm wrap these
 * so a repeated report of a still-active alarm does not restart it.
 */
package app.export.excel;

import melsatro.co.uk.infinivocgm.models.auth.PatientAlarmEvent;
import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.util.Log;

public class AlarmEventTracker {
   public static AlarmEventTracker instance;

   public MediaPlayer player;
   public Vibrator vibrator;

   public boolean volumeAdjusted = false;
   public PatientAlarmEvent currentAlarm;
   /**
    * Music stream volume read before a type 0 alarm raised it; it is meaningful only while
    * volumeAdjusted is true.
    */
   public int savedVolume = 0;

   public final void startVibration(){
       if(vibrator != null) {
           vibrator.cancel();
       }
       vibrator = (Vibrator) MyApplication.appContext.getSystemService(Context.VIBRATOR_SERVICE);
       // Pause for 1 second, vibrate for 400msec, pause for 1 sec, vib for 400ms, and repeat until user stops
       long[] vibrStages = {1000, 400};
       // Repeat index 0 loops the whole pattern, so only cancel(), from stopAlarm or the next
       // startVibration, ends it.
       vibrator.vibrate(vibrStages, 0);
   }

   public void playAlarm(PatientAlarmEvent alarm) {
       if ( alarm == null ) {
          return;
       }
       String soundName = "";
       switch (alarm.alarmType) {
              case 0: soundName = "urgent_low"; break;
              case 1: soundName = "high_low"; break;
              case 2: soundName = "high_low"; break;
              case 3: soundName = "sensor_fault"; break;
              default: soundName = "";
      }
       // Stopping first also restores any raised volume, so a second type 0 alarm saves the user's
       // level rather than the maximum.
       stopAlarm();
       boolean highAlarmSoundEnabled = AppPrefs.getPatientSettings(MyApplication.appContext).highalarmsSoundEnabled == 1;
       boolean lowAlarmSoundEnabled = AppPrefs.getPatientSettings(MyApplication.appContext).lowalarmsSoundEnabled == 1;
       // Type 0 always sounds; type 2 needs highalarmsSoundEnabled and type 1 needs
       // lowalarmsSoundEnabled equal to 1; other types never reach the player.
       if(alarm.alarmType == 0 ||
               (alarm.alarmType == 2 && highAlarmSoundEnabled) ||
               (alarm.alarmType == 1 && lowAlarmSoundEnabled)) {
           try{
               if ( player != null ) {
                   player.release();
               }
           }catch(IllegalStateException e){
               Log.w("AlarmActivity", "player not initialised");
           }
          player = MediaPlayer.create(MyApplication.appContext, MyApplication.appContext.getResources().getIdentifier(soundName, "raw", MyApplication.appContext.getPackageName()));
          // Rewinds and restarts on each completion, so the sound repeats until stopAlarm releases
          // the player.
          player.setOnCompletionListener(new AlarmCompletionListener(this));
          player.setAudioStreamType(AudioManager.STREAM_MUSIC);
          if (alarm.alarmType == 0) {
              //Capture original volume level
              savedVolume = AudioController.getInstance(MyApplication.appContext).audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
              int maxVolume = AudioController.getInstance(MyApplication.appContext).audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
              // Set before the stream is raised so stopAlarm knows to restore it; for example, a
              // saved level of 5 with a maximum of 15 plays at 15 and returns to 5.
              volumeAdjusted = true;
              AudioController.getInstance(MyApplication.appContext).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
              player.setVolume(1.0f, 1.0f);
          } else {
              // Non-urgent alarms play at 0.2 of the music stream's current level.
              player.setVolume(0.2f, 0.2f);
          }
           AppPrefs.putBoolean2(MyApplication.appContext, "alarm_medio_played", true);
          player.start();
       }

       boolean isHighAlarmVibrateEnabled = AppPrefs.getPatientSettings(MyApplication.appContext).highalarmsVibrateEnabled == 1 && alarm.alarmType == 2;
       boolean isLowAlarmVibrateEnabled = AppPrefs.getPatientSettings(MyApplication.appContext).lowalarmsVibrateEnabled == 1 && alarm.alarmType == 1;

       // Vibration is decided separately from sound, so a type 1 or type 2 alarm can vibrate with
       // its sound turned off.
       if(isHighAlarmVibrateEnabled ||
               isLowAlarmVibrateEnabled ||
               alarm.alarmType == 0) {
          startVibration();
       }
   }

   public void stopAlarm() {

       if(vibrator != null){
           vibrator.cancel();
           vibrator = null;
       }

       if(player != null) {
               player.release();
               player = null;
       }
       AppPrefs.putBoolean2(MyApplication.appContext, "alarm_medio_played", false);
       if (volumeAdjusted) {
           AudioController.getInstance(MyApplication.appContext).audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
           volumeAdjusted = false;
       }
   }


   /** The alarm now shown: it sounds (and vibrates) as the settings say, once per alarm. */
   public void setCurrentAlarm(PatientAlarmEvent alarm) {
       // Counts as the same only if both are non-null, share alarmHappenTime and alarmType, and
       // something still sounds or vibrates; after stopAlarm the same event plays again.
       boolean sameAlarm = currentAlarm != null && alarm != null && currentAlarm.alarmHappenTime == alarm.alarmHappenTime
               && currentAlarm.alarmType == alarm.alarmType && (player != null || vibrator != null);
       currentAlarm = alarm;
       if (!sameAlarm) {
           // A null alarm clears currentAlarm, but playAlarm returns at once, so any alarm already
           // running keeps going.
           playAlarm(alarm);
       }
   }

   /** No alarm is due any more: silence it. */
   public void clearCurrentAlarm() {
       if (currentAlarm != null) {
           currentAlarm = null;
           stopAlarm();
       }
   }

   static public AlarmEventTracker getInstance(){
       if ( instance == null ) {
           synchronized (AlarmEventTracker.class) {
               if (instance == null)
                   instance = new AlarmEventTracker();
           }
       }
       return instance;
   }

}
