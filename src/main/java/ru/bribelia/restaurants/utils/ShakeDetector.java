/*
 * Detects shakes from the accelerometer. Each event turns the three axes into one magnitude and
 * adds its change to a running value that keeps 90% of its previous amount. The listener fires
 * whenever that value exceeds 13. Registration already happens in the constructor.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector {

    private final SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            previousAcceleration = currentAcceleration;

            currentAcceleration = (float) Math.sqrt(x * x + y * y + z * z);

                /* apply low-cut filter */
            float delta = currentAcceleration - previousAcceleration;
            // At rest the magnitude stays near 9.81 and the filter decays toward 0. A jump to 25
            // gives delta 15.19, so a filter at 0 becomes 15.19 and fires. Each event above 13
            // fires again, so one shake can call onShake several times.
            filteredAcceleration = filteredAcceleration * 0.9f + delta;

                /* if the change is not above 13, it is just noise */
            if (filteredAcceleration > 13 && listener != null) {
                listener.onShake();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    private ShakeListener listener;
    private SensorManager sensorManager;
    private float currentAcceleration, previousAcceleration, filteredAcceleration;

    public interface ShakeListener {
        void onShake();
    }

    public ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);

        filteredAcceleration = 0.00f;
        // Starting both at gravity makes the first reading at rest give a delta near 0 instead of
        // a spike of about 9.8.
        currentAcceleration = SensorManager.GRAVITY_EARTH;
        previousAcceleration = SensorManager.GRAVITY_EARTH;
    }

    public void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(sensorListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        // Unregisters the listener from every sensor, which also removes the constructor's
        // registration.
        sensorManager.unregisterListener(sensorListener);
    }

}
