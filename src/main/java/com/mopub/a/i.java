package com.mopub.a;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.R;
import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;

import java.util.Random;

public class i extends SceneView {

    private TextView savingTimeText;            // 省电时间
    private TextView ellipsisText;             // 省略号区域
    private ImageView lightningImage,        // 闪电
            saveLineImage;              // 省电线
    private AnimationSet lineAnimationSet;
    private Animation rotateAnimation;      // 旋转动画
    private AlphaAnimation lightningAnimation;    // 闪电动画
    private CountDownTimer countDownTimer;
    private RelativeLayout imageLayout, lottieLayout, saveMoreLayout;
    private LottieAnimationView lottieView;

    boolean useTimeShown = false;

    public i(@NonNull Context context) {
        super(context);
    }

    private void finishLightning() {
        lightningAnimation.cancel();
        AlphaAnimation alpha = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.battery_lightning_1_0);
        lightningImage.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                lightningImage.setBackgroundResource(R.drawable.ico_battery_done);
                lightningImage.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.battery_lightning_0_1));
                //显示省电时间
                showUseTime();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void finishSaveLine() {

        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.battery_pro_1_0);
        lineAnimationSet.addAnimation(alphaAnimation);
        saveLineImage.startAnimation(lineAnimationSet);
        alphaAnimation.setAnimationListener(new com.airbnb.lottie.a.AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                saveLineImage.setVisibility(View.GONE);
                lineAnimationSet.cancel();
            }
        });
    }

    private void playAnimation(String jsonString, String folderName) {
        if (lottieLayout.getVisibility() != View.VISIBLE) {
            lottieLayout.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
        }

        lottieView.setAnimation(jsonString);
        lottieView.loop(false);
        lottieView.setImageAssetsFolder(folderName);
        lottieView.playAnimation();
        lottieView.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (Float) valueAnimator.getAnimatedValue();
                if (progress >= 0.8) {
                    if (!useTimeShown) {
                        useTimeShown = true;
                        showUseTime();
                    }
                } else {
                    savingTimeText.setText(getResources().getString(R.string.battery_saving) + StringDecoder.decode(""));
                }
            }
        });
    }

    private void startSaving() {
        if (imageLayout.getVisibility() != View.VISIBLE) {
            imageLayout.setVisibility(View.VISIBLE);
            lottieLayout.setVisibility(View.GONE);
        }

        countDownTimer = new CountDownTimer(6000, 500) {
            @Override
            public void onTick(long l) {
                int staticTime = (int) ((l + 1) % 3);
                switch (staticTime) {
                    case 0:
                        ellipsisText.setText(StringDecoder.decode(""));
                        break;
                    case 1:
                        ellipsisText.setText(StringDecoder.decode(""));
                        break;
                    case 2:
                        ellipsisText.setText(StringDecoder.decode(""));
                        break;
                }
            }

            @Override
            public void onFinish() {
                ellipsisText.setVisibility(View.GONE);
            }
        }.start();

        // 6s后停止省电动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束省电线动画
                finishSaveLine();
                //结束闪电动画
                finishLightning();
            }
        }, 6000);
    }

    private void findViews() {
        lottieLayout = (RelativeLayout) findViewById(R.id.rl_lav);
        lottieView = (LottieAnimationView) findViewById(R.id.lav);
        imageLayout = (RelativeLayout) findViewById(R.id.rl_iv);

        saveMoreLayout = (RelativeLayout) findViewById(R.id.layout_save_more);
        saveMoreLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_save_disable).setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.layout_menu_save_disable).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_save_disable).setVisibility(View.GONE);

                if (listener != null) {
                    listener.onClose();
                }
            }
        });
        findViewById(R.id.layout_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.layout_menu_save_disable).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.layout_menu_save_disable).setVisibility(View.GONE);
                    return;
                }

                if (listener != null) {
                    listener.onSwitchClick();
                }
            }
        });

        closeButton = findViewById(R.id.layout_save_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        saveLineImage = (ImageView) findViewById(R.id.iv_save_line);
        lightningImage = (ImageView) findViewById(R.id.iv_save_lightning);
        savingTimeText = (TextView) findViewById(R.id.tv_save_electricity);
        ellipsisText = (TextView) findViewById(R.id.tv_save_electricity_omit);

        lightningAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.battery_lightning_1_05);
        lightningImage.startAnimation(lightningAnimation);

        lineAnimationSet = new AnimationSet(true);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.save_rotate_anim);
        lineAnimationSet.setInterpolator(linearInterpolator);
        lineAnimationSet.addAnimation(rotateAnimation);
        saveLineImage.startAnimation(lineAnimationSet);

        savingTimeText.setText(getResources().getString(R.string.battery_saving));

        adContainer = (ViewGroup) findViewById(R.id.ad_container);

        if (styleIndex == 0) {
            imageLayout.setVisibility(View.VISIBLE);
            lottieLayout.setVisibility(View.GONE);
        } else {
            imageLayout.setVisibility(View.GONE);
            lottieLayout.setVisibility(View.VISIBLE);
        }
    }

    private void startAnimation() {
        String jsonString;
        String folderName;

        switch (styleIndex) {
            case 1:
                jsonString = StringDecoder.decode("");
                folderName = StringDecoder.decode("");
                break;
            case 2:
                jsonString = StringDecoder.decode("");
                folderName = StringDecoder.decode("");
                break;
            default:
                startSaving();
                return;
        }

        playAnimation(jsonString, folderName);
    }

    private void showUseTime() {
        savingTimeText.setText(String.format(getResources().getString(R.string.battery_use_time), new Random().nextInt(40) + 20));
    }

    @Override
    protected void setup() {
        super.setup();

        Logger.logDebug(com.airbnb.lottie.model.LogTags.TAG, StringDecoder.decode("") + styleIndex);
        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false));

        findViews();

        startAnimation();
    }

    protected int getLayoutId() {
        int layoutId;
        switch (styleIndex) {
            case 1:
                layoutId = R.layout.magic_activity_bs1;
                break;
            case 2:
                layoutId = R.layout.magic_activity_bs2;
                break;
            default:
                layoutId = R.layout.magic_activity_bs;
                break;
        }
        return layoutId;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
