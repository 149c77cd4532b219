package com.bumptech.glide.request;

import android.view.ViewGroup;

import com.bumptech.glide.load.engine.ActivityAdManagers;
import com.bumptech.glide.load.resource.RegistryEntry;
import com.facebook.internal.AdSlotConfig;

import unnamed.AdBannerHolder;
import unnamed.TimedEntry;

/**
 * An inline ad of an activity's view group, registered under the group's key: an
 * AdBannerHolder, which show(ad) shows.
 */
public class InlineAd implements RegistryEntry {

    private final AdBannerHolder holder;

    private InlineAd(AdBannerHolder holder) {
        this.holder = holder;
    }

    public static String keyOf(ViewGroup parent, int slot) {
        return AdBannerHolder.buildKey(parent);
    }

    public static InlineAd create(AdSlotConfig slot, ViewGroup parent, int index) {
        return new InlineAd(AdBannerHolder.create(slot, parent,
                ActivityAdManagers.getInstance().get(parent.getContext()).getRegistry(), 0));
    }

    public void show(TimedEntry ad) {
        holder.onAdFinish(false, null, ad);
    }

    @Override public String getKey() { return holder.getKey(); }
    @Override public void onStart() { holder.onStart(); }
    @Override public void onStop() { holder.onStop(); }
    @Override public void onDestroy() { holder.onDestroy(); }
}
