/*
 * Builds 13-byte reading packets by hand, with a CRC over the first 11 bytes, and feeds them
 * through ResponseMapper's two entry points. It checks value scaling, record number, current, the
 * history flag and the refusal of bad packets. mapResponse is given the application and reads the
 * stored transmitter software, so each step sets that preference before mapping. mapPlainResponse
 * takes only the packet and also reports one-byte end markers through the response flag. The last
 * test checks that commands from CgmBleClient carry a CRC, low byte first, only when asked.
 */
package app.ble.cgm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.ble.AesCipher;
import app.export.excel.AppPrefs;
import melsatro.co.uk.infinivocgm.bg_service.cgm.CGMServiceTest;
import melsatro.co.uk.infinivocgm.models.BgReadingResponse;
import melsatro.co.uk.infinivocgm.models.auth.BgReading;
import no.nordicsemi.android.ble.common.util.CRC16;

// The packet rules of the CGM client: sizes, flags, glucose scaling, checksums, the three device types' packets.
@RunWith(RobolectricTestRunner.class)
public class ReadingParserTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ResponseMapper mapper = ResponseMapper.instance;

    @After
    public void closeDatabase() throws InterruptedException {
        CGMServiceTest.closeDatabase();
    }

    // size 13, flags (quantity, current, burst size or index), glucose raw, record number, burst byte, quantity, current, CRC
    private static byte[] packet(int raw, int record, int currentHundredths, boolean history) {
        // The flags byte is 0x03 plus 0x40 for history or 0x20 for live. Multi-byte fields are low
        // byte first, so raw 620 (0x26C) is stored as 0x6C, 0x02.
        byte[] p = {0x0D, (byte) (0x03 | (history ? 0x40 : 0x20)), (byte) raw, (byte) (raw >> 8), (byte) record, (byte) (record >> 8),
                1, 0, 0, (byte) currentHundredths, (byte) (currentHundredths >> 8), 0, 0};
        // The CRC covers bytes 0 to 10 only, while bytes 11 and 12 are still zero. It is then
        // stored low byte first.
        int crc = CRC16.MCRF4XX(p, 0, 11);
        p[11] = (byte) crc;
        p[12] = (byte) (crc >> 8);
        return p;
    }

    private static BgReading reading(BgReadingResponse response) {
        // Each response mapped here must carry flag 0. A refused packet gives flag 0 with a null
        // reading.
        assertEquals(0, response.getResponsFlag());
        return response.getBgReading();
    }

    @Test
    public void typeOneAndThreePacketsAreCheckedWithTheirCrcAndScaledByTheSoftware() throws Exception {
        AppPrefs.putString2(app, "transmitter_software", "1.1.2");
        BgReading live = reading(mapper.mapResponse(new k.a.a.a.v0.a(packet(620, 7, 1250, false)), app));
        // With software 1.1.2, raw values are read as hundredths, so 620 gives 6.2, and current
        // 1250 gives 12.5.
        assertEquals(6.2, live.value, 1e-9);
        assertEquals(7, live.idWithinSession);
        assertEquals(12.5, live.readingCurrent, 1e-9);
        assertFalse(live.isHistory);
        assertTrue(reading(mapper.mapResponse(new k.a.a.a.v0.a(packet(620, 8, 0, true)), app)).isHistory);

        // a changed glucose byte no longer matches the checksum; a size that fits no layout is refused too
        byte[] corrupted = packet(620, 7, 1250, false);
        // 0x6D replaces 0x6C, making raw 621, so the stored CRC no longer matches the bytes.
        corrupted[2] = 0x6D;
        assertNull(reading(mapper.mapResponse(new k.a.a.a.v0.a(corrupted), app)));
        byte[] badSize = packet(620, 7, 1250, false);
        // The size byte now says 12, so the 13 bytes fit no layout.
        badSize[0] = 0x0C;
        assertNull(reading(mapper.mapResponse(new k.a.a.a.v0.a(badSize), app)));

        // firmware 1.0.9 (and no firmware known) sends tenths
        AppPrefs.putString2(app, "transmitter_software", "1.0.9");
        // With 1.0.9, raw 62 is read in tenths and gives the same 6.2 that 620 gives in
        // hundredths.
        assertEquals(6.2, reading(mapper.mapResponse(new k.a.a.a.v0.a(packet(62, 7, 0, false)), app)).value, 1e-9);

        // type 1: the same packet AES-encrypted, as BgReadingReceiver decrypts it first
        AppPrefs.putString2(app, "transmitter_software", "1.1.2");
        Cipher cipher = Cipher.getInstance(AesCipher.TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AesCipher.KEY, "AES"));
        // The 13-byte packet is padded with zeros to 16 bytes, one AES block, and encrypted with
        // the transformation and key the cipher class itself uses.
        byte[] encrypted = cipher.doFinal(Arrays.copyOf(packet(845, 9, 0, false), 16));
        // This shows that the encrypted bytes differ from the plain packet, so the reading below
        // depends on decryption.
        assertFalse(Arrays.equals(Arrays.copyOf(encrypted, 13), packet(845, 9, 0, false)));
        // Decrypting gives back the padded packet, and raw 845 becomes 8.45.
        BgReading decrypted = reading(mapper.mapResponse(new k.a.a.a.v0.a(new AesCipher().decrypt(encrypted)), app));
        assertEquals(8.45, decrypted.value, 1e-9);
        assertEquals(9, decrypted.idWithinSession);
    }

    @Test
    public void typeTwoPacketsArePlainHundredthsAndEndMarkers() {
        // The plain path scales by hundredths without reading the software preference, so 1134
        // gives 11.34.
        BgReading plain = reading(mapper.mapPlainResponse(new k.a.a.a.v0.a(packet(1134, 300, 0, true))));
        assertEquals(11.34, plain.value, 1e-9);
        assertEquals(300, plain.idWithinSession);
        assertTrue(plain.isHistory);

        // One-byte packets are not readings: 0xFF gives flag 1 with no reading, and 0xAA gives
        // flag 2.
        BgReadingResponse end = mapper.mapPlainResponse(new k.a.a.a.v0.a(new byte[]{(byte) 0xFF}));
        assertEquals(1, end.getResponsFlag());
        assertNull(end.getBgReading());
        assertEquals(2, mapper.mapPlainResponse(new k.a.a.a.v0.a(new byte[]{(byte) 0xAA})).getResponsFlag());
        byte[] notAReading = packet(1134, 300, 0, true);
        // A size byte of 14 is refused on the plain path as well.
        notAReading[0] = 0x0E;
        assertNull(reading(mapper.mapPlainResponse(new k.a.a.a.v0.a(notAReading))));
    }

    @Test
    public void commandsEndWithTheirLittleEndianCrc() {
        CgmBleClient client = new CgmBleClient(app);
        // With true, the two command bytes are followed by their CRC, low byte first. With false,
        // only the two bytes are returned.
        byte[] start = client.buildCommand(0x1A, true).c;
        int crc = CRC16.MCRF4XX(new byte[]{0x1A, 0x00}, 0, 2);
        assertArrayEquals(new byte[]{0x1A, 0x00, (byte) crc, (byte) (crc >> 8)}, start);
        assertArrayEquals(new byte[]{0x1B, 0x00}, client.buildCommand(0x1B, false).c);
    }
}
