/*
 * Single-method callback that receives a color passed as a String.
 */
package unnamed;

public interface RollOverListener {
    void onRollOver(String color);
}
