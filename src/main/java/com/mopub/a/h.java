package com.mopub.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;

import com.airbnb.lottie.LottieAnimationView;
import com.core.R;
import com.valneria.desktop.StringDecoder;

import java.util.Random;

public class h extends SceneView {

    public h(@NonNull Context context) {
        super(context);

    }

    @Override
    protected void setup() {
        super.setup();

        Random random = new Random();

        int type = random.nextInt(3);
        int layoutId;
        String lottieName;

        if (type == 0) {
            layoutId = R.layout.js_loading_layout;
            lottieName = StringDecoder.decode("");
        } else if (type == 1) {
            layoutId = R.layout.js_loading_layout;
            lottieName = StringDecoder.decode("");
        } else {
            layoutId = R.layout.hj_loading_layout;
            lottieName = StringDecoder.decode("");
        }

        addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));

        LottieAnimationView lottieAnimationView = (LottieAnimationView) findViewById(R.id.ad_loading);
        lottieAnimationView.setAnimation(lottieName);
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }
}
