package com.mopub.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.R;
import com.valneria.desktop.StringDecoder;

import java.text.DecimalFormat;

public class f extends j {

    private TextView TOIUN_4;
    private TextView yLysn;
    private TextView nIzXD;
    private DecimalFormat ABBBx = new DecimalFormat(StringDecoder.decode("")); // 格式化时间

    public f(@NonNull Context context) {
        super(context);
    }

    private int getLayoutId() {
        int layoutId;
        switch (k_2) {
            case 1:
                layoutId = R.layout.magic_activity_cs2;
                break;
            case 2:
                layoutId = R.layout.magic_activity_cs;
                break;
            default:
                layoutId = R.layout.magic_activity_cs1;
                break;
        }
        return layoutId;
    }

    private void yLysn() {
        findViewById(R.id.layout_charging_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_charging_disable).setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.layout_menu_charging_disable).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_charging_disable).setVisibility(View.GONE);

                if (ZRkqg != null) {
                    ZRkqg.a();
                }
            }
        });
        findViewById(R.id.ll_charging_switch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.layout_menu_charging_disable).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.layout_menu_charging_disable).setVisibility(View.GONE);
                    return;
                }

                if (ZRkqg != null) {
                    ZRkqg.b();
                }
            }
        });

        ReydM = findViewById(R.id.layout_close);
        ReydM.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ZRkqg != null) {
                    ZRkqg.a();
                }
            }
        });

        KFxRS = (ViewGroup) findViewById(R.id.ad_container);
        TOIUN_4 = (TextView) findViewById(R.id.tv_charg_time);
        yLysn = (TextView) findViewById(R.id.tv_charging);
        nIzXD = (TextView) findViewById(R.id.tv_charging_temperature);
        zjkQc.postDelayed(new Runnable() {
            @Override
            public void run() {
                long timeDuration = com.airbnb.lottie.j.e();
                TOIUN_4.setText(ABBBx.format((int) (timeDuration / (1 * 60 * 60 * 1000))) + StringDecoder.decode("") +
                        ABBBx.format((int) ((timeDuration % (1 * 60 * 60 * 1000)) / (1 * 60 * 1000))) + StringDecoder.decode("") +
                        ABBBx.format((int) ((timeDuration % (1 * 60 * 1000)) / (1 * 1000))));
                yLysn.setText(com.airbnb.lottie.j.c() + StringDecoder.decode(""));
                DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
                // 摄氏度换算为华氏度
                if (com.airbnb.lottie.j.d() != 0) {
                    nIzXD.setText(df.format((com.airbnb.lottie.j.d() * 1.8) + 32) + StringDecoder.decode(""));
                } else {
                    nIzXD.setText(((com.airbnb.lottie.j.d() * 1.8)) + 32 + StringDecoder.decode(""));
                }
            }
        }, 100);

    }

    @Override
    protected void TOIUN() {
        super.TOIUN();

        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false));

        //对广告跟关闭按钮操作
        yLysn();
    }
}
