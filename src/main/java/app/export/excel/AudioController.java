/*
 * Holds one shared AudioManager taken from the first Context passed to getInstance; later contexts
 * are ignored, and synchronized creation keeps threads from making separate instances.
 */
package app.export.excel;

import android.content.Context;
import android.media.AudioManager;

public class AudioController {
    public static AudioController instance;
    public AudioManager audioManager;
    public AudioController(Context ctx) {
        audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
    }


    static synchronized public AudioController getInstance(Context ctx){
        if ( instance == null )
            instance = new AudioController(ctx);
        return instance;
    }
}
