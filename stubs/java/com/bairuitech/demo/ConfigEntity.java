/*
 * Stand-in for the video SDK's settings, with the fields that the video screen reads.
 */
package com.bairuitech.demo;

public class ConfigEntity {
    public int configMode;
    public int videoBitrate;
    public int videoFps;
    public int videoCapDriver;
    public int videoShowDriver;
    public int audioPlayDriver;
    public int audioRecordDriver;
    public int videoOverlay;
    public int enableAEC;
    public int useHWCodec;
    public int videorotatemode;
    public int smoothPlayMode;
    public int fixcolordeviation;
    public int videoShowGPURender;
}
