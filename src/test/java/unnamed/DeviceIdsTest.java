package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.calleto.android.DeviceIdStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void deviceIdsSurviveARestartThroughTheirBackupFile() throws Exception {
        String id = DeviceIdStore.getDeviceId(app);
        assertFalse(id.isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        String advertisingId = DeviceIdStore.getAdvertisingId(app);
        assertFalse(advertisingId.isEmpty());

        app.getSharedPreferences("device_ids", Context.MODE_PRIVATE).edit().clear().commit();
        DeviceIdHelper.initialize(app);
        assertEquals(id, DeviceIdStore.getDeviceId(app));
        assertNotEquals(id, advertisingId);
        assertTrue(new java.io.File(DeviceIdHelper.getStorageDir(app)).isDirectory());
    }
}
