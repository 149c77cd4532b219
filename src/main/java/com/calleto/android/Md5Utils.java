/*
 * Hashes a string with MD5 into uppercase hex, or falls back to the decimal text of its hashCode
 * when MD5 is unavailable; it also trims an object's string form, treating null as empty.
 */
package com.calleto.android;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.ErrorReporter;

public class Md5Utils {

    public static String toTrimmedString(Object obj) {
        String base = (obj == null ? "" : obj).toString();
        return base.trim();
    }

    public static String md5(String base) {
        String result = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII text hashes to bytes that
            // depend on that charset.
            digest.update(base.getBytes());
            result = toHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            result = String.valueOf(base.hashCode());
            ErrorReporter.report(e);
        }
        return result;
    }

    /**
     * Each byte becomes two uppercase hex digits, e.g. 0x0A gives "0A", so a 16-byte MD5 digest
     * yields 32 characters.
     */
    public static final String toHex(byte[] buffer) {
        StringBuffer sb = new StringBuffer(buffer.length);
        for(int i = 0; i < buffer.length; i++) {
            // Masking with 255 removes sign extension: byte -1 becomes 255, which prints as "ff"
            // and then "FF".
            String s = Integer.toHexString(255 & buffer[i]);
            if (s.length() < 2) {
                sb.append(0);
            }
            sb.append(s.toUpperCase());
        }
        return sb.toString();
    }

}
