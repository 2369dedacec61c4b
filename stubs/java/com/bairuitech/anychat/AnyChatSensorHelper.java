/*
 * Stand-in for the video SDK's orientation-sensor helper: it only keeps whether the sensor is on.
 */
package com.bairuitech.anychat;

import android.content.Context;

public class AnyChatSensorHelper {
    public boolean running;

    public void InitSensor(Context context) {
        running = true;
    }

    public void DestroySensor() {
        running = false;
    }
}
