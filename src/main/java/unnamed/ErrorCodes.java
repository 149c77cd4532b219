/*
 * Tests whether a scene code is one of three fixed codes.
 */
package unnamed;

/**
 * The codes of the sys scenes, which show without an ad.
 */
public class ErrorCodes {

    public static boolean contains(int scene) {
        // An exact match against exactly three values; every other code gives false.
        return scene == 22012 || scene == 22014 || scene == 22016;
    }
}
