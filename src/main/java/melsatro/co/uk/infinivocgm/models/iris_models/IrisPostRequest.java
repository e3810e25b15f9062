/*
 * Gson request body for a CGM upload. It holds a device id and a measures block, and that block
 * holds a unit string and a list of readings; each reading has an id, an integer value and a
 * datetime string. SerializedName fixes each JSON key, so renaming a Java field does not change
 * the wire format. Expose marks every field for output when the Gson instance is built to honor
 * that annotation. The nested classes are static, so each can be built on its own and attached by
 * reference.
 */
package melsatro.co.uk.infinivocgm.models.iris_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IrisPostRequest {
    @SerializedName("cgm_id")
    @Expose
    public String cgmId;

    @SerializedName("measures")
    @Expose
    public IrisMeasures measures;

    public IrisPostRequest(String cgmId, IrisMeasures measures) {
        this.cgmId = cgmId;
        this.measures = measures;
    }

    @Override
    public String toString() {
        return "IrisPostRequest{" +
                "cgmId='" + cgmId + '\'' +
                ", measures=" + measures +
                '}';
    }

    public static class IrisMeasures {
        @SerializedName("unit")
        @Expose
        public String unit;

        @SerializedName("data")
        @Expose
        public List<IrisBgReading> data;

        public IrisMeasures(String unit, List<IrisBgReading> data) {
            this.unit = unit;
            this.data = data;
        }

        @Override
        public String toString() {
            return "IrisMeasures{" +
                    "unit='" + unit + '\'' +
                    ", data=" + data +
                    '}';
        }
    }

    public static class IrisBgReading {
        @SerializedName("id")
        @Expose
        public String id;

        @SerializedName("value")
        @Expose
        public int value;

        @SerializedName("datetime")
        @Expose
        public String timeString;

        public IrisBgReading(String Id, int value, String timeString) {
            this.id = Id;
            this.value = value;
            this.timeString = timeString;
        }

        @Override
        public String toString() {
            return "IrisBgReading{" +
                    "id='" + id + '\'' +
                    ", value=" + value +
                    ", timeString='" + timeString + '\'' +
                    '}';
        }
    }
}
