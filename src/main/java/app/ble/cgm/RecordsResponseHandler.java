/*
 * Handles each frame of a record transfer. It parses the bytes according to the device type, emits
 * history readings to the stream, and returns a boolean derived from the parsed reading. Type 1
 * decrypts with the client's shared cipher and parses with software info. Type 2 parses the raw
 * bytes, and type 3 parses raw bytes with software info.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.BgReadingResponse;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.util.Log;

import java.util.Arrays;

public class RecordsResponseHandler implements k.a.a.a.v0.b_2 {
  public final CgmBleClient client;
  public final int mode;
  public final g.a.h_2 emitter;
  /**
   * expectedId is the end of the requested range; a type 1 or 3 transfer returns true once a
   * reading with that id arrives.
   */
  public final int expectedId;

  public RecordsResponseHandler(CgmBleClient cgmBleClient, int mode, g.a.h_2 emitter, int expectedId) {
    this.client = cgmBleClient;
    this.mode = mode;
    this.emitter = emitter;
    this.expectedId = expectedId;
  }

  public boolean a(k.a.a.a.v0.c_2 stream, byte[] bytes, int index) {
    BgReadingResponse response = null;
    // Any mode other than 1, 2 or 3 leaves response null, and the method returns true.
    if (mode == 1) {
      response = this.client.readingParser.parseReadingWithSoftware(new k.a.a.a.v0.a(this.client.cipher.decrypt(bytes)), this.client.b_4);
    } else if (mode == 2) {
      Log.d("CgmTrace", "merging historyData: " + Arrays.toString(bytes) + ", index: " + index);

      response = this.client.readingParser.parseReading(new k.a.a.a.v0.a(bytes));
    } else if (mode == 3) {
      response = this.client.readingParser.parseReadingWithSoftware(new k.a.a.a.v0.a(bytes), this.client.b_4);
    }
    //解析的数据
    if(response != null && response.getResponsFlag() == 0){
      // Only responses with flag 0 reach here; a null response or any other flag returns true
      // below, while a flag-0 response without a reading returns false.
      if(response.getBgReading() != null){
        // Non-history readings are not emitted but still count for the id check below.
        if (response.getBgReading().isHistory) {
          BgReading bgReading = response.getBgReading();
          ((g.a.s.e.c.d_2.a) this.emitter).c(bgReading);
        }
        // Type 2 returns false for every parsed reading, so the id comparison never applies to it.
        if (mode == 2) {
          return false;
        }else {
          // With end 20, a reading with id 19 returns false and one with id 20 returns true.
          if (response.getBgReading().idWithinSession != expectedId) return false ;
          return true;
        }
      }else {
        return false;
      }
    }
    return true;
  }
}
