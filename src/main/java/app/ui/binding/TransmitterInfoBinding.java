/*
 * Holds the transmitter information screen's views as final fields, each assigned once in the
 * constructor. Three of them are aliases of views already passed in, so there are more fields than
 * constructor parameters. The class only stores views; filling them is left to the screen code.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

// Views of the transmitter (sensor) information screen, in layout order.
public final class TransmitterInfoBinding {
    /**
     * Unlike the LinearLayout roots of the other bindings, this root is a ScrollView, so the whole
     * information list scrolls as one.
     */
    public final ScrollView root;
    public final Button addNewDeviceButton;
    public final TextView appVersionLable;
    public final TextView changeSensor;
    public final TextView firmwareLabel;
    public final TextView firmwareValue;
    public final TextView pairTransmitter;
    public final TextView remainingUsage;
    /**
     * The sensor factory id is shown in four label/value pairs (id, coefficient id, coefficient,
     * original); each label is its own TextView, so a label can be changed or hidden apart from
     * its value.
     */
    public final TextView sensorFactoryIdCoefficientIdLabel;
    public final TextView sensorFactoryIdCoefficientIdValue;
    public final TextView sensorFactoryIdCoefficientLabel;
    public final TextView sensorFactoryIdCoefficientValue;
    public final TextView sensorFactoryIdLabel;
    public final TextView sensorFactoryIdOriginalLabel;
    public final TextView sensorFactoryIdOriginalValue;
    public final TextView sensorFactoryIdValue;
    public final TextView sensorIdLabel;
    public final TextView sensorIdValue;
    public final TextView sensorStartedLabel;
    public final TextView sensorStartedValue;
    public final TextView sensorTitle;
    public final TextView serialNumberLabel;
    public final TextView serialNumberValue;
    public final TextView startDate;
    public final TextView testAppVersionLable;
    public final TextView transmitterTitle;
    /**
     * These three aliases are not constructor parameters. Each refers to the same TextView object
     * as another field, so text set through either name shows in one place on screen.
     */
    public final TextView remainingTimeText;
    public final TextView startTimeText;
    public final TextView startedOnText;

    /**
     * The constructor takes twenty-six parameters, in alphabetical order of the field names after
     * root. Most are TextViews, so callers must keep this exact order: swapped TextViews still
     * compile.
     */
    public TransmitterInfoBinding(ScrollView root, Button addNewDeviceButton, TextView appVersionLable, TextView changeSensor, TextView firmwareLabel, TextView firmwareValue, TextView pairTransmitter, TextView remainingUsage, TextView sensorFactoryIdCoefficientIdLabel, TextView sensorFactoryIdCoefficientIdValue, TextView sensorFactoryIdCoefficientLabel, TextView sensorFactoryIdCoefficientValue, TextView sensorFactoryIdLabel, TextView sensorFactoryIdOriginalLabel, TextView sensorFactoryIdOriginalValue, TextView sensorFactoryIdValue, TextView sensorIdLabel, TextView sensorIdValue, TextView sensorStartedLabel, TextView sensorStartedValue, TextView sensorTitle, TextView serialNumberLabel, TextView serialNumberValue, TextView startDate, TextView testAppVersionLable, TextView transmitterTitle) {
        this.root = root;
        this.addNewDeviceButton = addNewDeviceButton;
        this.appVersionLable = appVersionLable;
        this.changeSensor = changeSensor;
        this.firmwareLabel = firmwareLabel;
        this.firmwareValue = firmwareValue;
        this.pairTransmitter = pairTransmitter;
        this.remainingUsage = remainingUsage;
        this.sensorFactoryIdCoefficientIdLabel = sensorFactoryIdCoefficientIdLabel;
        this.sensorFactoryIdCoefficientIdValue = sensorFactoryIdCoefficientIdValue;
        this.sensorFactoryIdCoefficientLabel = sensorFactoryIdCoefficientLabel;
        this.sensorFactoryIdCoefficientValue = sensorFactoryIdCoefficientValue;
        this.sensorFactoryIdLabel = sensorFactoryIdLabel;
        this.sensorFactoryIdOriginalLabel = sensorFactoryIdOriginalLabel;
        this.sensorFactoryIdOriginalValue = sensorFactoryIdOriginalValue;
        this.sensorFactoryIdValue = sensorFactoryIdValue;
        this.sensorIdLabel = sensorIdLabel;
        this.sensorIdValue = sensorIdValue;
        this.sensorStartedLabel = sensorStartedLabel;
        this.sensorStartedValue = sensorStartedValue;
        this.sensorTitle = sensorTitle;
        this.serialNumberLabel = serialNumberLabel;
        this.serialNumberValue = serialNumberValue;
        this.startDate = startDate;
        this.testAppVersionLable = testAppVersionLable;
        this.transmitterTitle = transmitterTitle;
        // the same views under the names other readers use
        this.remainingTimeText = remainingUsage;
        // Each alias takes the same argument as its twin (startTimeText with startDate,
        // startedOnText with sensorStartedValue), so a pair can never point at different views.
        this.startTimeText = startDate;
        this.startedOnText = sensorStartedValue;
    }
}
