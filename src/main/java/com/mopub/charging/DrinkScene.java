/*
 * Inflates one of three layouts chosen by styleIndex and wires its clicks to the inherited
 * listener; unlike the other scenes, it runs no animation.
 */
package com.mopub.charging;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;

import com.core.R;

/**
 * Drink 场景
 */
public class DrinkScene extends BaseScreenView {

    public DrinkScene(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        // setupListeners looks up views in this layout, so the layout has to be inflated and added
        // first.
        addView(LayoutInflater.from(getContext()).inflate(getLayoutId(), this, false));
        setupListeners();
    }

    /**
     * 屏幕布局 ID
     */
    protected int getLayoutId() {
        // Styles 1 and 2 map to their own layouts; every other index uses the base layout.
        switch (styleIndex){
            case 1:
                return R.layout.magic_activity_dw1;
            case 2:
                return R.layout.magic_activity_dw2;
            default:
                return R.layout.magic_activity_dw;
        }
    }

    /**
     * The more button opens the disable menu; a tap on that menu hides it and closes the screen. A
     * tap on the switch row only dismisses the menu while it is open, and otherwise reports
     * onSwitchClick. Also fills the inherited closeButton and adContainer.
     */
    private void setupListeners() {
        findViewById(R.id.layout_drink_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_drink_disable).setVisibility(VISIBLE);
            }
        });
        findViewById(R.id.layout_menu_drink_disable).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.layout_menu_drink_disable).setVisibility(GONE);
                if (listener != null)
                    listener.onClose();
            }
        });
        findViewById(R.id.ll_drink_switch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (findViewById(R.id.layout_menu_drink_disable).getVisibility() == VISIBLE){
                    findViewById(R.id.layout_menu_drink_disable).setVisibility(GONE);
                    return;
                }
                if (listener != null)
                    listener.onSwitchClick();
            }
        });

        closeButton = findViewById(R.id.iv_drink_close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClose();
            }
        });

        adContainer = findViewById(R.id.ad_container);
    }
}
