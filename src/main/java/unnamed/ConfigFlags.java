/*
 * Immutable holder of four boolean flags, each fixed by the constructor and exposed as a public
 * final field.
 */
package unnamed;

public class ConfigFlags {

    public final boolean enabledA;
    public final boolean enabledB;
    public final boolean enabledC;
    public final boolean enabledD;

    public ConfigFlags(boolean enabledA, boolean enabledB, boolean enabledC, boolean enabledD) {
        this.enabledA = enabledA;
        this.enabledB = enabledB;
        this.enabledC = enabledC;
        this.enabledD = enabledD;
    }

}
