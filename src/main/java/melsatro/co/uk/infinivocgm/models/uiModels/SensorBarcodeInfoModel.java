/*
 * Parses a scanned code string into a lot and a four-digit factory code. The one-argument
 * constructor stores the raw text, then runs checkQrCodeInfo, and only if that passes does it run
 * subQrContent and subSensorFactoryCode. Both parsers anchor on the same "17" marker, found 11 or
 * 12 characters past the "10S" start. Each one logs its input and its result.
 */
package melsatro.co.uk.infinivocgm.models.uiModels;

import android.text.TextUtils;
import android.util.Log;

import app.ble.cgm.CalibrationCodeChecker;

public class SensorBarcodeInfoModel {
    private static final String TAG = "SensorBarcodeInfoModel";
    private String barcode;
    private String sensorFactoryCode;
    private String sensorLot;

    public SensorBarcodeInfoModel() {
    }

    /**
     * A string that fails the check keeps only the barcode, with lot and factory code null; the
     * factory code can also be null when the lot is found.
     */
    public SensorBarcodeInfoModel(String content) {
        this.barcode = content;
        if (checkQrCodeInfo(content)) {
            this.sensorLot = subQrContent(content);
            this.sensorFactoryCode = subSensorFactoryCode(content);
        }
    }

    private boolean checkQrCodeInfo(String content) {
        String expectedSegment = "697301810";
        // Rejects null, strings shorter than 27 characters, strings whose indices 4 to 12 differ
        // from expectedSegment, and strings without "10S"; the null test must come before the
        // length and substring calls.
        if (content == null || content.length() < 27 || !expectedSegment.equals(content.substring(4, 13)) || !content.contains("10S")) {
            return false;
        }
        String lot = subQrContent(content);
        boolean result = !TextUtils.isEmpty(lot);
        Log.i(TAG, String.format("checkQrCodeInfo result=%s, sensorLot=%s, content=%s", new Object[]{Boolean.valueOf(result), lot, content}));
        return result;
    }

    // The lot runs from the "10S" marker up to a "17" marker found 11 or 12 characters later.
    private String subQrContent(String content) {
        // The +2 lands on the S of "10S", so the lot begins with that S.
        int lotStart = content.indexOf("10S") + 2;
        String lot = null;
        int markerIndex = 0;
        // Each pass finds the next "17" after the previous one. When none is left, indexOf gives
        // -1 and the next search restarts at 0, so only the pass count ends a fruitless loop, and
        // lot stays null.
        for (int attempt = 0; attempt < content.length(); attempt++) {
            markerIndex = content.indexOf("17", markerIndex + 1);
            int lotLength = markerIndex - lotStart;
            if (lotLength >= 11 && lotLength < 13) {
                // The end index drops the character before "17" as well. For example, "10S" at 20
                // gives lotStart 22, and "17" at 34 gives length 12, so the lot is indices 22 to
                // 32, 11 characters long.
                lot = content.substring(lotStart, markerIndex - 1);
                break;
            }
        }
        Log.i(TAG, String.format("subQrContent content=%s, sensorLot=%s", new Object[]{content, lot}));
        return lot;
    }

    // The factory code is the four digits after the "91" marker that follows the "17" field.
    private String subSensorFactoryCode(String content) {
        int lotStart = content.indexOf("10S") + 2;
        int length = content.length();
        String factoryCode = null;
        int markerIndex = 0;
        for (int attempt = 0; attempt < length; attempt++) {
            markerIndex = content.indexOf("17", markerIndex + 1);
            int lotLength = markerIndex - lotStart;
            if (lotLength >= 11 && lotLength < 13) {
                // Skips the "17" and the six characters after it. For example, "17" at 34 starts
                // the tail at 42, and a tail "910123" yields "0123"; a short or non-digit code
                // leaves the result null.
                int tailStart = markerIndex + 8;
                if (tailStart < length) {
                    String tail = content.substring(tailStart);
                    if (tail.length() >= 6 && tail.contains("91")) {
                        int codeStart = tail.indexOf("91") + 2;
                        String code = codeStart + 4 <= tail.length() ? tail.substring(codeStart, codeStart + 4) : null;
                        if (code != null && TextUtils.isDigitsOnly(code)) {
                            factoryCode = code;
                        }
                    }
                }
                break;
            }
        }
        Log.i(TAG, String.format("subSensorFactoryCode content=%s, sensorFactoryCode=%s", new Object[]{content, factoryCode}));
        return factoryCode;
    }

    public String getBarcode() {
        return this.barcode;
    }

    public String getSensorFactoryCode() {
        return this.sensorFactoryCode;
    }

    public String getSensorLot() {
        return this.sensorLot;
    }

    /**
     * Validity depends on the lot alone, checked by CalibrationCodeChecker; the factory code and
     * barcode are not consulted.
     */
    public boolean isSensorBarcodeInfoValid() {
        return CalibrationCodeChecker.isValid(this.sensorLot);
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setSensorFactoryCode(String sensorFactoryCode) {
        this.sensorFactoryCode = sensorFactoryCode;
    }

    public void setSensorLot(String sensorLot) {
        this.sensorLot = sensorLot;
    }
}
