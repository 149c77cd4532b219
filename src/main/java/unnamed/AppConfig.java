/*
 * Immutable set of integer settings plus a map of extra values, filled through the nested Builder.
 * version is fixed when the builder is created. Every other field takes the builder's value at
 * build time, which is 0 when it was never set.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AppConfig {

    public final int version;
    public final int maxRetries;
    public final int retryDelay;
    public final int batchSize;
    public final int flushInterval;
    public final int timeout;
    public final int threshold;
    @NonNull
    final Map<String, Integer> extras;

    private AppConfig(@NonNull Builder builder) {
        version = builder.version;
        maxRetries = builder.maxRetries;
        retryDelay = builder.retryDelay;
        batchSize = builder.batchSize;
        flushInterval = builder.flushInterval;
        timeout = builder.timeout;
        threshold = builder.threshold;
        // Assigns the map reference held by the builder rather than a copy.
        extras = builder.extras;
    }

    public static final class Builder {
        private final int version;
        private int maxRetries;
        private int retryDelay;
        private int batchSize;
        private int flushInterval;
        private int timeout;
        private int threshold;
        @NonNull
        private Map<String, Integer> extras;

        /**
         * The empty map assigned first is replaced by a new HashMap, so extras starts empty and
         * can be added to.
         */
        public Builder(int version) {
            this.extras = Collections.emptyMap();
            this.version = version;
            this.extras = new HashMap<>();
        }

        @NonNull
        public final Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        @NonNull
        public final Builder setRetryDelay(int retryDelay) {
            this.retryDelay = retryDelay;
            return this;
        }

        @NonNull
        public final Builder setBatchSize(int batchSize) {
            this.batchSize = batchSize;
            return this;
        }

        @NonNull
        public final Builder setFlushInterval(int flushInterval) {
            this.flushInterval = flushInterval;
            return this;
        }

        @NonNull
        public final Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        @NonNull
        public final AppConfig build() {
            // Each call copies the current int fields, but every result shares the builder's
            // extras map.
            return new AppConfig(this);
        }
    }

}
