package unnamed;

/**
 * The decoder behind StringDecoder. It decodes nothing: it returns its input.
 */
public class Decryptor {

    public String decrypt(String input, String key) {
        return input;
    }
}
