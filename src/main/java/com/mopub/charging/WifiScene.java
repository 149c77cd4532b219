/*
 * Runs a Wi-Fi check screen: init asks DeviceUtils.isWifiSafe once, picks the matching result
 * message and Lottie file, and plays the file. While it plays, the content text shows the scan
 * template with a counter driven by progress, and from 0.9 on it shows the result message. The
 * close icon forwards to the listener, and a running animation is cancelled on detach.
 */
package com.mopub.charging;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.R;
import com.valneria.desktop.StringDecoder;
import com.mopub.mobileads.DeviceUtils;

public class WifiScene extends BaseScreenView {
    protected TextView titleText, contentText;
    protected LottieAnimationView lottieView;
    /**
     * Set in init before playLottie, because the update listener reads resultMessage and
     * scanTemplate on every frame.
     */
    private String resultMessage, scanTemplate, replacedText;

    public WifiScene(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        addView(LayoutInflater.from(getContext()).inflate(R.layout.scene_wifi_layout, this, false));
        adContainer = findViewById(R.id.ad_container);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.sys_wifi_security_check));
        contentText = findViewById(R.id.tv_content);
        // Checked only once; both the final message and the Lottie file follow this result.
        boolean safe = DeviceUtils.isWifiSafe(getContext());
        resultMessage = getResources().getString(safe ? R.string.sys_wifi_safe : R.string.sys_wifi_unsafe);
        scanTemplate = getResources().getString(R.string.sys_wifi_scan);
        lottieView = findViewById(R.id.lav);
        String fileName;
        String fileFolder;
        if (safe) {
            fileName = StringDecoder.decode("");
            fileFolder = "";
        }else{
            fileName = StringDecoder.decode("");
            fileFolder = "";
        }
        playLottie(fileName, StringDecoder.decode(fileFolder));
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClose();
            }
        });
    }

    /**
     * Plays once without looping. Below 0.9 progress, the value times 110 replaces a decoded
     * placeholder in the template (0.5 gives 55, 0.89 gives 97), and at 0.9 and above the result
     * message is shown instead.
     */
    protected void playLottie(String fileRes, String fileFolder) {
        lottieView.setAnimation(fileRes);
        lottieView.loop(false);
        lottieView.setImageAssetsFolder(fileFolder);
        lottieView.playAnimation();
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (value >= 0.9) {
                    contentText.setText(resultMessage);
                } else {
                    replacedText = scanTemplate.replace(StringDecoder.decode(""), String.valueOf((int) (value * 110)));
                    contentText.setText(replacedText);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running animation so its update listener stops writing to contentText after the
        // view is detached.
        if (lottieView != null) {
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
            }
        }
    }
}
