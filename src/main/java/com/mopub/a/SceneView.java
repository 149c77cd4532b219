package com.mopub.a;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calleto.android.SpHelper;

public class SceneView extends FrameLayout {

    protected final int firstStyle;
    protected final int secondStyle;
    protected final int thirdStyle;

    protected Handler handler;

    protected ViewGroup adContainer;
    protected View closeButton;

    private int storedStyleIndex = -1;
    public int styleIndex;


    protected SceneListener listener;

    public SceneView(@NonNull Context context) {
        super(context);
        firstStyle = 0;
        secondStyle = 1;
        thirdStyle = 2;
        styleIndex = 0;

        setup();
    }

    // 读取保存的样式下标，超过2则从0重新开始
    private void readStyleIndex() {
        storedStyleIndex = SpHelper.getInstance(getContext()).getInt(getKey(), 0);
        if (storedStyleIndex >= 3){
            storedStyleIndex = 0;
        }
        styleIndex = storedStyleIndex;
    }

    protected void setup() {
        readStyleIndex();
        handler = new Handler();
    }

    public ViewGroup getAdViewContainer() {
        return adContainer;
    }

    protected String getKey() {
        return getClass().getName();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 下次显示时切换到下一个样式
        storedStyleIndex++;
        handler.removeCallbacksAndMessages(null);
        SpHelper.getInstance(getContext()).putInt(getKey(), storedStyleIndex);
    }

    public void setCloseViewVisiable(long delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (closeButton != null) {
                    closeButton.setVisibility(VISIBLE);
                }
            }
        }, delay);
    }

    public void setListerner(SceneListener listerner) {
        this.listener = listerner;
    }

    public interface SceneListener {

        public void onClose();

        public void onSwitchClick();

    }
}
