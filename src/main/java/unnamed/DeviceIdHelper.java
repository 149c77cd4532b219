/*
 * Makes sure an advertising id and a device id are present in DeviceIdStore at startup by falling
 * back through stored copies. The advertising id is taken from the store, then from a
 * SharedPreferences backup, then from a background lookup through Google Play services that is
 * written back on the main thread. The device id is taken from the store, then from the
 * preferences backup, then from a file under the app's OBB directory, and last from a fresh random
 * UUID. Whichever device id is found is mirrored to that file if the file is still empty. Both ids
 * are logged when logging is enabled.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.calleto.android.DeviceIdStore;
import com.calleto.android.FileUtils;
import com.calleto.android.Logger;
import com.calleto.android.Md5Utils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

public class DeviceIdHelper {
    public static final String PREFS_NAME = com.valneria.desktop.StringDecoder.decode("");

    /**
     * The preferences are only read here, never written. The file is read synchronously on the
     * calling thread.
     */
    public static void initialize(final Context context) {
        String oaid = DeviceIdStore.getAdvertisingId(context);

        final SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // gaid
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (TextUtils.isEmpty(oaid)) {
            oaid = sp.getString(com.valneria.desktop.StringDecoder.decode(""), null);
            if (TextUtils.isEmpty(oaid)) {
                // The Play services lookup blocks and fails on the main thread, so it runs on a
                // separate thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final String gaidDeep = fetchAdvertisingId(context);

                        if (!TextUtils.isEmpty(gaidDeep)) {
                            // Only a non-empty result is stored, and the store write is moved to
                            // the main looper. A failed lookup leaves the advertising id unset.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    DeviceIdStore.setAdvertisingId(context, gaidDeep);
                                }
                            });
                        }
                    }
                }).start();
            } else {
                DeviceIdStore.setAdvertisingId(context, oaid);
            }
        }

        String androidId = DeviceIdStore.getDeviceId(context);
        if (TextUtils.isEmpty(androidId)) {
            // 备份数据
            androidId = sp.getString(com.valneria.desktop.StringDecoder.decode(""), null);
            if (TextUtils.isEmpty(androidId)) {
                final String dir = getStorageDir(context);
                FileUtils.createDir(dir);
                // Same hashed file name as in writeIdToFile, so both methods address one file.
                String fileName = Md5Utils.md5(com.valneria.desktop.StringDecoder.decode(""));
                androidId = FileUtils.readFile(dir + File.separator + fileName);
                if (!TextUtils.isEmpty(androidId)) {
                    DeviceIdStore.setDeviceId(context, androidId);
                } else {
                    // All three sources were empty, so a new random UUID becomes the device id and
                    // is saved to both the store and the file.
                    androidId = UUID.randomUUID().toString();
                    DeviceIdStore.setDeviceId(context, androidId);
                    writeIdToFile(androidId, context);
                }
            } else {
                DeviceIdStore.setDeviceId(context, androidId);
                writeIdToFile(androidId, context);
            }
        } else {
            // The id is already in the store but is still mirrored to the file, so a copy exists
            // outside the store.
            writeIdToFile(androidId, context);
        }

        if (Logger.isEnabled()) {
            // oaid here holds only the store or preferences value; the background lookup result is
            // never reflected in this log.
            Logger.logDebug(com.valneria.desktop.StringDecoder.decode(""), com.valneria.desktop.StringDecoder.decode("") + oaid);
            Logger.logDebug(com.valneria.desktop.StringDecoder.decode(""), com.valneria.desktop.StringDecoder.decode("") + androidId);
        }
    }

    /**
     * Writes only when the file is missing or empty, so the first id written is never overwritten.
     * The read happens on the caller's thread and the write on a new thread.
     */
    public static void writeIdToFile(final String deviceId, Context context) {
        final String dir = getStorageDir(context);
        FileUtils.createDir(dir);
        String fileName = Md5Utils.md5(com.valneria.desktop.StringDecoder.decode(""));
        final String filePath = dir + File.separator + fileName;
        String hasId = FileUtils.readFile(filePath);
        if (TextUtils.isEmpty(hasId)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtils.writeString(deviceId, filePath);
                }
            }).start();
        }
    }

    public static String getStorageDir(Context context) {
        File storage = context.getApplicationContext().getObbDir();
        // The fixed subdirectory is appended to the application's OBB directory.
        return storage + File.separator + com.valneria.desktop.StringDecoder.decode("");
    }

    /**
     * Every exception and throwable is reported and swallowed. The method returns null on failure,
     * or whatever getId returns.
     */
    public static String fetchAdvertisingId(Context context) {
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (IllegalStateException e) {
            ErrorReporter.report(e);
        } catch (GooglePlayServicesRepairableException e) {
            ErrorReporter.report(e);
        } catch (IOException e) {
            ErrorReporter.report(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            ErrorReporter.report(e);
        } catch (Exception e) {
            ErrorReporter.report(e);
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }

        String advertisingId = idInfo != null ? idInfo.getId() : null;
        return advertisingId;
    }
}
