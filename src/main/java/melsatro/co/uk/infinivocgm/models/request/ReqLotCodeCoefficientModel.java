/*
 * Mutable bean with three strings, code, sensorLot and userId, each left null until its setter
 * runs; it performs no checks or conversion.
 */
package melsatro.co.uk.infinivocgm.models.request;

public class ReqLotCodeCoefficientModel {
    private String code;
    private String sensorLot;
    private String userId;

    public String getCode() {
        return code;
    }

    public String getSensorLot() {
        return sensorLot;
    }

    public String getUserId() {
        return userId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSensorLot(String sensorLot) {
        this.sensorLot = sensorLot;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
