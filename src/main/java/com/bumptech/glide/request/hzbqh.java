package com.bumptech.glide.request;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.pwTdK;
import com.bumptech.glide.load.resource.nIzXD;
import com.facebook.internal.oQSyD;

import unnamed.AdBannerHolder;
import unnamed.TimedEntry;

/**
 * An inline ad of an activity's view group, registered under the group's key: an
 * AdBannerHolder, which TOIUN(ad) shows.
 */
public class hzbqh implements nIzXD {

    private final AdBannerHolder holder;

    private hzbqh(AdBannerHolder holder) {
        this.holder = holder;
    }

    public static String TOIUN(ViewGroup parent, int slot) {
        return AdBannerHolder.buildKey(parent);
    }

    public static hzbqh TOIUN(oQSyD slot, ViewGroup parent, int index) {
        return new hzbqh(AdBannerHolder.create(slot, parent,
                pwTdK.TOIUN().TOIUN(parent.getContext()).TOIUN(), 0));
    }

    public void TOIUN(TimedEntry ad) {
        holder.onAdFinish(false, null, ad);
    }

    @Override public String getKey() { return holder.getKey(); }
    @Override public void onStart() { holder.onStart(); }
    @Override public void onStop() { holder.onStop(); }
    @Override public void onDestroy() { holder.onDestroy(); }
}
