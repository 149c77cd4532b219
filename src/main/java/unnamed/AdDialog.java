/*
 * Full-screen dialog that hosts an inline ad. The constructor installs an empty FrameLayout as the
 * content. setup() inflates the slot's big layout and lets the NativeAdView bind the ad into that
 * frame.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.facebook.internal.AdSlotConfig;

import defpackage.NativeAdView;

/**
 * Shows an inline (native or banner) ad full screen, in its slot's ad view.
 */
public class AdDialog extends Dialog {

    private final FrameLayout content;

    public AdDialog(Context context) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        content = new FrameLayout(context);
        setContentView(content);
    }

    public void setup(TimedEntry ad, AdSlotConfig slot) {
        // Inflated with attachToRoot false, so layout params come from content but the view is not
        // added yet. bind() gets content as the parent and adds the view itself, which avoids
        // adding it twice.
        NativeAdView view = (NativeAdView) LayoutInflater.from(getContext())
                .inflate(AdHelper.getBigLayout(getContext(), slot), content, false);
        view.bind(ad, slot.id, content, slot.layoutId, slot.mediaWidth);
    }
}
