/*
 * Stand-in for the video SDK's recording and snapshot events: AnyChatCoreSDK raises them on the main thread
 * with the file it wrote.
 */
package com.bairuitech.anychat;

public interface AnyChatRecordEvent {
    void OnAnyChatRecordEvent(int dwUserId, String lpFileName, int dwElapse, int dwFlags, int dwParam,
            String lpUserStr);

    void OnAnyChatSnapShotEvent(int dwUserId, String lpFileName, int dwFlags, int dwParam, String lpUserStr);
}
