package com.valneria.desktop.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.mopub.a.SceneRules;
import com.mopub.a.SceneFactory;
import com.mopub.a.SceneView;

import unnamed.AdHelper;

/**
 * The lock-screen scene, opened when the screen turns on while the scenes are on: an ad scene holding the
 * scenes' slot's ad when one is ready, else the sys scene. Close and switch end the screen.
 */
public class SceneActivity extends Activity {

    /** A scene code that is no sys scene: the factory picks the ad scene. */
    private static final int AD_SCENE = 0;
    private static final int SYS_SCENE = 22012;
    private static final long CLOSE_DELAY = 3000;

    /** Opens the scene on each screen-on; that broadcast reaches only receivers registered at run time. */
    public static void register(Context context) {
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (SceneRules.isEnabled(context)) {
                    context.startActivity(new Intent(context, SceneActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int slot = SceneRules.loadConfig(this).slot;
        boolean hasAd = AdHelper.hasCachedAd(slot, false);
        SceneView scene = SceneFactory.create(this, hasAd, hasAd ? AD_SCENE : SYS_SCENE);
        scene.setListerner(new SceneView.SceneListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onSwitchClick() {
                finish();
            }
        });
        setContentView(scene);
        scene.setCloseViewVisiable(CLOSE_DELAY);
        if (hasAd && scene.getAdViewContainer() != null) {
            AdHelper.showAd(slot, scene.getAdViewContainer(), 0);
        }
        // hands a ready ad on to the scene, or loads one for the next screen
        AdHelper.isAdAvailable(slot);
    }
}
