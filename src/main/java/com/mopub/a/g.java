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

public class g extends j {

    protected TextView TOIUN_4, yLysn;
    protected LottieAnimationView nIzXD;
    private String EoOzI;
    private String ABBBx;
    private String cROIG;

    public g(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void TOIUN() {
        super.TOIUN();

        addView(LayoutInflater.from(getContext()).inflate(R.layout.scene_wifi_layout, this, false));

        KFxRS = (ViewGroup) findViewById(R.id.ad_container);
        TOIUN_4 = (TextView) findViewById(R.id.tv_title);
        TOIUN_4.setText(getResources().getString(R.string.sys_battery_charging));
        yLysn = (TextView) findViewById(R.id.tv_content);
        EoOzI = getResources().getString(R.string.sys_battery_charging);
        ABBBx = getResources().getString(R.string.sys_accelerating_charging);
        nIzXD = (LottieAnimationView)findViewById(R.id.lav);
        TOIUN(StringDecoder.decode(""), StringDecoder.decode(""));

        ReydM = findViewById(R.id.iv_close);
        ReydM.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZRkqg != null) {
                    ZRkqg.a();
                }
            }
        });
    }

    protected void TOIUN(String jsonString, String folderName) {
        nIzXD.setAnimation(jsonString);
        nIzXD.loop(false);
        nIzXD.setImageAssetsFolder(folderName);
        nIzXD.playAnimation();
        nIzXD.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (Float) valueAnimator.getAnimatedValue();

                if (progress >= 0.9) {
                    yLysn.setText(getResources().getString(R.string.sys_accelerating_charge));
                } else {
                    cROIG = ABBBx.replace(StringDecoder.decode(""), String.valueOf((int) (progress * 110)));
                    yLysn.setText(cROIG);
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (nIzXD != null && nIzXD.isAnimating()) {
            nIzXD.cancelAnimation();
        }
    }
}
