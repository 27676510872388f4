/*
 * One static method: hash digests the text's UTF-8 bytes with MessageDigest and writes each byte
 * as two hex digits.
 */
package lib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes device identifiers before they are reported.
 */
public class HashUtils {

    /**
     * MD5 of the UTF-8 text as upper-case hex.
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02X on a negative byte prints its unsigned value, so -1 becomes FF and the 16
                // digest bytes always give 32 characters.
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
