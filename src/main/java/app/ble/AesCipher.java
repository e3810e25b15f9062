package app.ble;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Decrypts the AES-128 (ECB) packets of device type 1; bytes after the last whole block are left as they are
public class AesCipher {
    public static final byte[] KEY = "InfinovoCgmKey01".getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    public static final String TRANSFORMATION = "AES/ECB/NoPadding";

    public byte[] decrypt(byte[] data) {
        int blocks = data.length / 16 * 16;
        if (blocks == 0) {
            return data;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            byte[] plain = Arrays.copyOf(data, data.length);
            cipher.doFinal(data, 0, blocks, plain, 0);
            return plain;
        } catch (Exception e) {
            throw new IllegalStateException("AES decryption failed", e);
        }
    }
}
