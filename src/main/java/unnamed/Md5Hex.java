/*
 * Computes an MD5 digest of a byte array with the JDK MessageDigest and renders it as a lowercase
 * hex string, two characters per byte.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hex {
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Calculates the MD5 digest and returns the value as a 32 character hex string.
     *
     * @param data Data to digest
     * @return MD5 digest as a hex string
     */
    public static String md5Hex(final byte[] data) {
        return hexDigest("MD5", data);
    }

    private static MessageDigest getDigest(final String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            // Java platforms are required to support MD5, so this branch is not expected to run;
            // it becomes an unchecked exception so callers need not handle it.
            throw new IllegalStateException("Could not find MessageDigest with algorithm \"" + algorithm + "\"", e);
        }
    }

    private static byte[] digest(final String algorithm, final byte[] data) {
        return getDigest(algorithm).digest(data);
    }

    private static char[] hexDigestChars(final String algorithm, final byte[] data) {
        return toHexChars(digest(algorithm, data));
    }

    private static String hexDigest(final String algorithm, final byte[] data) {
        final char[] hexChars = hexDigestChars(algorithm, data);
        return new String(hexChars);
    }

    private static char[] toHexChars(byte[] data) {
        // The length is fixed at 32 because an MD5 digest is always 16 bytes and each byte fills
        // two slots; for example, byte 0x3c gives '3' from its high nibble and 'c' from its low
        // nibble.
        final char[] resultChars = new char[32];
        final int l = resultChars.length;
        for (int i = 0; i < l; i += 2) {
            final byte b = data[i / 2];
            // The unsigned shift followed by the mask keeps only the high four bits, so a negative
            // byte such as 0xF0 still indexes 15 rather than a negative slot.
            resultChars[i] = HEX_DIGITS[(b >>> 0x4) & 0xF];
            resultChars[i + 1] = HEX_DIGITS[b & 0xF];
        }
        return resultChars;
    }
}
