/*
 * Cache wrapper for an inline ad object of any type, tagged with the slot's flags.
 */
package unnamed;

/**
 * Wraps a Facebook or AppLovin inline ad (a native ad or a banner view) for the cache, with its format.
 */
public class InlineAdWrapper extends AdInstance<Object> {

    public InlineAdWrapper(Object ad, AdFlags flags) {
        adObject = ad;
        // Unlike the fixed-format wrappers, the flags come from the caller, so one class serves
        // several formats.
        this.flags = flags;
    }
}
