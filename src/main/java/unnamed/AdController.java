/*
 * Loads and shows ads chosen by an integer type, optionally tied to an Activity, a reward listener
 * or a container view; every method returns a boolean result.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Loads and shows ads by type.
 */
public interface AdController {

    boolean load(int adType);

    boolean load(int adType, Activity activity);

    boolean show(int adType);

    boolean show(int adType, Activity activity);

    boolean show(int adType, Activity activity, RewardListener listener);

    boolean show(int adType, ViewGroup viewGroup);

    boolean show(Activity activity, boolean show);
}
