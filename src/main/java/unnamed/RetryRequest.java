/*
 * Gates a processor chain on a per-key retry count. isAllowed asks RequestUtil to acquire a slot
 * under key with the stored limit, and defers to the parent check only when that succeeds. finish
 * releases the slot. The limit is read from the builder at construction and read again from each
 * processed query, so a later query can change it.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

/**
 * limits the number of times a processor tries to make a request
 */
public class RetryRequest extends ChainedProcessor {
    private int retryLimit;

    public RetryRequest(@NonNull ChainedProcessor next, @NonNull QueryBuilder builder, boolean debug) {
        this(next, builder, false, debug);
    }

    public RetryRequest(@NonNull ChainedProcessor next, @NonNull QueryBuilder builder, boolean chainedFromRetry, boolean debug) {
        super(next, builder, chainedFromRetry, debug);
        retryLimit = builder.getRetryLimit();
    }

    @Override
    public boolean isAllowed() {
        persist();
        // no limit when the slot's retries are 0 or unset
        if (retryLimit <= 0 || RequestUtil.tryAcquire(key, retryLimit, 0)) {
            if (shouldPersist) {
                Logger.logInfo(StringDecoder.decode(""));
            }
            if (task.getErrorCode() == 22007) {
                ErrorReporter.report(StringDecoder.decode(""));
            }
            if (task.getErrorCode() == 22005) {
                ErrorReporter.report(StringDecoder.decode(""));
            }
            // Passing the local limit does not by itself allow the request; the parent's own check
            // must also pass.
            return super.isAllowed();
        } else {
            if (Logger.isEnabled()) {
                // Runs only on the refused path; the request is not allowed and nothing is
                // acquired.
                Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + retryLimit + StringDecoder.decode("") + key + StringDecoder.decode("") + RequestUtil.getCount(key, 0));
            }
        }
        return false;
    }

    @Override
    public void process(QueryBuilder query) {
        super.process(query);
        // This is read after super.process, so the new limit takes effect from the next isAllowed
        // call.
        retryLimit = query.getRetryLimit();
    }

    @Override
    public void finish() {
        super.finish();
        // Releases under the same key and index 0 that tryAcquire and getCount use, after the
        // parent's cleanup.
        RequestUtil.release(key, 0);
    }
}
