package com.mopub.a;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calleto.android.SpHelper;

public class j extends FrameLayout {

    protected final int hzbqh;
    protected final int jPtNq_3;
    protected final int iNtcH;

    protected Handler zjkQc;

    protected ViewGroup KFxRS;
    protected View ReydM;

    private int TOIUN_3 = -1;
    public int k_2;


    protected a ZRkqg;

    public j(@NonNull Context context) {
        super(context);
        hzbqh = 0;
        jPtNq_3 = 1;
        iNtcH = 2;
        k_2 = 0;

        TOIUN();
    }

    // 读取保存的样式下标，超过2则从0重新开始
    private void yLysn() {
        TOIUN_3 = SpHelper.getInstance(getContext()).getInt(getKey(), 0);
        if (TOIUN_3 >= 3){
            TOIUN_3 = 0;
        }
        k_2 = TOIUN_3;
    }

    protected void TOIUN() {
        yLysn();
        zjkQc = new Handler();
    }

    public ViewGroup getAdViewContainer() {
        return KFxRS;
    }

    protected String getKey() {
        return getClass().getName();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 下次显示时切换到下一个样式
        TOIUN_3++;
        zjkQc.removeCallbacksAndMessages(null);
        SpHelper.getInstance(getContext()).putInt(getKey(), TOIUN_3);
    }

    public void setCloseViewVisiable(long delay) {
        zjkQc.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ReydM != null) {
                    ReydM.setVisibility(VISIBLE);
                }
            }
        }, delay);
    }

    public void setListerner(a listerner) {
        this.ZRkqg = listerner;
    }

    public interface a {

        public void a();

        public void b();

    }
}
