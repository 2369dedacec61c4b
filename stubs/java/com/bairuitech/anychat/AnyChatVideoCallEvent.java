/*
 * Stand-in for the video SDK's video-call event; the stand-in SDK makes no calls, so it never raises it.
 */
package com.bairuitech.anychat;

public interface AnyChatVideoCallEvent {
    void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode, int dwFlags, int dwParam,
            String userStr);
}
