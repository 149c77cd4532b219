package com.mopub.a;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.R;
import com.valneria.desktop.StringDecoder;

public class g extends SceneView {

    protected TextView titleText, contentText;
    protected LottieAnimationView lottieView;
    private String chargingTitle;
    private String acceleratingText;
    private String progressText;

    public g(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        super.setup();

        addView(LayoutInflater.from(getContext()).inflate(R.layout.scene_wifi_layout, this, false));

        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.sys_battery_charging));
        contentText = (TextView) findViewById(R.id.tv_content);
        chargingTitle = getResources().getString(R.string.sys_battery_charging);
        acceleratingText = getResources().getString(R.string.sys_accelerating_charging);
        lottieView = (LottieAnimationView)findViewById(R.id.lav);
        playAnimation(StringDecoder.decode(""), StringDecoder.decode(""));

        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    protected void playAnimation(String jsonString, String folderName) {
        lottieView.setAnimation(jsonString);
        lottieView.loop(false);
        lottieView.setImageAssetsFolder(folderName);
        lottieView.playAnimation();
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (Float) valueAnimator.getAnimatedValue();

                if (progress >= 0.9) {
                    contentText.setText(getResources().getString(R.string.sys_accelerating_charge));
                } else {
                    progressText = acceleratingText.replace(StringDecoder.decode(""), String.valueOf((int) (progress * 110)));
                    contentText.setText(progressText);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (lottieView != null && lottieView.isAnimating()) {
            lottieView.cancelAnimation();
        }
    }
}
