/*
 * Maps cache keys to SHA-256 hex strings and remembers results in an LRU cache bounded by 1000.
 * The lookup and the insert each lock the cache, but hashing runs outside the lock, so two threads
 * can compute the same digest at once.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class DigestCache {
    private final SizeLruCache<CacheKey, String> cache = new SizeLruCache<>(1000);

    public String digest(CacheKey key) {
        String safeKey;
        synchronized (cache) {
            safeKey = cache.get(key);
        }

        if (null == safeKey) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                // On a miss the key writes its own bytes into the digest.
                key.update(messageDigest);
                safeKey = com.bumptech.glide.util.Util.sha256BytesToHex(messageDigest.digest());
            } catch (UnsupportedEncodingException e) {
                ErrorReporter.report(e);
            } catch (NoSuchAlgorithmException e) {
                ErrorReporter.report(e);
            }
            synchronized (cache) {
                cache.put(key, safeKey);
            }
        }
        return safeKey;
    }
}
