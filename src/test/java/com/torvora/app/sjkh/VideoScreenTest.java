/*
 * Drives the video screen through recording on Robolectric's paused main looper, using idleFor to
 * advance fake time so timed text changes fire. It checks what startSingleVideo hands over, text
 * progress, manual scrolling, re-recording, camera switching, the preview and teardown. It reads
 * state from the AnyChatCoreSDK instance and from files under external storage.
 */
package com.torvora.app.sjkh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bairuitech.anychat.AnyChatCoreSDK;
import com.torvora.app.sjkh.ui.SingleVideoActivityAnychat;
import com.torvora.app.sjkh.ui.VideoPreviewActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowVideoView;

public class VideoScreenTest extends AppTest {
    private static final String TEXTS = "[\"本人自愿开户\",\"已知晓风险\",\"以上属实\"]";

    /**
     * With three items shown, the middle child, index 1, holds the current text.
     */
    private String currentText() {
        ViewGroup wheel = screen.findViewById(R.id.wheelText1);
        return ((TextView) wheel.getChildAt(1)).getText().toString();
    }

    private int buttonImage() {
        return shadowOf(((ImageView) screen.findViewById(R.id.imageView_start)).getDrawable()).getCreatedFromResId();
    }

    private static void pass(int millis) {
        // idleFor moves the looper clock forward and runs everything due by then, so timers fire
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static File[] recordings() {
        // Each stopped recording leaves one file here, so the count tells how many recordings were
        // made.
        return new File(Environment.getExternalStorageDirectory(), "sjkh/Recording").listFiles();
    }

    @Test
    public void pageCallOpensTheScreenInTheRoom() throws Exception {
        openScreen(TEXTS);
        assertEquals("127.0.0.1", SingleVideoActivityAnychat.videoServer);
        assertEquals(8906, SingleVideoActivityAnychat.videoPort);
        assertEquals("http://127.0.0.1:8080/upload", SingleVideoActivityAnychat.videoUploadUrl);
        assertEquals("127.0.0.1", SingleVideoActivityAnychat.cookieDomain);
        assertTrue(SingleVideoActivityAnychat.cookiestr.contains("sid=abc123"));
        assertEquals("已知晓风险", SingleVideoActivityAnychat.texts[1]);

        AnyChatCoreSDK sdk = screen.anyChatSDK;
        assertEquals(1234, sdk.roomId);
        assertTrue(sdk.cameraOn && sdk.speakOn);
        assertEquals(View.GONE, screen.findViewById(R.id.textView_link).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView_start).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.imageView_video_prompt).getVisibility());
        String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "sjkh/log.txt").toPath()));
        assertTrue(log, log.contains("进入房间成功，信息 dwRoomId：1234"));
    }

    @Test
    public void recordingMovesTheTextsAndStopsOnTheSecondPress() {
        openScreen(TEXTS);
        click(R.id.imageView_start);
        assertEquals(R.drawable.crh_end, buttonImage());
        assertEquals("本人自愿开户", currentText());
        // Pressing start also stores a snapshot as Base64 in preImageBase64, checked here by its
        // first two bytes.
        byte[] snapshot = Base64.decode(SingleVideoActivityAnychat.preImageBase64, Base64.DEFAULT);
        assertEquals((byte) 0xFF, snapshot[0]);
        assertEquals((byte) 0xD8, snapshot[1]);

        // Each text gets five seconds, so at 5.1 s the second of the three texts is current.
        pass(5100);
        assertEquals("已知晓风险", currentText());
        // Stopping before the last text still leaves one recording and shows re-record.
        click(R.id.imageView_start);
        assertEquals(R.drawable.crh_upload, buttonImage());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.textView_reRecord).getVisibility());
        assertEquals(1, recordings().length);
    }

    @Test
    public void recordingEndsByItselfAfterFiveSecondsEachText() {
        // An empty array shows a placeholder and still records for five seconds. At 4.9 s the
        // button still shows end, and at 5.1 s it shows upload.
        openScreen("[]");
        assertEquals("无阅读文字", currentText());
        click(R.id.imageView_start);
        pass(4900);
        assertEquals(R.drawable.crh_end, buttonImage());
        pass(200);
        assertEquals(R.drawable.crh_upload, buttonImage());
    }

    @Test
    public void scrollingByHandMovesTheTextAndRestartsItsTime() {
        openScreen(TEXTS);
        click(R.id.imageView_start);
        pass(3000);
        View wheel = screen.findViewById(R.id.wheelText1);
        // The height over three visible items is one item's step. Dragging from 2 steps down to 1
        // step gives (2·step − step) / step = 1, so the current text moves forward one.
        float step = wheel.getHeight() / 3f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 2 * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, step, 0));
        // The drag at 3 s restarts the five-second time, so the second text is still shown at 6 s
        // and changes only at 8.1 s.
        assertEquals("已知晓风险", currentText());
        pass(3000);
        assertEquals("已知晓风险", currentText());
        pass(2100);
        assertEquals("以上属实", currentText());
    }

    @Test
    public void reRecordStartsANewRecording() {
        openScreenAndRecord(TEXTS);
        // Re-record starts recording at once, with no press of start. Stopping then leaves a
        // second file beside the first.
        click(R.id.textView_reRecord);
        assertEquals(View.GONE, screen.findViewById(R.id.textView_reRecord).getVisibility());
        assertEquals(R.drawable.crh_end, buttonImage());
        click(R.id.imageView_start);
        assertEquals(2, recordings().length);
    }

    @Test
    public void switchCameraSelectsTheOtherCamera() {
        openScreen(TEXTS);
        assertTrue(screen.anyChatSDK.GetCurVideoCapture().contains("Front"));
        click(R.id.imageView_overturn);
        assertTrue(screen.anyChatSDK.GetCurVideoCapture().contains("Back"));
        assertTrue(screen.anyChatSDK.cameraOn);

        // capture driver 3: the camera helper switches
        screen.getSharedPreferences("AnyChatConfig", 0).edit().putInt("videoCapDriver", 3).commit();
        // Reopening reads videoCapDriver from the AnyChatConfig preferences, so this screen
        // switches through AnyChatCoreSDK.mCameraHelper.
        openScreen(TEXTS);
        int camera = AnyChatCoreSDK.mCameraHelper.currentCamera;
        click(R.id.imageView_overturn);
        assertNotEquals(camera, AnyChatCoreSDK.mCameraHelper.currentCamera);
    }

    @Test
    public void playOpensThePreviewOfTheRecording() throws InterruptedException {
        openScreenAndRecord(TEXTS);
        click(R.id.imageView_timebg);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(recordings()[0].getPath(), preview.getStringExtra("videoFilePath"));

        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, preview).setup().get();
        VideoView video = activity.findViewById(R.id.videoView_preview);
        assertEquals(recordings()[0].getPath(), shadowOf(video).getVideoPath());
        activity.findViewById(R.id.recordPlayIv).performClick();
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        activity.findViewById(R.id.imageView_back).performClick();
        assertTrue(activity.isFinishing());

        // the screen waits behind the preview; back on it, the recording is still there to upload
        screenController.pause().stop();
        assertFalse(screen.isFinishing());
        screenController.restart().resume();
        assertEquals(R.drawable.crh_upload, buttonImage());
        click(R.id.imageView_start);
        // Uploading after coming back sends the same file and makes no new recording.
        assertTrue(awaitUpload().contains(",'" + recordings()[0].getPath() + "',"));
        assertEquals(1, recordings().length);
    }

    @Test
    public void closingTheScreenStopsEverythingAndLeaves() {
        openScreen(TEXTS);
        click(R.id.imageView_start);
        // Destroying mid-recording keeps the file, turns off camera, speaker and sensor, and
        // leaves the room with both ids set to -1. The screen also calls finish on itself.
        screenController.pause().stop().destroy();
        idle();
        AnyChatCoreSDK sdk = screen.anyChatSDK;
        assertEquals(1, recordings().length);
        assertFalse(sdk.cameraOn || sdk.speakOn || sdk.mSensorHelper.running);
        assertEquals(-1, sdk.roomId);
        assertEquals(-1, sdk.userId);
        assertTrue(screen.isFinishing());
    }
}
