/*
 * Error sink that casts the received object to Throwable and prints its stack trace; nothing is
 * rethrown or reported further.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMService;

public class ErrorConsumer implements g.a.r.e_2 {
  public ErrorConsumer(CGMService.CgmBinder binder) {
  }

  @Override
  public void accept(Object obj) {
    ((Throwable) obj).printStackTrace();
  }
}
