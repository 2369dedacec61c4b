/*
 * Stand-in for the core of the video SDK (proprietary, with native libraries, for a video server and the
 * camera). It keeps the options in a table, answers Connect, Login and EnterRoom through AnyChatBaseEvent on
 * the main thread, and writes the files of a recording (into the folder of option 12) and of a snapshot (into
 * the folder of option 13) itself. No video is taken or sent.
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class AnyChatCoreSDK {
    private static final Map<Integer, Integer> intOptions = new HashMap<>();
    private static final Map<Integer, String> stringOptions = new HashMap<>();
    private static AnyChatCoreSDK instance;
    public static AnyChatCameraHelper mCameraHelper = new AnyChatCameraHelper();
    public AnyChatSensorHelper mSensorHelper = new AnyChatSensorHelper();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String[] videoCaptures = {"Android:Back Camera", "Android:Front Camera"};
    private String curVideoCapture = videoCaptures[0];
    private AnyChatBaseEvent baseEvent;
    private AnyChatRecordEvent recordEvent;
    private long recordStartTime = -1;
    public boolean connected, cameraOn, speakOn;
    public int userId = -1, roomId = -1;

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (instance == null) {
            instance = new AnyChatCoreSDK();
        }
        return instance;
    }

    public void SetBaseEvent(AnyChatBaseEvent event) {
        baseEvent = event;
    }

    public void SetRecordSnapShotEvent(AnyChatRecordEvent event) {
        recordEvent = event;
    }

    public void InitSDK(int osVersion, int flags) {
    }

    public static void SetSDKOptionInt(int option, int value) {
        intOptions.put(option, value);
    }

    public static int GetSDKOptionInt(int option) {
        Integer value = intOptions.get(option);
        return value == null ? 0 : value;
    }

    public static void SetSDKOptionString(int option, String value) {
        stringOptions.put(option, value);
    }

    /**
     * The server and port are ignored, and success is always reported, whereas the real SDK
     * reports whether the server was reached.
     */
    public void Connect(String server, int port) {
        connected = true;
        handler.post(() -> baseEvent.OnAnyChatConnectMessage(true));
    }

    /**
     * The user and password are never checked: any login succeeds once Connect has run, and the
     * user id is always 1, whereas the real SDK has the server check them.
     */
    public void Login(String user, String password) {
        userId = connected ? 1 : -1;
        int errorCode = connected ? 0 : 1;
        handler.post(() -> baseEvent.OnAnyChatLoginMessage(userId, errorCode));
    }

    public void EnterRoom(int room, String password) {
        roomId = userId > 0 ? room : -1;
        int errorCode = userId > 0 ? 0 : 1;
        handler.post(() -> baseEvent.OnAnyChatEnterRoomMessage(room, errorCode));
    }

    public void LeaveRoom(int room) {
        roomId = -1;
    }

    public void Logout() {
        userId = -1;
    }

    public String[] EnumVideoCapture() {
        return videoCaptures.clone();
    }

    public String GetCurVideoCapture() {
        return curVideoCapture;
    }

    public void SelectVideoCapture(String capture) {
        curVideoCapture = capture;
    }

    public void UserCameraControl(int user, int open) {
        cameraOn = open == 1;
    }

    public void UserSpeakControl(int user, int open) {
        speakOn = open == 1;
    }

    /** Starts (start 1) or stops a recording; a stop writes the file and raises OnAnyChatRecordEvent. */
    public void StreamRecordCtrlEx(int user, int start, int flags, int param, String userStr) {
        if (start == 1) {
            recordStartTime = SystemClock.elapsedRealtime();
            return;
        }
        if (recordStartTime < 0) {
            return;
        }
        int elapse = (int) ((SystemClock.elapsedRealtime() - recordStartTime) / 1000);
        recordStartTime = -1;
        String path = writeFile(12, ".mp4", out -> out.write(("recorded " + elapse + " s").getBytes()));
        handler.post(() -> recordEvent.OnAnyChatRecordEvent(userId, path, elapse, flags, param, userStr));
    }

    /**
     * The snapshot is a plain gray 64 by 48 picture and user is ignored, unlike the real SDK,
     * which captures a frame of the given user's video.
     */
    public void SnapShot(int user, int flags, int param) {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        String path = writeFile(13, ".jpg", out -> picture.compress(Bitmap.CompressFormat.JPEG, 80, out));
        handler.post(() -> recordEvent.OnAnyChatSnapShotEvent(userId, path, flags, param, ""));
    }

    private interface Content {
        void writeTo(OutputStream out) throws IOException;
    }

    private static String writeFile(int folderOption, String suffix, Content content) {
        try {
            File folder = new File(stringOptions.get(folderOption));
            folder.mkdirs();
            File file = File.createTempFile("anychat", suffix, folder);
            try (OutputStream out = new FileOutputStream(file)) {
                content.writeTo(out);
            }
            return file.getPath();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
