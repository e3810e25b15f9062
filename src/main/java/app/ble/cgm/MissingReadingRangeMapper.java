/*
 * Turns a list of readings, read in list order, into a flat list of inclusive idWithinSession
 * bounds and returns it inside an x. Each pair of entries is one gap. With checkFirst, more than
 * 11 readings are needed for gap scanning, and a gap before the first id is also reported. Without
 * checkFirst, an empty list yields 0 to maxId, and one reading yields nothing. Neither mode
 * reports anything when maxId is 0 or less.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

// Collects missing idWithinSession ranges as consecutive (from, to) pairs
public final class MissingReadingRangeMapper implements g.a.r.j_2 {
    public final boolean checkFirst;
    public final int maxId;

    public MissingReadingRangeMapper(boolean checkFirst, int maxId) {
        this.checkFirst = checkFirst;
        this.maxId = maxId;
    }

    @Override
    public final Object apply(Object o) {
        boolean checkFirst = this.checkFirst;
        int maxId = this.maxId;
        List<BgReading> readings = (List<BgReading>) o;
        ArrayList<Integer> ranges = new ArrayList<>();
        int index;
        int nextExpectedId;
        Integer zero;
        if (checkFirst) {
            zero = 0;
            // With checkFirst, a list longer than maxId but no longer than 11 skips this branch
            // and still reaches the short-list case below.
            if (maxId > 0 && readings.size() <= maxId && readings.size() > 11) {
                if (readings.get(0).idWithinSession > 0) {
                    ranges.add(zero);
                    ranges.add(readings.get(0).idWithinSession - 1);
                }

                // Each adjacent pair whose ids are not consecutive adds the ids strictly between
                // them. For example, ids 4 then 7 add 5 and 6.
                for (index = 0; index < readings.size() - 1; ++index) {
                    nextExpectedId = readings.get(index).idWithinSession + 1;
                    if (nextExpectedId != readings.get(index + 1).idWithinSession) {
                        ranges.add(readings.get(index).idWithinSession + 1);
                        ranges.add(readings.get(index + 1).idWithinSession - 1);
                    }
                }

                // The tail range starts at the last id itself, not one past it. It is skipped only
                // when the last id equals maxId + 1. For example, last id 8 and maxId 10 add 8 and
                // 10.
                if (((BgReading) AppUtils.fromEnd(readings, 1)).idWithinSession - 1 != maxId) {
                    ranges.add(((BgReading) AppUtils.fromEnd(readings, 1)).idWithinSession);
                    ranges.add(maxId);
                }
            } else if (maxId > 0 && readings.size() <= 11) {
                ranges.add(zero);
                ranges.add(maxId - 11);
            }
        } else {
            index = 0;
            // For example, maxId 10 and ids [3,4,7,8] produce [5,6,8,10]: one interior gap and
            // then the tail.
            if (maxId > 0 && readings.size() <= maxId && readings.size() > 1) {
                while (true) {
                    if (index >= readings.size() - 1) {
                        if (((BgReading) AppUtils.fromEnd(readings, 1)).idWithinSession - 1 != maxId) {
                            ranges.add(((BgReading) AppUtils.fromEnd(readings, 1)).idWithinSession);
                            ranges.add(maxId);
                        }
                        break;
                    }

                    nextExpectedId = readings.get(index).idWithinSession + 1;
                    int nextIndex = index + 1;
                    if (nextExpectedId != readings.get(nextIndex).idWithinSession) {
                        ranges.add(readings.get(index).idWithinSession + 1);
                        ranges.add(readings.get(nextIndex).idWithinSession - 1);
                    }

                    index = nextIndex;
                }
            } else if (maxId > 0 && readings.size() == 0) {
                ranges.add(0);
                ranges.add(maxId);
            }
        }

        return new g.a.s.e.c.x<>(ranges);
    }
}
