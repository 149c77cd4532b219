/*
 * Builds a processor chain for one tracked ad slot by wrapping a context-bound base processor in
 * up to four decorators, each added only when the matching gate in the slot config is set. Each
 * wrapper takes the previous result, so the last one added is outermost: with only retry and chain
 * set, the result is a LimitedAdWrapper around a RetryableTask around a ContextAdWrapper.
 */
package unnamed;

import android.content.Context;

import com.facebook.internal.AdSlotConfig;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

public class TrackerChainBuilder {

    public static ChainedProcessor build(QueryBuilder trackParams, AdSlotConfig statInfo, Context context) {

        ChainedProcessor result = new ContextAdWrapper(context, trackParams);


        if (statInfo.gates.retry.isSet()) {
            result = new RetryableTask(result, trackParams, false);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.id + StringDecoder.decode("") + trackParams.getDuration());
            }
        }

        if (statInfo.gates.delay.isSet()) {
            result = new DelayedAdWrapper(result, trackParams, false);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.id + StringDecoder.decode("") + trackParams.getStartTime());
            }
        }

        // The limit and chain gates pass their configured values to their wrappers, while retry
        // and delay pass a fixed false.
        if (statInfo.gates.limit.isSet()) {
            result = new RetryRequest(result, trackParams, statInfo.gates.limit.value);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.id + StringDecoder.decode("") + trackParams.getTimeout());
            }
        }

        if (statInfo.gates.chain.isSet()) {
            result = new LimitedAdWrapper(result, trackParams, statInfo.gates.chain.value);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.id + StringDecoder.decode("") + trackParams.getEndIndex());
            }
        }
        return result;
    }
}
