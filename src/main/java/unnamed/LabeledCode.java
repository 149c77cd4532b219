/*
 * Immutable pair of a text label and an integer code.
 */
package unnamed;

public class LabeledCode {
    public final String label;
    public final int code;

    public LabeledCode(String name, int code) {
        this.label = name;
        this.code = code;
    }
}
