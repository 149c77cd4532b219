package com.bumptech.glide.request.target;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A loading dialog: a spinning progress bar, cancelable or not.
 */
public class zjkQc extends Dialog {

    public zjkQc(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
        setContentView(new ProgressBar(context));
    }
}
