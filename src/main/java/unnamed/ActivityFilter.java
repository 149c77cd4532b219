/*
 * Two separate checks on an Activity, so an activity can be counted without reporting its
 * creation, or the reverse.
 */
package unnamed;

import android.app.Activity;

/**
 * Which activities the usage tracking counts, and which report their creation.
 */
public interface ActivityFilter {
    boolean accept(Activity activity);

    boolean acceptCreate(Activity activity);
}
