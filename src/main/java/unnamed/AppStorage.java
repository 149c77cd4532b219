/*
 * Works out a base storage path for the app and stores it in a static field.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class AppStorage {

    public static class StoragePaths {
        public static final  String prefix     = com.valneria.desktop.StringDecoder.decode("");
        public static final  String suffix     = com.valneria.desktop.StringDecoder.decode("");
        private static final String externalRoot = Environment.getExternalStorageDirectory().getPath();
        public static        String basePath;
        private static       String cachedObbPath;

        /**
         * Uses the app's OBB directory and falls back to the external storage root when that path
         * is null or empty. It then appends prefix, suffix and one more decoded string with no
         * separator added, so basePath stays null until this runs.
         */
        public static void init(Context context) {
            String p = obbPath(context);
            if (TextUtils.isEmpty(p)) {
                p = externalRoot;
            }
            basePath = p + prefix + suffix + com.valneria.desktop.StringDecoder.decode("");
        }

        private static String obbPath(Context context) {
            File f = null;
            try {
                // Asks the application context rather than the given context; any Throwable is
                // reported and leaves f null, so the method returns null and init takes the
                // fallback path.
                Context ctx = context.getApplicationContext();
                f = ctx.getObbDir();
            } catch (Throwable e) {
                ErrorReporter.report(e);
            }
            cachedObbPath = (f == null ? null : f.getAbsolutePath());
            return cachedObbPath;
        }
    }

}
