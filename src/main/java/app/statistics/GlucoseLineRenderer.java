/*
 * Draws filled areas that run between each line data set and a reference data set taken from its
 * ZeroOffsetProvider fill formatter. n builds closed polygons chunk by chunk, going forward along
 * the data entries and back along the reference entries. m instead closes a given spline by
 * running back along the reference with cubic curves. Both pass the path to trans.e and fill it
 * with the set's drawable if it has one, otherwise through k.
 */
package app.statistics;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;
import java.util.Objects;

// Fills the area between each line and the reference data set held by its ZeroOffsetProvider
public class GlucoseLineRenderer extends e.g.a.a.l.j_2 {

    public GlucoseLineRenderer(e.g.a.a.h.a.f_2 chart, e.g.a.a.a.a animator, e.g.a.a.m.j_2 viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }


    @Override
    public void m(Canvas c, e.g.a.a.h.b.e_2 dataSet, Path spline, e.g.a.a.m.g_2 trans, e.g.a.a.l.c_2.a bounds) {
        Objects.requireNonNull(this.b);
        // The fill formatter must be a ZeroOffsetProvider whose data is a LineDataSet with at
        // least as many entries as the indexes drawn. A null data leaves refXYVals null, and the
        // get below throws.
        e.g.a.a.h.b.e_2 refDataSet = ((ZeroOffsetProvider) dataSet.r()).data;
        List<e.g.a.a.e.o_2> refXYVals = refDataSet == null ? null : ((LineDataSet) refDataSet).p;

        // bounds.a + bounds.c is the last index drawn, and the path first goes straight to the
        // reference point there.
        e.g.a.a.e.o_2 lastValue = refXYVals.get(bounds.a + bounds.c);

        // Appending the last
        spline.lineTo(lastValue.b(), lastValue.a() * 1);


        e.g.a.a.e.o_2 firstEntryRef;
        e.g.a.a.e.o_2 secondEntryRef;
        float average;

        firstEntryRef = dataSet.u0(bounds.a + bounds.c);


        // Walks backwards. The first curve runs from the data entry at the last index to the
        // reference entry at the same index, and later curves join consecutive reference entries.
        // Both control points sit at the middle x, so x 4 to x 2 uses control x 3 and gives flat
        // tangents at each end.
        for (int j = bounds.a + bounds.c; j >= bounds.a; j--) {

            secondEntryRef = refXYVals.get(j);
            average = (firstEntryRef.b() + (secondEntryRef.b()
                    - firstEntryRef.b()) / 2f);

            spline.cubicTo(average, ((firstEntryRef.a()) * 1),
                    average, (secondEntryRef.a() * 1),
                    secondEntryRef.b(),
                    (secondEntryRef.a()  * 1));
            firstEntryRef = secondEntryRef;
        }

        spline.close();

        trans.e(spline);

        Drawable drawable = dataSet.h0();
        if (drawable != null) {
            l(c, spline, drawable);
        } else {
            k(c, spline, dataSet.i(), dataSet.m());
        }

    }

    @Override
    public void n(Canvas c, e.g.a.a.h.b.e_2 dataSet, e.g.a.a.m.g_2 trans, e.g.a.a.l.c_2.a bounds) {

        Path spline = this.p;

        int currentEndIndex;
        int endingIndex;
        // the path is drawn in chunks of this many entries
        int limitForAxisEauation = 128;
        int beginningIndex = bounds.a;
        int endingIndexMaxLimit = bounds.c + beginningIndex;
        int currentStartIndex = 0;
        do {
            currentEndIndex = beginningIndex + (currentStartIndex * limitForAxisEauation);
            endingIndex = currentEndIndex + limitForAxisEauation;
            endingIndex = endingIndex > endingIndexMaxLimit ? endingIndexMaxLimit : endingIndex;
            if (currentEndIndex <= endingIndex) {

                Objects.requireNonNull(this.b);

                spline.reset();

                e.g.a.a.h.b.e_2 refDataSet = ((ZeroOffsetProvider) dataSet.r()).data;
                List<e.g.a.a.e.o_2> refXYVals = refDataSet == null ? null : ((LineDataSet) refDataSet).p;

                e.g.a.a.e.o_2 current = dataSet.u0(currentEndIndex);
                e.g.a.a.e.o_2 currentRef = refXYVals.get(currentEndIndex);

                // Starts at the reference y under the chunk's first x and rises to the data point,
                // so the polygon's left edge is vertical.
                spline.moveTo(current.b(), currentRef.a() * 1);
                spline.lineTo(current.b(), current.a() * 1);

                int j;
                for (j = currentEndIndex + 1; j <= endingIndex; ++j) {
                    current = dataSet.u0(j);
                    spline.lineTo(current.b(), current.a()  * 1);
                }

                // Runs back along the reference down to currentEndIndex + 1, and close() then
                // returns to the starting reference point.
                for (j = endingIndex ; j > currentEndIndex; j--) {
                    currentRef = refXYVals.get(j);
                    spline.lineTo(currentRef.b(), currentRef.a()  * 1);
                }

                //Close
                spline.close();


                trans.e(spline);


                Drawable drawable = dataSet.h0();
                if (drawable != null) {
                    l(c, spline, drawable);
                } else {
                    k(c, spline, dataSet.i(), dataSet.m());
                }
            }

            ++currentStartIndex;
        } while (currentEndIndex <= endingIndex);

    }


}
