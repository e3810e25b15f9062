/*
 * Draws the limit lines from this.h.v in two passes. First, lines labelled neither "12" nor "11"
 * are sorted by value from highest to lowest. Each enabled one is filled as a band from its own
 * value to the previous line's value, or to canvas y 0 for the first. Then the "12" and "11" lines
 * are stroked as single horizontal lines on top. All share the paint this.g, the path this.o, the
 * rectangle this.q and the point arrays.
 */
package app.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;

import e.g.a.a.l.t;
import e.g.a.a.m.g_2;
import e.g.a.a.m.i_2;
import e.g.a.a.m.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class LimitLineRenderer extends t {
    /**
     * Point buffer used beside this.p; its index 1 carries the upper edge of the band being drawn.
     */
    public float[] tmpPoints = new float[2];

    public LimitLineRenderer(j_2 viewPortHandler, YAxis yAxis, g_2 transformer) {
        super(viewPortHandler, yAxis, transformer);
    }

    @Override
    public void j(Canvas canvas) {
        float[] points;
        float labelX;
        ArrayList allLines = new ArrayList();
        ArrayList areaLines = new ArrayList();
        ArrayList markerLines = new ArrayList();
        allLines.addAll(this.h.v);
        if (allLines.size() > 0) {
            // Lines labelled "12" or "11" are drawn as single lines; the others fill the area up to the previous line
            for (int i = 0; i < allLines.size(); i++) {
                // Every limit line needs a non-null label here, because equals is called on k
                // before any null check.
                if (((LimitLine) allLines.get(i)).k.equals("12") || ((LimitLine) allLines.get(i)).k.equals("11")) {
                    markerLines.add(allLines.get(i));
                } else {
                    areaLines.add(allLines.get(i));
                }
            }
            // Sorts by g in descending order, comparing obj2 to obj. Values 180, 70, 250 become
            // 250, 180, 70, so each band's previous entry is the next-higher value.
            Collections.sort(areaLines, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    LimitLine limitLine = (LimitLine) obj;
                    return Float.compare(((LimitLine) obj2).g, limitLine.g);
                }
            });
            points = this.p;
            float zero = 0.0f;
            float[] prevPoints = this.tmpPoints;
            points[0] = 0.0f;
            points[1] = 0.0f;
            prevPoints[0] = 0.0f;
            prevPoints[1] = 0.0f;
            Path path = this.o;
            path.reset();
            for (int i2 = 0; i2 < areaLines.size(); i2++) {
                // Both buffers are cleared for each line so a band never reuses the last
                // coordinates. For the first line tmpPoints[1] stays 0, which is used directly as
                // a canvas y.
                points[0] = zero;
                points[1] = zero;
                prevPoints[0] = zero;
                prevPoints[1] = zero;
                LimitLine limitLine = (LimitLine) areaLines.get(i2);
                // A disabled line draws nothing, but it still forms the upper edge of the next
                // band, because get(i2 - 1) does not check a.
                if (limitLine.a) {
                    int save = canvas.save();
                    RectF rect = this.q;
                    rect.set(a_4.b);
                    // A negative inset grows the clip above and below a_4.b by the line width, so
                    // a stroke of that width on the rectangle's edge stays inside the clip.
                    rect.inset(zero, -limitLine.h);
                    canvas.clipRect(rect);
                    // Only colors[1] is read below, and every branch sets it to this line's own i,
                    // so the band colour is always the line's colour.
                    int[] colors = new int[3];
                    LimitLine currentLine = (LimitLine) areaLines.get(i2);
                    points[1] = limitLine.g;
                    if (i2 <= 0 || i2 >= areaLines.size() - 1) {
                        if (i2 == 0) {
                            colors[0] = currentLine.i;
                            colors[1] = ((LimitLine) areaLines.get(i2)).i;
                            colors[2] = ((LimitLine) areaLines.get(i2)).i;
                        } else {
                            colors[0] = currentLine.i;
                            colors[1] = ((LimitLine) areaLines.get(i2)).i;
                            colors[2] = ((LimitLine) areaLines.get(i2)).i;
                        }
                    } else {
                        colors = new int[]{((LimitLine) areaLines.get(i2 + 1)).i, ((LimitLine) areaLines.get(i2)).i,
                                ((LimitLine) areaLines.get(i2)).i, ((LimitLine) areaLines.get(i2 - 1)).i};
                    }
                    // The upper edge comes from the previous sorted line's g. With values 250,
                    // 180, 70, the 180 band spans from 180 up to 250.
                    if (i2 > 0) {
                        tmpPoints[1] = ((LimitLine) areaLines.get(i2 - 1)).g;
                        this.c.g(tmpPoints);
                    }
                    this.c.g(points);
                    Path path2 = path;
                    // The path starts at the line's y on the left edge and runs right. It comes
                    // back along the upper edge's y and closes into the band.
                    path.moveTo(a_4.b.left, points[1]);
                    path2.rLineTo(a_4.b.right, 0.0f);
                    path.lineTo(a_4.b.right, tmpPoints[1]);
                    path.lineTo(a_4.b.left, tmpPoints[1]);
                    path.close();
                    // FILL_AND_STROKE with width h paints the interior plus a border as wide as
                    // the line, using the line's path effect l.
                    this.g.setStyle(Paint.Style.FILL_AND_STROKE);
                    this.g.setColor(colors[1]);
                    this.g.setStrokeWidth(limitLine.h);
                    this.g.setPathEffect(limitLine.l);
                    canvas.drawPath(path, this.g);
                    // this.o is shared by every iteration, so resetting here keeps this band's
                    // outline out of the next drawPath.
                    path.reset();
                    String label = limitLine.k;
                    // A null or empty label draws no text. Otherwise the paint takes the label's
                    // style, colour, typeface and size, with no path effect, so dashes do not
                    // apply to the text.
                    if (label != null && !label.equals("")) {
                        this.g.setStyle(limitLine.j);
                        this.g.setPathEffect((PathEffect) null);
                        this.g.setColor(limitLine.f);
                        this.g.setTypeface(limitLine.d);
                        this.g.setStrokeWidth(0.5f);
                        this.g.setTextSize(limitLine.e_4);
                        float labelHeight = i_2.a(this.g, label);
                        float xOffset = i_2.d(4.0f) + limitLine.b;
                        float yOffset = limitLine.h + labelHeight + limitLine.c;
                        float labelY;
                        LimitLine.LimitLabelPosition limitLabelPosition = limitLine.m;
                        // Example with points[1] = 300, h = 2, c = 0 and a labelHeight of 10:
                        // yOffset is 12, top positions draw at y 298 and bottom positions at y
                        // 312.
                        if (limitLabelPosition == LimitLine.LimitLabelPosition.RIGHT_TOP) {
                            this.g.setTextAlign(Paint.Align.RIGHT);
                            labelX = a_4.b.right - xOffset;
                            labelY = (points[1] - yOffset) + labelHeight;
                        } else if (limitLabelPosition == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                            this.g.setTextAlign(Paint.Align.RIGHT);
                            labelX = a_4.b.right - xOffset;
                            labelY = points[1] + yOffset;
                        } else if (limitLabelPosition == LimitLine.LimitLabelPosition.LEFT_TOP) {
                            this.g.setTextAlign(Paint.Align.LEFT);
                            labelX = a_4.b.left + xOffset;
                            labelY = (points[1] - yOffset) + labelHeight;
                        } else {
                            this.g.setTextAlign(Paint.Align.LEFT);
                            labelX = a_4.b.left + xOffset;
                            labelY = points[1] + yOffset;
                        }
                        canvas.drawText(label, labelX, labelY, this.g);
                    }
                    // Restoring drops this line's widened clip, so the next line starts from the
                    // state saved before clipRect.
                    canvas.restoreToCount(save);
                }
                zero = 0.0f;
            }
            int i3 = 0;
            // Marker lines are drawn after every band, so they lie above the fills; each is
            // stroked once at its own g across the width of a_4.b.
            while (i3 < markerLines.size()) {
                LimitLine markerLine = (LimitLine) markerLines.get(i3);
                int i4 = i3;
                if (markerLine.a) {
                    int save = canvas.save();
                    RectF rect = this.q;
                    rect.set(a_4.b);
                    rect.inset(0.0f, -markerLine.h);
                    canvas.clipRect(rect);
                    this.g.setStyle(Paint.Style.FILL_AND_STROKE);
                    this.g.setColor(markerLine.i);
                    this.g.setStrokeWidth(markerLine.h);
                    this.g.setPathEffect(markerLine.l);
                    points[1] = markerLine.g;
                    this.c.g(points);
                    path.moveTo(a_4.b.left, points[1]);
                    path.lineTo(a_4.b.right, points[1]);
                    canvas.drawPath(path, this.g);
                    path.reset();
                    // Label placement uses the same four cases and offsets as the band pass.
                    String label = markerLine.k;
                    if (label != null && !label.equals("")) {
                        this.g.setStyle(markerLine.j);
                        this.g.setPathEffect((PathEffect) null);
                        this.g.setColor(markerLine.f);
                        this.g.setTypeface(markerLine.d);
                        this.g.setStrokeWidth(0.5f);
                        this.g.setTextSize(markerLine.e_4);
                        float labelHeight = i_2.a(this.g, label);
                        float xOffset = i_2.d(4.0f) + markerLine.b;
                        float yOffset = labelHeight + markerLine.h + markerLine.c;
                        LimitLine.LimitLabelPosition limitLabelPosition2 = markerLine.m;
                        if (limitLabelPosition2 == LimitLine.LimitLabelPosition.RIGHT_TOP) {
                            this.g.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, a_4.b.right - xOffset, (points[1] - yOffset) + labelHeight, this.g);
                        } else if (limitLabelPosition2 == LimitLine.LimitLabelPosition.RIGHT_BOTTOM) {
                            this.g.setTextAlign(Paint.Align.RIGHT);
                            canvas.drawText(label, a_4.b.right - xOffset, points[1] + yOffset, this.g);
                        } else if (limitLabelPosition2 == LimitLine.LimitLabelPosition.LEFT_TOP) {
                            this.g.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, a_4.b.left + xOffset, (points[1] - yOffset) + labelHeight, this.g);
                        } else {
                            this.g.setTextAlign(Paint.Align.LEFT);
                            canvas.drawText(label, a_4.b.left + xOffset, points[1] + yOffset, this.g);
                        }
                    }
                    canvas.restoreToCount(save);
                }
                i3 = i4 + 1;
            }
        }
    }
}
