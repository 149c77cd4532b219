/*
 * First gate of a slot's processor chain. It has no parent, and it lets loads through only while
 * the device reports a network.
 */
package unnamed;

import android.content.Context;

import com.calleto.android.NetworkUtil;

/**
 * The root of a slot's gate chain: loads pass while the network is up.
 */
public class ContextAdWrapper extends ChainedProcessor {

    private final Context context;

    public ContextAdWrapper(Context context, QueryBuilder query) {
        this.context = context;
        // task is set directly because this root has no parent constructor to pass the query
        // through.
        this.task = query;
    }

    @Override
    public boolean isAllowed() {
        // The check runs on every isAllowed call, so a lost connection blocks loads at once.
        return NetworkUtil.isNetworkAvailable(context);
    }
}
