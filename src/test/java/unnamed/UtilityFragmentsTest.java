/*
 * Small unit checks on helpers, each in its own test. They cover an MD5 hex encoder, an
 * install-source mapping, a millisecond clock driven by Robolectric time, a shake detector fed
 * with made-up accelerometer readings, and the external storage base path. They also cover the
 * HTTP request line with and without a proxy, and a certificate chain cleaner given a trust lookup
 * that either finds the root or finds nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileInputStream;
import java.net.Proxy;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.time.Duration;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class UtilityFragmentsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void md5HexIsLowerCase() {
        // The expected value is 32 hex digits for the 16-byte digest of "abc", all lowercase, so
        // an encoder that writes uppercase fails.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Hex.md5Hex("abc".getBytes()));
    }

    @Test
    public void installSourceFromItsInstaller() {
        assertEquals(InstallSource.TEST_DISTRIBUTION, InstallSource.fromInstallerPackage("io.crash.air"));
        assertEquals(InstallSource.APP_STORE, InstallSource.fromInstallerPackage("com.android.vending"));
        // A missing installer package maps to DEVELOPER rather than failing, and toString gives a
        // code such as "4" instead of the enum name.
        assertEquals(InstallSource.DEVELOPER, InstallSource.fromInstallerPackage(null));
        assertEquals("4", InstallSource.APP_STORE.toString());
    }

    @Test
    public void elapsedClockMeasuresMilliseconds() {
        long start = ElapsedClock.now();
        // The clock is moved by Robolectric instead of waiting, so elapsedSince must return
        // exactly 250.0 milliseconds, within the 0.001 tolerance.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        assertEquals(250.0, ElapsedClock.elapsedSince(start), 0.001);
    }

    @Test
    public void shakeAboveTheThresholdIsHeard() {
        // A one-element array, because the listener lambda cannot assign to a local variable.
        int[] shakes = {0};
        ShakeDetector detector = new ShakeDetector();
        detector.setListener(() -> shakes[0]++);
        float g = SensorManager.GRAVITY_EARTH;
        // A resting reading: magnitude g, that is 1 g.
        detector.onSensorChanged(SensorEventBuilder.newBuilder().setValues(new float[]{0, 0, g})
                .setSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
        // Magnitude sqrt(4 + 4 + 1) · g = 3 g, which the test expects to cross the detector's
        // threshold exactly once across the two readings.
        detector.onSensorChanged(SensorEventBuilder.newBuilder().setValues(new float[]{2 * g, 2 * g, g})
                .setSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).build());
        assertEquals(1, shakes[0]);
    }

    @Test
    public void storagePathsStartAtTheObbDirectoryOrTheExternalRoot() {
        AppStorage.StoragePaths.init(app);
        // Robolectric has no obb directory, so the paths start at the external storage root.
        assertEquals(android.os.Environment.getExternalStorageDirectory().getPath(), AppStorage.StoragePaths.basePath);
    }

    @Test
    public void requestLineUsesThePathDirectAndTheFullUrlThroughAProxy() {
        Request request = new Request.Builder().url("http://host/a/b?q=1").build();
        // Direct connections get the path and query only; through an HTTP proxy the full URL with
        // scheme and host is sent, with the query kept in both.
        assertEquals("GET /a/b?q=1 HTTP/1.1", HttpRequestLines.requestLine(request, Proxy.Type.DIRECT));
        assertEquals("GET http://host/a/b?q=1 HTTP/1.1", HttpRequestLines.requestLine(request, Proxy.Type.HTTP));
    }

    @Test
    public void certChainEndsAtItsTrustedRootOrIsRefused() throws Exception {
        KeyStore store = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(System.getProperty("java.home") + "/lib/security/cacerts")) {
            // A null password loads the JDK's cacerts without an integrity check; the first alias
            // only provides some self-signed root to build a chain from.
            store.load(in, null);
        }
        Enumeration<String> aliases = store.aliases();
        X509Certificate root = (X509Certificate) store.getCertificate(aliases.nextElement());
        List<Certificate> chain = Collections.singletonList(root);
        // The lookup returns the root only for itself, so a one-certificate chain that is its own
        // trusted root comes back unchanged.
        assertEquals(chain, new CertChainCleaner(cert -> cert.equals(root) ? root : null).clean(chain, "host"));
        try {
            // A lookup that trusts nothing must make clean throw SSLPeerUnverifiedException;
            // reaching the next line means the chain was accepted.
            new CertChainCleaner(cert -> null).clean(chain, "host");
            throw new AssertionError("an untrusted chain was accepted");
        } catch (SSLPeerUnverifiedException expected) {
            assertTrue(expected.getMessage().length() > 0);
        }
    }
}
