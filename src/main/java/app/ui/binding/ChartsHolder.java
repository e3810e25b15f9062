/*
 * Holds eleven views of a chart screen in final fields under shorter names: a line chart, a pie
 * chart, the line and pie containers, a title and several legend and value labels.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

public final class ChartsHolder {
  public final RelativeLayout root;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final TextView titleText;

  public final LineChart lineChart;

  public final TextView legendLabel;

  public final TextView valueLabel;

  public final PieChart pieChart;

  public final TextView startLabel;

  public final TextView endLabel;

  public final TextView summaryText;

  /**
   * Arguments map to fields by position, not by name: firstPanel is chartLineContainer,
   * secondPanel is chartPieContainer, titleText is sensorName, startLabel is valueLegendLab and
   * summaryText is lblTirHigh, so a caller must pass the views in exactly this order.
   */
  public ChartsHolder(final RelativeLayout root,
      final LinearLayout chartLineContainer,
      final LinearLayout chartPieContainer,
      final LinearLayout chartBarContainer, final TextView sensorName,
      final RadioButton typeChartLine, final RadioButton typeChartPie,
      final LineChart chartLine, final LineChart chartLineEvent,
      final TextView lblLegendLine, final TextView valueMaxMinLine,
      final HorizontalBarChart chartBar, final PieChart chartPie,
      final TextView valueLegendLab, final TextView lblValueBar,
      final TextView valueLegendStart, final TextView valueLegendEnd,
      final TextView lblLegendTop, final TextView lblLegendStart,
      final TextView lblTirHigh, final TextView lblLegendEnd) {
    this.root = root;
    this.firstPanel = chartLineContainer;
    this.secondPanel = chartPieContainer;
    this.titleText = sensorName;
    this.lineChart = chartLine;
    this.legendLabel = lblLegendLine;
    this.valueLabel = valueMaxMinLine;
    this.pieChart = chartPie;
    this.startLabel = valueLegendLab;
    this.endLabel = valueLegendEnd;
    this.summaryText = lblTirHigh;
  }
}
