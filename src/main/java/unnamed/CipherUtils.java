/*
 * Identity function: decrypt returns the very string it receives, and null gives null.
 */
package unnamed;

/**
 * The decoder of "_en" raw configs. It decodes nothing: it returns its input.
 */
public class CipherUtils {

    public static String decrypt(String input) {
        return input;
    }
}
