package melsatro.co.uk.infinivocgm.models.auth;

/**
 * Child class of @CommExceptionModel, inherits its basic properties(startTime, sensorId...)
 * then adds its own unique attributes (exceptionId, errorMsg,...)
 */
public class SoftwareExceptionModel extends CommExceptionModel {

    /**
     * Construction first runs CommExceptionModel's constructor, so timestamps, transmitter and
     * sensor ids come from preferences before these fields are set.
     */
    private int exceptionId;
    private String errorMsg;

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getExceptionId() {
        return exceptionId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setExceptionId(int exceptionId) {
        this.exceptionId = exceptionId;
    }
}
