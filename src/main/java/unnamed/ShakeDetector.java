/*
 * Calls a listener when an accelerometer reading passes 2.3 g.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    private ShakeDetector.OnShakeListener listener;

    public void setListener(ShakeDetector.OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no listener, readings are ignored and nothing is computed.
        if (listener == null) {
            return;
        }
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        // Values are in m/s²; dividing by standard gravity turns them into g, so a phone at rest
        // reads about 1.
        double gX = x / SensorManager.GRAVITY_EARTH;
        double gY = y / SensorManager.GRAVITY_EARTH;
        double gZ = z / SensorManager.GRAVITY_EARTH;
        // acceleration in multiples of standard gravity
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        // Example: (20, 10, 5) m/s² gives √525 ≈ 22.9, which is about 2.34 g and fires onShake.
        // Every reading above the threshold fires, so one shake can call onShake several times.
        if (gForce > 2.3F) {
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    public interface OnShakeListener {
        void onShake();
    }
}
