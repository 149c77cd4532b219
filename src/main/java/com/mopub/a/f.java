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

public class f extends SceneView {

    private TextView chargeTimeText;
    private TextView chargingText;
    private TextView temperatureText;
    private DecimalFormat timeFormat = new DecimalFormat(StringDecoder.decode("")); // 格式化时间

    public f(@NonNull Context context) {
        super(context);
    }

    private int getLayoutId() {
        int layoutId;
        switch (styleIndex) {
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

    private void setupViews() {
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

                if (listener != null) {
                    listener.onClose();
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

                if (listener != null) {
                    listener.onSwitchClick();
                }
            }
        });

        closeButton = findViewById(R.id.layout_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        adContainer = (ViewGroup) findViewById(R.id.ad_container);
        chargeTimeText = (TextView) findViewById(R.id.tv_charg_time);
        chargingText = (TextView) findViewById(R.id.tv_charging);
        temperatureText = (TextView) findViewById(R.id.tv_charging_temperature);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long timeDuration = com.airbnb.lottie.BatteryReceiver.getChargingTime();
                chargeTimeText.setText(timeFormat.format((int) (timeDuration / (1 * 60 * 60 * 1000))) + StringDecoder.decode("") +
                        timeFormat.format((int) ((timeDuration % (1 * 60 * 60 * 1000)) / (1 * 60 * 1000))) + StringDecoder.decode("") +
                        timeFormat.format((int) ((timeDuration % (1 * 60 * 1000)) / (1 * 1000))));
                chargingText.setText(com.airbnb.lottie.BatteryReceiver.getLevel() + StringDecoder.decode(""));
                DecimalFormat df = new DecimalFormat(StringDecoder.decode(""));
                // 摄氏度换算为华氏度
                if (com.airbnb.lottie.BatteryReceiver.getTemperature() != 0) {
                    temperatureText.setText(df.format((com.airbnb.lottie.BatteryReceiver.getTemperature() * 1.8) + 32) + StringDecoder.decode(""));
                } else {
                    temperatureText.setText(((com.airbnb.lottie.BatteryReceiver.getTemperature() * 1.8)) + 32 + StringDecoder.decode(""));
                }
            }
        }, 100);

    }

    @Override
    protected void setup() {
        super.setup();

        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false));

        //对广告跟关闭按钮操作
        setupViews();
    }
}
