/*
 * Declares a final class that implements that interface and adds no members.
 */
package unnamed;

public final class NoOpListener implements com.google.firebase.TOIUN.yLysn {

}
