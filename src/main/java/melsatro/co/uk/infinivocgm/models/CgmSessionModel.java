/*
 * Holds the details of one sensor session as a mutable bean: its id, sensor and transmitter
 * identity strings, start, end and calibration times with their time-zone offsets, factory-code
 * values, and fault and abnormality markers. Most fields are public and also have accessors, so
 * code may write them directly or through setters. The factory-code coefficient, coefficient id,
 * original code and the two device flags are private and reachable only through their accessors.
 */
package melsatro.co.uk.infinivocgm.models;

public class CgmSessionModel {
    public int abnormalType = 0;
    public boolean calibrationPerformed;
    /**
     * calibrationTime, endTime, startTime and expectedCalibrationTime are plain longs; nothing
     * here checks that endTime follows startTime or that the calibration times fall between them.
     */
    public long calibrationTime;
    /**
     * Stored as double, so a fractional offset such as 5.5 fits without rounding; startTimeZone
     * uses the same type.
     */
    public double dataTimeZone;
    public long endTime;
    public long expectedCalibrationTime;
    /**
     * factoryCode is public while the three related factory-code strings below are private, so
     * only those three must go through their getters and setters.
     */
    public String factoryCode;
    private String factoryCodeCoefficient;
    private String factoryCodeCoefficientId;
    private String factoryCodeOriginal;
    /**
     * id is an int with no uniqueness check here; two sessions may hold the same value unless
     * callers prevent it.
     */
    public int id;
    /**
     * Both this flag and isStartByThisDevice start false, so a session built without calling their
     * setters reports false from isNotRemovedManually and isStartByThisDevice.
     */
    private boolean isNotRemovedManually = false;
    public boolean isFault;
    private boolean isStartByThisDevice = false;
    public String sensorId;
    public long startTime;
    public double startTimeZone;
    public String transmitterFirmwareVersion;
    public String transmitterId;
    public String transmitterMac;
    public String transmitterSerialNumber;
    public String transmitterSoftwareVersion;

    public int getAbnormalType() {
        return this.abnormalType;
    }

    public long getCalibrationTime() {
        return this.calibrationTime;
    }

    public double getDataTimeZone() {
        return this.dataTimeZone;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getExpectedCalibrationTime() {
        return this.expectedCalibrationTime;
    }

    public String getFactoryCode() {
        return this.factoryCode;
    }

    public String getFactoryCodeCoefficient() {
        return this.factoryCodeCoefficient;
    }

    public String getFactoryCodeCoefficientId() {
        return this.factoryCodeCoefficientId;
    }

    public String getFactoryCodeOriginal() {
        return this.factoryCodeOriginal;
    }

    public int getId() {
        return this.id;
    }

    public String getSensorId() {
        return this.sensorId;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public double getStartTimeZone() {
        return this.startTimeZone;
    }

    public String getTransmitterFirmwareVersion() {
        return this.transmitterFirmwareVersion;
    }

    public String getTransmitterId() {
        return this.transmitterId;
    }

    public String getTransmitterMac() {
        return this.transmitterMac;
    }

    public String getTransmitterSerialNumber() {
        return this.transmitterSerialNumber;
    }

    public String getTransmitterSoftwareVersion() {
        return this.transmitterSoftwareVersion;
    }

    /**
     * Boolean getters keep the is prefix: isCalibrationPerformed, isFault, isNotRemovedManually
     * and isStartByThisDevice.
     */
    public boolean isCalibrationPerformed() {
        return this.calibrationPerformed;
    }

    public boolean isFault() {
        return this.isFault;
    }

    public boolean isNotRemovedManually() {
        return this.isNotRemovedManually;
    }

    public boolean isStartByThisDevice() {
        return this.isStartByThisDevice;
    }

    public void setAbnormalType(int abnormalType) {
        this.abnormalType = abnormalType;
    }

    public void setCalibrationPerformed(boolean calibrationPerformed) {
        this.calibrationPerformed = calibrationPerformed;
    }

    public void setCalibrationTime(long calibrationTime) {
        this.calibrationTime = calibrationTime;
    }

    public void setDataTimeZone(double dataTimeZone) {
        this.dataTimeZone = dataTimeZone;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpectedCalibrationTime(long expectedCalibrationTime) {
        this.expectedCalibrationTime = expectedCalibrationTime;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public void setFactoryCodeCoefficient(String factoryCodeCoefficient) {
        this.factoryCodeCoefficient = factoryCodeCoefficient;
    }

    public void setFactoryCodeCoefficientId(String factoryCodeCoefficientId) {
        this.factoryCodeCoefficientId = factoryCodeCoefficientId;
    }

    public void setFactoryCodeOriginal(String factoryCodeOriginal) {
        this.factoryCodeOriginal = factoryCodeOriginal;
    }

    /**
     * Boolean setters drop the is prefix of their fields: setFault writes isFault,
     * setNotRemovedManually writes isNotRemovedManually and setStartByThisDevice writes
     * isStartByThisDevice. Tools that map bean properties by name therefore see these as fault,
     * notRemovedManually and startByThisDevice.
     */
    public void setFault(boolean isFault) {
        this.isFault = isFault;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNotRemovedManually(boolean isNotRemovedManually) {
        this.isNotRemovedManually = isNotRemovedManually;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setStartByThisDevice(boolean isStartByThisDevice) {
        this.isStartByThisDevice = isStartByThisDevice;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStartTimeZone(double startTimeZone) {
        this.startTimeZone = startTimeZone;
    }

    public void setTransmitterFirmwareVersion(String transmitterFirmwareVersion) {
        this.transmitterFirmwareVersion = transmitterFirmwareVersion;
    }

    public void setTransmitterId(String transmitterId) {
        this.transmitterId = transmitterId;
    }

    public void setTransmitterMac(String transmitterMac) {
        this.transmitterMac = transmitterMac;
    }

    public void setTransmitterSerialNumber(String transmitterSerialNumber) {
        this.transmitterSerialNumber = transmitterSerialNumber;
    }

    public void setTransmitterSoftwareVersion(String transmitterSoftwareVersion) {
        this.transmitterSoftwareVersion = transmitterSoftwareVersion;
    }
}
