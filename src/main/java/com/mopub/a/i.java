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

public class i extends j {

    private TextView BAUkW;            // 省电时间
    private TextView UTOzr;             // 省略号区域
    private ImageView cROIG,        // 闪电
            EoOzI;              // 省电线
    private AnimationSet kIHEM;
    private Animation aEgyi;      // 旋转动画
    private AlphaAnimation pwTdK;    // 闪电动画
    private CountDownTimer AyWVM;
    private RelativeLayout ABBBx, yLysn, oQSyD;
    private LottieAnimationView nIzXD;

    boolean TOIUN_4 = false;

    public i(@NonNull Context context) {
        super(context);
    }

    private void KFxRS() {
        pwTdK.cancel();
        AlphaAnimation alpha = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.battery_lightning_1_0);
        cROIG.startAnimation(alpha);
        alpha.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cROIG.setBackgroundResource(R.drawable.ico_battery_done);
                cROIG.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.battery_lightning_0_1));
                //显示省电时间
                zjkQc();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void ReydM() {

        AlphaAnimation alphaAnimation = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.battery_pro_1_0);
        kIHEM.addAnimation(alphaAnimation);
        EoOzI.startAnimation(kIHEM);
        alphaAnimation.setAnimationListener(new com.airbnb.lottie.a.a() {
            @Override
            public void onAnimationEnd(Animation animation) {
                EoOzI.setVisibility(View.GONE);
                kIHEM.cancel();
            }
        });
    }

    private void TOIUN(String jsonString, String folderName) {
        if (yLysn.getVisibility() != View.VISIBLE) {
            yLysn.setVisibility(View.VISIBLE);
            ABBBx.setVisibility(View.GONE);
        }

        nIzXD.setAnimation(jsonString);
        nIzXD.loop(false);
        nIzXD.setImageAssetsFolder(folderName);
        nIzXD.playAnimation();
        nIzXD.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float progress = (Float) valueAnimator.getAnimatedValue();
                if (progress >= 0.8) {
                    if (!TOIUN_4) {
                        TOIUN_4 = true;
                        zjkQc();
                    }
                } else {
                    BAUkW.setText(getResources().getString(R.string.battery_saving) + StringDecoder.decode(""));
                }
            }
        });
    }

    private void ZRkqg() {
        if (ABBBx.getVisibility() != View.VISIBLE) {
            ABBBx.setVisibility(View.VISIBLE);
            yLysn.setVisibility(View.GONE);
        }

        AyWVM = new CountDownTimer(6000, 500) {
            @Override
            public void onTick(long l) {
                int staticTime = (int) ((l + 1) % 3);
                switch (staticTime) {
                    case 0:
                        UTOzr.setText(StringDecoder.decode(""));
                        break;
                    case 1:
                        UTOzr.setText(StringDecoder.decode(""));
                        break;
                    case 2:
                        UTOzr.setText(StringDecoder.decode(""));
                        break;
                }
            }

            @Override
            public void onFinish() {
                UTOzr.setVisibility(View.GONE);
            }
        }.start();

        // 6s后停止省电动画
        zjkQc.postDelayed(new Runnable() {
            @Override
            public void run() {
                //结束省电线动画
                ReydM();
                //结束闪电动画
                KFxRS();
            }
        }, 6000);
    }

    private void nIzXD() {
        yLysn = (RelativeLayout) findViewById(R.id.rl_lav);
        nIzXD = (LottieAnimationView) findViewById(R.id.lav);
        ABBBx = (RelativeLayout) findViewById(R.id.rl_iv);

        oQSyD = (RelativeLayout) findViewById(R.id.layout_save_more);
        oQSyD.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_save_disable).setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.layout_menu_save_disable).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_save_disable).setVisibility(View.GONE);

                if (ZRkqg != null) {
                    ZRkqg.a();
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

                if (ZRkqg != null) {
                    ZRkqg.b();
                }
            }
        });

        ReydM = findViewById(R.id.layout_save_close);
        ReydM.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZRkqg != null) {
                    ZRkqg.a();
                }
            }
        });

        EoOzI = (ImageView) findViewById(R.id.iv_save_line);
        cROIG = (ImageView) findViewById(R.id.iv_save_lightning);
        BAUkW = (TextView) findViewById(R.id.tv_save_electricity);
        UTOzr = (TextView) findViewById(R.id.tv_save_electricity_omit);

        pwTdK = (AlphaAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.battery_lightning_1_05);
        cROIG.startAnimation(pwTdK);

        kIHEM = new AnimationSet(true);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        aEgyi = AnimationUtils.loadAnimation(getContext(), R.anim.save_rotate_anim);
        kIHEM.setInterpolator(linearInterpolator);
        kIHEM.addAnimation(aEgyi);
        EoOzI.startAnimation(kIHEM);

        BAUkW.setText(getResources().getString(R.string.battery_saving));

        KFxRS = (ViewGroup) findViewById(R.id.ad_container);

        if (k_2 == 0) {
            ABBBx.setVisibility(View.VISIBLE);
            yLysn.setVisibility(View.GONE);
        } else {
            ABBBx.setVisibility(View.GONE);
            yLysn.setVisibility(View.VISIBLE);
        }
    }

    private void yLysn() {
        String jsonString;
        String folderName;

        switch (k_2) {
            case 1:
                jsonString = StringDecoder.decode("");
                folderName = StringDecoder.decode("");
                break;
            case 2:
                jsonString = StringDecoder.decode("");
                folderName = StringDecoder.decode("");
                break;
            default:
                ZRkqg();
                return;
        }

        TOIUN(jsonString, folderName);
    }

    private void zjkQc() {
        BAUkW.setText(String.format(getResources().getString(R.string.battery_use_time), new Random().nextInt(40) + 20));
    }

    @Override
    protected void TOIUN() {
        super.TOIUN();

        Logger.logDebug(com.airbnb.lottie.model.LogTags.TAG, StringDecoder.decode("") + k_2);
        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false));

        nIzXD();

        yLysn();
    }

    protected int getLayoutId() {
        int layoutId;
        switch (k_2) {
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
        if (AyWVM != null) {
            AyWVM.cancel();
        }
    }
}
