/*
 * Hands out Glide's request manager bound to the application context rather than the given one, so
 * image loads follow the app's lifecycle.
 */
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The image loader: Glide's request manager for a context.
 */
public class RegistryHolder {

    public static RequestManager get(Context context) {
        return Glide.with(context.getApplicationContext());
    }
}
