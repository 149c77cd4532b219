/*
 * Identifies a cached entry by its URL together with an https flag. equals and hashCode both use
 * the two fields and accept a null URL, while update feeds the same two fields into a digest.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

class CacheKey {
    public final String url;
    public final boolean https;

    CacheKey(String url, boolean https) {
        this.url = url;
        this.https = https;
    }

    /** Adds this key to a digest: its URL's UTF-8 bytes, then 1 for https or 0. */
    void update(MessageDigest digest) throws UnsupportedEncodingException {
        digest.update(url.getBytes("UTF-8"));
        digest.update((byte) (https ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CacheKey cacheKey = (CacheKey) o;

        return https == cacheKey.https && !(url != null
                ? !url.equals(cacheKey.url)
                : cacheKey.url != null);

    }

    @Override
    public int hashCode() {
        // Example: url "a" with https gives 97 * 31 + 1 = 3008; the same URL without https gives
        // 3007.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (https ? 1 : 0);
        return result;
    }

}
