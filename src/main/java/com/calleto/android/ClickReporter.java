package com.calleto.android;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import unnamed.ErrorReporter;

/**
 * Follows an ad click: opens its link, in a new task when asked.
 */
public class ClickReporter {

    public static void report(Context context, String link, boolean newTask) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }
}
