/*
 * Takes a snapshot of app, phone and transmitter settings as one transmitter_info row. The
 * constructor does all the gathering: it reads the saved transmitter serial and related values
 * from AppPrefs, the app's versionName from the package manager and the maker and model from
 * Build. Start SOC, stop time, stop timestamp, lot code id, status and remark are not filled in
 * there and stay null until a caller sets them. insertTransmitterInfo hands the finished record to
 * a SensorCodeUpdater run on AppExecutors.ioExecutor.
 */
package melsatro.co.uk.infinivocgm.models.auth;

import melsatro.co.uk.infinivocgm.util.MyApplication;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.export.excel.AppExecutors;
import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;
import app.veltanor.SensorCodeUpdater;

@Entity(tableName = "transmitter_info")
public class TransmitterInfoModel extends CommExceptionModel {

    //it means tsn start to work
    public static final String TSN_STATUS_RUNNING = "0";
    //it means tsn worked successful, stop the work
    public static final String TSN_STATUS_STOPPED = "1";
    //it means tsn stopped work, TX exception occurred
    public static final String TSN_STATUS_STOPPED_EXCEPTION = "2";

    /**
     * Room assigns this on insert while it is 0.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;

    private String appVersion;
    private String bluetoothVersion;
    private String factoryCode;
    private String firmwareVersion;
    private String insetSoftwareVersion;
    private String pairingCode;
    private String phoneModel;
    private String productType;
    private String sysVersion;

    /**
     * These come from the "factory_id" and "factory_id_coefficient" prefs, apart from factoryCode,
     * which reads "factory_id_original".
     */
    private String latestCode;
    private String coefficient;

    private String transmitterLot;
    private String lotCodeId;

    private String startSoc;
    private String stopTime;
    private String stopTimestamp;

    /**
     * 0x00 or null -> 已开机并工作
     * 0x01 -> 已正常关机
     * 0x02 -> 异常关机
     */
    private String tsnStatus;

    /**
     * 此次记录的备注
     */
    private String recordsRemark;


    /**
     * Each new instance repeats every pref read and the package lookup, going through
     * MyApplication.context and mContext.
     */
    public TransmitterInfoModel() {
        String snNo = AppPrefs.getString(MyApplication.context, "transmitter_id_key", "");
        // Serials of four or more characters pick the type by prefix, ignoring case: "kn-1234"
        // upper-cases to "KN-1234" and gives "p3", and "AB12" gives "i3". An empty or
        // three-character serial leaves productType null.
        if (snNo!=null && snNo.length() > 3) {
            String productType = snNo.toUpperCase().startsWith("KN-") || snNo.toUpperCase().startsWith("JN-")? "p3" : "i3";
            this.productType = productType;
        }

        //查询批号
        transmitterLot = AppPrefs.getTransmitterLotBySn(mContext, snNo);
        String customVdName = "";
        // If the lookup throws, customVdName stays "" and appVersion is just "V". Otherwise a
        // versionName v gives "V" followed by v, and a null versionName gives "Vnull".
        try {
            PackageInfo packageInfo = MyApplication.context.getApplicationContext().getPackageManager()
                    .getPackageInfo(MyApplication.context.getApplicationContext().getPackageName(),
                            PackageManager.GET_CONFIGURATIONS);
            if (packageInfo != null) {
                customVdName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        appVersion = "V"+customVdName;

        // Always empty here; only setBluetoothVersion changes it.
        bluetoothVersion = "";
        factoryCode = AppPrefs.getString(mContext, "factory_id_original", "");
        firmwareVersion = AppPrefs.getString(mContext, "transmitter_firmware", "");
        insetSoftwareVersion = AppPrefs.getString(mContext, "transmitter_software", "");

        pairingCode = AppPrefs.getString(mContext, "cgm_pin", "");

        // A manufacturer M and model D give "M(D)".
        phoneModel = Build.MANUFACTURER +"(" + Build.MODEL + ")";
        sysVersion = GlucoseUnits.getSysVersion();

        latestCode = AppPrefs.getString(mContext, "factory_id", "");
        coefficient = AppPrefs.getString(mContext, "factory_id_coefficient", "");
    }

    /**
     * Returns once the task is handed to the executor; no result or error comes back to the
     * caller.
     */
    public static void insertTransmitterInfo(TransmitterInfoModel recrod) {
        AppExecutors.ioExecutor.execute(new SensorCodeUpdater(recrod));
    }

    /// GETTER SETTER

    public String getAppVersion() {
        return appVersion;
    }

    public String getBluetoothVersion() {
        return bluetoothVersion;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public String getFactoryCode() {
        return factoryCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getId() {
        return id;
    }

    public String getInsetSoftwareVersion() {
        return insetSoftwareVersion;
    }

    public String getLatestCode() {
        return latestCode;
    }

    public String getLotCodeId() {
        return lotCodeId;
    }

    public String getPairingCode() {
        return pairingCode;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getProductType() {
        return productType;
    }

    public String getRecordsRemark() {
        return recordsRemark;
    }

    public String getStartSoc() {
        return startSoc;
    }

    public String getStopTime() {
        return stopTime;
    }

    public String getStopTimestamp() {
        return stopTimestamp;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public String getTransmitterLot() {
        return transmitterLot;
    }

    public String getTsnStatus() {
        return tsnStatus;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBluetoothVersion(String bluetoothVersion) {
        this.bluetoothVersion = bluetoothVersion;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }

    public void setFactoryCode(String factoryCode) {
        this.factoryCode = factoryCode;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Leave at 0 for a new row so Room generates the key.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setInsetSoftwareVersion(String insetSoftwareVersion) {
        this.insetSoftwareVersion = insetSoftwareVersion;
    }

    public void setLatestCode(String latestCode) {
        this.latestCode = latestCode;
    }

    public void setLotCodeId(String lotCodeId) {
        this.lotCodeId = lotCodeId;
    }

    public void setPairingCode(String pairingCode) {
        this.pairingCode = pairingCode;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setRecordsRemark(String recordsRemark) {
        this.recordsRemark = recordsRemark;
    }

    public void setStartSoc(String startSoc) {
        this.startSoc = startSoc;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    public void setStopTimestamp(String stopTimestamp) {
        this.stopTimestamp = stopTimestamp;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    public void setTransmitterLot(String transmitterLot) {
        this.transmitterLot = transmitterLot;
    }

    /**
     * Accepts any string; the values this class defines are TSN_STATUS_RUNNING "0",
     * TSN_STATUS_STOPPED "1" and TSN_STATUS_STOPPED_EXCEPTION "2".
     */
    public void setTsnStatus(String tsnStatus) {
        this.tsnStatus = tsnStatus;
    }
}
