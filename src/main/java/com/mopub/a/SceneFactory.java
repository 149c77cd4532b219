package com.mopub.a;

import com.mopub.charging.BoostScene;
import com.mopub.charging.DrinkScene;
import com.mopub.charging.WifiScene;

import android.content.Context;

import com.valneria.desktop.StringDecoder;
import com.calleto.android.Logger;
import com.calleto.android.SpHelper;

import unnamed.ErrorCodes;

public class SceneFactory {

    public static SceneView create(Context context, boolean hasAd, int scene) {
        if (ErrorCodes.contains(scene)) {
            if (scene == 22012) {
                if (com.airbnb.lottie.model.SceneState.getInstance().isCharging()) {
                    return new a(context);
                } else {
                    return new b(context);
                }
            } else if (scene == 22014) {
                return new WifiScene(context);
            } else if (scene == 22016) {
                return new g(context);
            }
        }
        if (!hasAd) {
            return new h(context);
        }
        com.mopub.mobileads.SceneConfig config = SceneRules.loadConfig(context);
        if (SceneRules.isEnabled(context)) {
            if (!SceneRules.isToday(SceneRules.lastResetTime)) {
                SpHelper.getInstance(context).putInt(StringDecoder.decode(""), 0);
                SpHelper.getInstance(context).putInt(StringDecoder.decode(""), 0);
                SpHelper.getInstance(context).putInt(StringDecoder.decode(""), 0);
                SpHelper.getInstance(context).putInt(StringDecoder.decode(""), 0);
                SpHelper.getInstance(context).putInt(StringDecoder.decode(""), 0);
            }
            if (config.dailyCap > 0) {
                if (Logger.isEnabled()) {
                    Logger.logDebug(com.airbnb.lottie.model.LogTags.TAG, (StringDecoder.decode("") + config.dailyCap + StringDecoder.decode("") + SpHelper.getInstance(context).getInt(StringDecoder.decode(""), 0) + StringDecoder.decode("") + StringDecoder.decode("")));
                }
                // 达到上限后只显示加载页
                if (SpHelper.getInstance(context).getInt(StringDecoder.decode(""), 0) >= config.dailyCap) {
                    return new h(context);
                }
            }
            if (SceneRules.showsCharging(config, context, scene)) {
                return new f(context);
            } else if (SceneRules.showsSaver(config)) {
                return new i(context);
            } else if (SceneRules.showsDrink(config)) {
                return new DrinkScene(context);
            } else if (SceneRules.showsBoost(config)) {
                return new BoostScene(context);
            } else {
                return new DrinkScene(context);
            }

        } else {
            return new h(context);
        }
    }
}
