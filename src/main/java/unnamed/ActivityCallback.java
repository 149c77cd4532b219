package unnamed;

import android.app.Activity;

public interface ActivityCallback {

  /**
   * react to an active activity
   *
   * @param activity the active activity
   */
  void onActivity(Activity activity);
}
