/*
 * Carbs-event payload built from a stored carbs event. After the base constructor copies the
 * creation time, this constructor copies the shared fields, converts the change flag, start time
 * and timestamp to strings and fixes the type to "CARBS". It then adds the carbs amount, meal type
 * code and name, and the nearest glucose value. The id is copied as stored, unlike the alarm
 * payload, which may build a new one.
 */
package melsatro.co.uk.infinivocgm.models.request;

import melsatro.co.uk.infinivocgm.models.auth.PatientCarbsEvent;

public class ReqPatientCarbsEventData extends ReqBasePatientEventData {
    private Double carbs;
    private Integer mealType;
    private String mealTypeName;

    public ReqPatientCarbsEventData() {

    }

    public ReqPatientCarbsEventData(PatientCarbsEvent patientCarbsEvent) {
        super(patientCarbsEvent);
        if (patientCarbsEvent == null) {
            return;
        }
        // String.valueOf turns a numeric flag such as 2 into "2", the delete code in
        // ServerEventModifyType.
        setAddOrEditOrDelFlag(String.valueOf(patientCarbsEvent.addOrEditOrDelFlag));
        setDataTimeZone(patientCarbsEvent.dataTimeZone);
        setDate(patientCarbsEvent.date);
        setDateStr(patientCarbsEvent.dateStr);
        setDbId(String.valueOf(patientCarbsEvent.dbId));
        setId(patientCarbsEvent.id);
        setPid(patientCarbsEvent.pid);
        setStartTime(String.valueOf(patientCarbsEvent.startTime));
        setStartTimeZone(patientCarbsEvent.startTimeZone);
        setTime(String.valueOf(patientCarbsEvent.timestamp));
        setTransmitterId(patientCarbsEvent.transmitterId);
        setType("CARBS");
        setCarbs(patientCarbsEvent.carbs);
        // Both the meal type code and its name are sent; nothing here checks that they agree.
        setMealType(patientCarbsEvent.mealType);
        setMealTypeName(patientCarbsEvent.mealTypeName);
        setNearestBgValue(patientCarbsEvent.nearestBgValue);
    }

    public Double getCarbs() {
        return this.carbs;
    }

    public Integer getMealType() {
        return this.mealType;
    }

    public String getMealTypeName() {
        return this.mealTypeName;
    }

    public void setCarbs(Double carbs) {
        this.carbs = carbs;
    }

    public void setMealType(Integer mealType) {
        this.mealType = mealType;
    }

    public void setMealTypeName(String mealTypeName) {
        this.mealTypeName = mealTypeName;
    }
}
