/*
 * Passes each input, with a fixed second argument, to one shared Decryptor and returns the result.
 */
package com.valneria.desktop;

import unnamed.Decryptor;

public final class StringDecoder {

    private static final Decryptor decoder = new Decryptor();

    public static String decode(String input) {
        return decoder.decrypt(input, "ness");
    }

}
