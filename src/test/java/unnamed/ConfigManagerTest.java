package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ConfigManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void cachedConfigComesBackAtInitAndReachesItsListener() throws Exception {
        // What saveConfig wrote before the restart, under its (stripped) key.
        JSONObject cached = new JSONObject("{\"id\":101,\"items\":[{\"\":5}]}");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("101", cached.toString()).commit();
        ConfigManager manager = ConfigManager.getInstance();
        manager.init(app);
        assertEquals(5, manager.getValue(101, IntConfig.class).value);
        assertNull(manager.getValue(102, IntConfig.class));
        List<Integer> heard = new ArrayList<>();
        manager.addListener(101, (id, local) -> heard.add(local ? id : -id), true);
        assertEquals(List.of(101), heard);
    }

    @Test
    public void refreshAsksTheServerForEveryConfigAndLeavesAnUnacceptedAnswer() throws Exception {
        StandInServer server = StandInServer.start();
        ConfigManager manager = ConfigManager.getInstance();
        manager.init(app);
        manager.refresh();
        for (int i = 0; i < 100 && server.received("/config").isEmpty(); i++) Thread.sleep(50);
        JSONObject request = server.received("/config").get(0).json;
        assertEquals("[101,102]", request.getJSONArray("ids").toString());
        assertEquals(1001, request.getJSONObject("params").getInt("product_id"));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // The stripped status field never equals the stripped "ok" value, so nothing is applied.
        assertNull(manager.getConfig(101));
    }
}
