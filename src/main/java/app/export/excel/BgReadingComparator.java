/*
 * Sorts BgReading objects by idWithinSession in ascending order; both values are cast to int, and
 * the sign of their difference becomes -1, 0 or 1.
 */
package app.export.excel;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import java.util.Comparator;

public class BgReadingComparator implements Comparator {
  @Override
  public int compare(Object arg0, Object arg1) {
    BgReading data0 = (BgReading)arg0;
    BgReading data1 = (BgReading)arg1;
    int val0 = (int)data0.idWithinSession;
    int val1 = (int)data1.idWithinSession;
    int hasChanged = val0 - val1;
    
    if(hasChanged > 0)
      return 1;
    else if(hasChanged == 0)
      return 0;
    else
      return -1;
  }
}
