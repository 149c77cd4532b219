/*
 * Base holder for a loaded network ad. Subclasses set adObject and flags in their constructors.
 * The defaults here show nothing and free nothing.
 */
package unnamed;

/**
 * A loaded ad of a network: the network's ad object and what it is.
 */
public class AdInstance<T> {

    public T adObject;
    public AdFlags flags;

    public Object getAdObject() {
        return adObject;
    }

    /** Shows a full-screen ad; false when it cannot. */
    public boolean show() {
        return false;
    }

    public void load() {
    }

    public void release() {
    }

    public void destroy() {
        // Defaults to release(), so a subclass that overrides only release() still frees its ad on
        // destroy.
        release();
    }

    public boolean isReady() {
        // Ready means only that adObject was set.
        return adObject != null;
    }

    public String getId() {
        // Example: a banner gives an id like BANNER@1a2b3c, the format plus the hex identity hash.
        // Two instances of one format usually differ, but identity hashes are not guaranteed
        // unique.
        return flags + "@" + Integer.toHexString(System.identityHashCode(this));
    }
}
