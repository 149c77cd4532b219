/*
 * Broadcast receiver that, for one specific action, takes the package name from the intent's data
 * URI and passes it to InstallTracker.track.
 */
package com.tornerio.ad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

public class PackageReceiver
        extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String s = intent.getAction();
        // Intents without an action are ignored.
        if (TextUtils.isEmpty(s)) {
            return;
        }
        if (StringDecoder.decode("").equals(s))
        {
            // The scheme-specific part of the data URI is used as the package name; the data is
            // expected to be present for this action.
            String str = intent.getData().getSchemeSpecificPart();
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + str);
            InstallTracker.track(context, str);
        }
    }
}
