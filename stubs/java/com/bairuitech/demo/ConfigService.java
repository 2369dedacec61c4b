/*
 * Stand-in for the video SDK's settings store: each field of ConfigEntity under its own name in the shared
 * preferences "AnyChatConfig", 0 when unset.
 */
package com.bairuitech.demo;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigService {
    public static ConfigEntity LoadConfig(Context context) {
        SharedPreferences settings = context.getSharedPreferences("AnyChatConfig", Context.MODE_PRIVATE);
        ConfigEntity config = new ConfigEntity();
        config.configMode = settings.getInt("configMode", 0);
        config.videoBitrate = settings.getInt("videoBitrate", 0);
        config.videoFps = settings.getInt("videoFps", 0);
        config.videoCapDriver = settings.getInt("videoCapDriver", 0);
        config.videoShowDriver = settings.getInt("videoShowDriver", 0);
        config.audioPlayDriver = settings.getInt("audioPlayDriver", 0);
        config.audioRecordDriver = settings.getInt("audioRecordDriver", 0);
        config.videoOverlay = settings.getInt("videoOverlay", 0);
        config.enableAEC = settings.getInt("enableAEC", 0);
        config.useHWCodec = settings.getInt("useHWCodec", 0);
        config.videorotatemode = settings.getInt("videorotatemode", 0);
        config.smoothPlayMode = settings.getInt("smoothPlayMode", 0);
        config.fixcolordeviation = settings.getInt("fixcolordeviation", 0);
        config.videoShowGPURender = settings.getInt("videoShowGPURender", 0);
        return config;
    }
}
