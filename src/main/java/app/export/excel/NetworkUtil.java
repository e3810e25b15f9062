/*
 * Reports whether the device has an active network that is both available and connected. It goes
 * through a lazily created shared instance that keeps the last answer in connected.
 */
package app.export.excel;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
  public static NetworkUtil instance;
  public boolean connected = false;

  static public NetworkUtil getInstance() {
    if ( instance == null ) {
        instance = new NetworkUtil();
    }
    return instance;
  }

  public boolean isConnected(Context ctx) {
    return isNetworkAvailable(ctx);
  }

  public boolean isNetworkAvailable(Context ctx) {
    try{
      ConnectivityManager connectivityManager
              = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo activeNetworkInfo = null;
      if ( connectivityManager != null ) {
        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
      }
      connected = activeNetworkInfo != null
              && activeNetworkInfo.isAvailable()
              && activeNetworkInfo.isConnected();
      return connected;
    } catch(Exception e) {
      e.getMessage();
      // If the lookup throws, the last stored answer is returned, which is false before any
      // successful check.
      return connected;
    }
  }
}
