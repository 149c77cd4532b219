/*
 * Turns text into Base64 and back without line wraps; "hi", for example, encodes to "aGk=".
 * decrypt throws IllegalArgumentException on text that is not Base64.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * The encoding of request and response bodies on the wire: Base64 of the UTF-8 text. This form
 * uses no key.
 */
public class StringCipher {

    public static String encrypt(String data, String key) throws Exception {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String data, String key) throws Exception {
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
