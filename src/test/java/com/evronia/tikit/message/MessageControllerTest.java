/*
 * Runs MessageController on a message cached in default preferences under key "102". The first
 * message has status 0 and no title or text, and nothing is shown. The second has status 1, a
 * title and text; it is shown once its icon is fetched from the test server. A broadcast with the
 * controller's click action then passes the message's action to listeners. The shown count is read
 * from MessageStats' preferences under _count.
 */
package com.evronia.tikit.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.calleto.android.PrefsStore;
import com.valneria.desktop.DesktopApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import unnamed.ConfigManager;

@RunWith(RobolectricTestRunner.class)
public class MessageControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores the message as the single item of entry 102, then re-inits ConfigManager after each
     * write.
     */
    private void cacheMessage(String json) throws Exception {
        JSONObject entry = new JSONObject().put("id", 102).put("items", new org.json.JSONArray().put(new JSONObject(json)));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("102", entry.toString()).commit();
        ConfigManager.getInstance().init(app);
    }

    private static int shown(Application app) {
        return new PrefsStore(app, MessageStats.PREFS_NAME).get("_count", 0);
    }

    @Test
    public void aDueMessageLoadsItsImagesAndShowsAFilteredOneDoesNotAndAClickReachesTheListener() throws Exception {
        StandInServer.start();
        // The icon URL is built from the server.url system property.
        String url = System.getProperty("server.url") + "/icon.png";
        MessageController controller = new MessageController(app, 102, "deleted", "clicked");
        List<String> actions = new ArrayList<>();
        controller.addListener(actions::add);

        cacheMessage("{\"status\":0,\"layoutType\":1,\"action\":\"open\",\"iconUrl\":\"" + url + "\",\"keyList\":\"8\"}");
        controller.run();
        assertEquals(0, shown(app));

        cacheMessage("{\"status\":1,\"layoutType\":1,\"action\":\"open\",\"iconUrl\":\"" + url + "\",\"keyList\":\"8\","
                + "\"title\":\"Hello\",\"text\":\"World\"}");
        controller.run();
        // Polls up to 50 times, 100 ms apart (about 5 s), draining the main looper each time,
        // until the shown count leaves 0.
        for (int i = 0; i < 50 && shown(app) == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, shown(app));

        // The "clicked" broadcast delivers the shown message's "open" action to the listener.
        controller.onReceive(app, new Intent("clicked"));
        assertEquals(List.of("open"), actions);
    }
}
