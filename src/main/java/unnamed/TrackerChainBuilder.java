package unnamed;

import android.content.Context;

import com.facebook.internal.oQSyD;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

public class TrackerChainBuilder {

    public static ChainedProcessor build(QueryBuilder trackParams, oQSyD statInfo, Context context) {

        ChainedProcessor result = new ContextAdWrapper(context, trackParams);


        if (statInfo.AyWVM.retry.isSet()) {
            result = new RetryableTask(result, trackParams, false);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.ZRkqg_2 + StringDecoder.decode("") + trackParams.getDuration());
            }
        }

        if (statInfo.AyWVM.delay.isSet()) {
            result = new DelayedAdWrapper(result, trackParams, false);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.ZRkqg_2 + StringDecoder.decode("") + trackParams.getStartTime());
            }
        }

        if (statInfo.AyWVM.limit.isSet()) {
            result = new RetryRequest(result, trackParams, statInfo.AyWVM.limit.value);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.ZRkqg_2 + StringDecoder.decode("") + trackParams.getTimeout());
            }
        }

        if (statInfo.AyWVM.chain.isSet()) {
            result = new LimitedAdWrapper(result, trackParams, statInfo.AyWVM.chain.value);
            if (Logger.isEnabled()) {
                Logger.logWarn(StringDecoder.decode(""), StringDecoder.decode("") + statInfo.ZRkqg_2 + StringDecoder.decode("") + trackParams.getEndIndex());
            }
        }
        return result;
    }
}
