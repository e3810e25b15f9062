/*
 * Turns received sensor packets into BgReadingResponse objects. Both parse methods check a leading
 * length byte against a flags byte at index 1, take a 12-bit glucose value and walk the optional
 * fields, then wrap a BgReading stamped with the current time and converted through GlucoseUnits.
 * parseReading accepts only a length of 13 and maps 0xFF and 0xAA to status codes 1 and 2.
 * parseReadingWithSoftware accepts any length that fits the flags, verifies two trailing bytes
 * when present, and scales the value by the stored transmitter software version.
 */
package app.ble.cgm;

import melsatro.co.uk.infinivocgm.models.BgReadingResponse;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import app.export.excel.AppPrefs;
import app.export.excel.GlucoseUnits;

import java.math.BigDecimal;
import java.nio.ByteBuffer;

public class ReadingParser extends k.a.a.a.t0.j.a {
    @Override
    public void onDataReceived(BluetoothDevice device, k.a.a.a.v0.a data) {
        int opcode = (int) data.a(3);
        int high, low;
        high = (int)((byte)(((int)data.a(3)) & 15));
        low = (int)data.a( 2);
        ByteBuffer buf = ByteBuffer.wrap(new byte[] {(byte) high, (byte) low});
        short reading = buf.getShort();
    }

    public BgReadingResponse parseReading(k.a.a.a.v0.a data) {
        // Empty data gives status 0 with a null reading, the same outcome as every other rejection
        // except the two error codes.
        if (data.e() < 1) {
            Log.w(ReadingParser.class.getSimpleName(), "Cannot parse reading, invalid data: " + data.toString());
            return new BgReadingResponse(0, null);
        }

        int requestOpcode = 0;
        if (data.e() > 0) {
            // First uint8 holds the packet length, or 0xFF / 0xAA as an error code
            int opcode = (int) data.c(17, requestOpcode);
            // The error codes are tested before the length rules, so 0xFF yields status 1 and 0xAA
            // yields status 2, both without a reading.
            if (opcode == 0xFF) {
                return new BgReadingResponse(1, null);
            }
            if (opcode == 0xAA) {
                return new BgReadingResponse(2, null);
            }
            // Only a leading value of 13 passes, so the later checks need data.e() to be at least
            // 13 and the flagged fields to add up to 7 or 5 bytes.
            if (opcode != 0x0D) {
                return new BgReadingResponse(0, null);
            }

            // Six fixed bytes come before the optional fields; requestOpcode is 0, so this is 6
            // and every offset below is absolute.
            int minimumLength = requestOpcode + 6;
            if (opcode >= minimumLength && opcode + requestOpcode <= data.e()) {
                int properties = (int) data.c(17, 1);
                // Calculate the number of bytes the flagged fields add to the packet
                int optionalBytes = 0;
                boolean quantityPresent         = (properties & 0b00000001) != 0;
                boolean currentPresent          = (properties & 0b00000010) != 0;
                boolean burstSizePresent        = (properties & 0b00100000) != 0;
                boolean burstIndexPresent       = (properties & 0b01000000) != 0;
                boolean reconnectionSizePresent = (properties & 0b10000000) != 0;
                if(quantityPresent)         optionalBytes+=2;
                if(currentPresent)          optionalBytes+=2;
                if(burstSizePresent)        optionalBytes+=1;
                if(burstIndexPresent)       optionalBytes+=1;
                if(reconnectionSizePresent) optionalBytes+=1;


                // The length may exceed the computed size by exactly two bytes; this method
                // accepts that form without reading those two bytes.
                if (opcode != minimumLength + optionalBytes && opcode != minimumLength + optionalBytes + 2) {
                    return new BgReadingResponse(0, null);
                }
                int msb = data.a(3).byteValue();
                int lsb = data.a(2).byteValue();
                // Glucose value from the low nibble of byte 3 and byte 2, big-endian
                ByteBuffer buf = ByteBuffer.wrap(new byte[] {(byte)(msb & 0x0F), (byte)lsb});
                // Masking to four bits keeps the short non-negative, so the raw value spans 0 to
                // 4095; bytes 0x01 and 0x2C give 300, which becomes 3.0 before unit conversion.
                double glucoseValue = buf.getShort() / 100.0;

                int idWithinSession = (int) data.c(18, 4);
                // Optional fields are walked in a fixed order (burst size, burst index,
                // reconnection size, quantity, current), so offset reaches the current field only
                // after skipping every earlier field that is present; with burst size and current
                // flagged, current is read at offset 7.
                int offset = minimumLength; // with starting from 0
                if (burstSizePresent) {
                    int burstSize=(int) data.c(17, offset);
                    ++offset;
                }
                if (burstIndexPresent) {
                    int burstIndex=(int) data.c(17, offset);
                    ++offset;
                }
                if (reconnectionSizePresent) {
                    int reconnectionSize=(int) data.c(17, offset);
                    ++offset;

                }
                if(quantityPresent){ // only if quantity is present
                    data.b(50, offset);
                    offset+=2;
                }
                double readingCurrent = 0;
                if (currentPresent) {
                    // Dividing by 100 and rounding half-up to two places turns a raw 1234 into
                    // 12.34 and trims binary fraction noise from the double.
                    BigDecimal bigD= new BigDecimal(data.c(18, offset)/100.0);
                    BigDecimal roundedDecimal = bigD.setScale(2, BigDecimal.ROUND_HALF_UP);
                    readingCurrent= roundedDecimal.doubleValue();
                }

                double glucose;

                // The stored value is whatever GlucoseUnits.convert returns; byteArray keeps the
                // packet's text form alongside it.
                glucose = GlucoseUnits.convert(glucoseValue);

                    BgReading finalBgReading =  new BgReading(System.currentTimeMillis(), glucose, readingCurrent);
                    finalBgReading.byteArray = data.toString();
                    finalBgReading.value = glucose;
                    finalBgReading.idWithinSession = idWithinSession;
                    // Both history flags come from bit 6 of the value at index 1, so they are
                    // always equal.
                    finalBgReading.isHistory = (((((int)data.a(1)) >> 6) & 0x01) == 1);
                    finalBgReading.isHistoryExport = (((((int)data.a(1)) >> 6) & 0x01) == 1);
                    finalBgReading.readingCurrent = readingCurrent;

                    return new BgReadingResponse(0, finalBgReading);
            }
            // Reached when data.e() is below 13, the only length this method accepts.
            return new BgReadingResponse(0, null);
        }

        return new BgReadingResponse(0, null);
    }


    /**
     * Unlike parseReading, this variant has no error codes, accepts any length that matches the
     * flags, checks two trailing bytes when they are present, and lets the stored transmitter
     * software version decide the glucose scale.
     */
    public BgReadingResponse parseReadingWithSoftware(k.a.a.a.v0.a data, Context context) {
        if (data.e() < 1) {
            return new BgReadingResponse(0, null);
        }
        int requestOpcode = 0;
        if (data.e() > 0) {
            // First uint8 holds the packet length
            int opcode = (int) data.c(17, requestOpcode);

            // The length is not fixed here: a packet with no optional fields may be 6 or 8 long,
            // and one with all five flagged may be 13 or 15.
            int minimumLength = requestOpcode + 6;
            if (opcode >= minimumLength && opcode + requestOpcode <= data.e()) {
                int properties = (int) data.c(17, 1);
                // Calculate the number of bytes the flagged fields add to the packet
                int optionalBytes = 0;
                boolean quantityPresent         = (properties & 0b00000001) != 0;
                boolean currentPresent          = (properties & 0b00000010) != 0;
                boolean burstSizePresent        = (properties & 0b00100000) != 0;
                boolean burstIndexPresent       = (properties & 0b01000000) != 0;
                boolean reconnectionSizePresent = (properties & 0b10000000) != 0;

                if(quantityPresent)         optionalBytes+=2;
                if(currentPresent)          optionalBytes+=2;
                if(burstSizePresent)        optionalBytes+=1;
                if(burstIndexPresent)       optionalBytes+=1;
                if(reconnectionSizePresent) optionalBytes+=1;


                if (opcode != minimumLength + optionalBytes && opcode != minimumLength + optionalBytes + 2) {
                    return new BgReadingResponse(0, null);
                }
                // The two extra bytes sit at opcode - 2; for a length of 8 the received value is
                // read at offset 6 and g.a.u.a.c is given data.c, 0 and 6. A mismatch drops the
                // reading with status 0.
                boolean hasCrcInResponse = opcode == minimumLength + optionalBytes + 2;
                if (hasCrcInResponse) {
                    int receivedCrc = (int) data.c(18, requestOpcode + (opcode - 2));
                    int calculatedCrc = g.a.u.a.c(data.c, requestOpcode, requestOpcode + (opcode - 2));
                    if (receivedCrc != calculatedCrc) {
                        return new BgReadingResponse(0, null);
                    }
                }
                int msb = data.a(3).byteValue();
                int lsb = data.a(2).byteValue();
                // Glucose value from the low nibble of byte 3 and byte 2, big-endian
                ByteBuffer buf = ByteBuffer.wrap(new byte[] {(byte)(msb & 0x0F), (byte)lsb});
                // Divided by 10 here and again below for most versions: raw 300 gives 30.0 when
                // the preference is 1.0.9, "-", empty or absent, and 3.0 for any other version
                // string.
                double glucoseValue = buf.getShort() / 10.0;

                String transmitterSoftware = AppPrefs.getString2(context, "transmitter_software", "");
                if (transmitterSoftware != null) {
                    if (!transmitterSoftware.equals("")) {
                        if (!transmitterSoftware.equals("-")) {
                            if (!transmitterSoftware.equals("1.0.9")) {
                                // division required
                                glucoseValue/=10.0;
                            }
                        }
                    }
                }

                int idWithinSession = (int) data.c(18, 4);
                int offset = minimumLength; // with starting from 0
                if (burstSizePresent) {
                    int burstSize=(int) data.c(17, offset);
                    ++offset;
                }
                if (burstIndexPresent) {
                    int burstIndex=(int) data.c(17, offset);
                    ++offset;
                }
                if (reconnectionSizePresent) {
                    int reconnectionSize=(int) data.c(17, offset);
                    ++offset;
                }
                if(quantityPresent){ // only if quantity is present
                    data.b(50, offset);
                    offset+=2;
                }
                double readingCurrent = 0;
                if (currentPresent) {
                    // Unlike parseReading, the current is not rounded here, so a raw 1234 gives
                    // 12.34 only within double precision.
                    readingCurrent = data.c(18, offset)/100.0;
                }

                double glucose;
                glucose = GlucoseUnits.convert(glucoseValue);
                // The two-argument BgReading constructor is used here, and readingCurrent is
                // assigned afterwards.
                BgReading finalBgReading =  new BgReading(System.currentTimeMillis(), glucose);
                finalBgReading.byteArray = data.toString();
                finalBgReading.idWithinSession = idWithinSession;
                finalBgReading.isHistory = (((((int)data.a(1)) >> 6) & 0x01) == 1);
                finalBgReading.isHistoryExport = (((((int)data.a(1)) >> 6) & 0x01) == 1);
                finalBgReading.readingCurrent = readingCurrent;
                return new BgReadingResponse(0, finalBgReading);
            }
            // Reached when the length byte is below 6 or greater than data.e().
            return new BgReadingResponse(0, null);
        }


        return new BgReadingResponse(0, null);
    }
}
