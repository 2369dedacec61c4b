/*
 * Records a single-user video session through the AnyChat SDK while a wheel scrolls reading
 * prompts, then uploads the recorded file and reports the result to the main activity's
 * JavaScript. Startup is a chain of SDK callbacks: connect, then log in, then enter the room, and
 * only then are camera, microphone and the capture button turned on. The field mRecordState drives
 * the capture button and lifecycle handling: -1 before the room is entered, 0 ready, 1 recording,
 * and 2 once the SDK reports a finished file. A snapshot taken at record start is kept as Base64
 * in preImageBase64 and sent with the upload result.
 */
package com.torvora.app.sjkh.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatRecordEvent;
import com.bairuitech.anychat.AnyChatVideoCallEvent;
import com.bairuitech.demo.ConfigEntity;
import com.bairuitech.demo.ConfigService;
import com.torvora.app.sjkh.MainActivity;
import com.torvora.app.sjkh.R;
import com.torvora.app.sjkh.base.BaseFileUploadCallbackActivity;
import com.torvora.app.sjkh.common.WriteLogFile;
import com.torvora.app.sjkh.util.FileUploadUtil;
import com.torvora.app.sjkh.util.ImageUtil;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLEncoder;

import org.apache.http.client.CookieStore;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class SingleVideoActivityAnychat extends BaseFileUploadCallbackActivity implements AnyChatBaseEvent,
                                                                                 AnyChatRecordEvent, AnyChatVideoCallEvent {
    private static final String TAG = "TAG-SingleVideoActivity";
    /**
     * Server address, port and room used by connect and the room callbacks; as public statics they
     * must be set before the activity is created, because InitSDK connects during onCreate.
     */
    public static String videoServer = "video.example";
    public static int videoPort = 8906;
    public static int roomId = 8906;
    public static String userId = "";
    public static String userName = "";
    public static String cookieDomain = "";
    public static String cookiestr = "";
    public static String videoUploadUrl = "";
    /**
     * Reading prompts shown in the wheel; their count also fixes the maximum recording length at
     * five seconds per entry.
     */
    public static String[] texts = null;
    /**
     * Filled asynchronously by OnAnyChatSnapShotEvent and read only when the upload result is
     * reported.
     */
    public static String preImageBase64 = "";
    private SingleVideoActivityAnychat activityAnychat;
    private FileUploadUtil fileUploadUtil;

    public AnyChatCoreSDK anyChatSDK;
    private SurfaceView surfaceView;
    private ImageView imageView_video_prompt, imageView_video_prompt2,
            imageView_timebg, captureButton, imageView_overturn;
    private TextView textView_reRecord, textView_link;

    private Chronometer chronometer;
    private String videoFilePath = "";
    private AbstractWheel wheelText;
    /**
     * Index the wheel should show; advanced by the chronometer every five seconds and overwritten
     * when the user moves the wheel.
     */
    private int textWheel_currIndex = 0;
    /**
     * True while the user drags the wheel, so timed advances do not fight the user's scroll.
     */
    private boolean scrolling = false;
    /**
     * Elapsed-realtime base of the current five-second prompt interval.
     */
    private long changeWheelTextStartTime = 0;
    /**
     * -1 until OnAnyChatEnterRoomMessage sets 0; startRecordVideo sets 1, endRecordVideo returns
     * it to 0, and OnAnyChatRecordEvent sets 2.
     */
    private int mRecordState = -1;
    /**
     * Flag word passed unchanged to every StreamRecordCtrlEx call, so starting and stopping use
     * the same record mode.
     */
    private int mdwFlags = 2051;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow()
                .setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.svideo_activity_anychat);
        Log.i(TAG, ">>>>>>>>>>>>>> 启动单向视频>>>>>>>>>>>>>>>>>");
        // InitSDK must run before InitLayout, because the layout reads option 95 and enumerates
        // capture devices, which ApplyVideoConfig and InitSDK set up first.
        InitSDK();
        InitLayout();
        fileUploadUtil = new FileUploadUtil(this);
        if (activityAnychat == null) {
            activityAnychat = new SingleVideoActivityAnychat();
        }
    }

    /**
     * 初始化video组件
     */
    private void InitSDK() {

        // The null check makes the setup run once per instance; the SDK itself is shared through
        // getInstance.
        if (anyChatSDK == null) {
            anyChatSDK = AnyChatCoreSDK.getInstance(this);
            anyChatSDK.SetBaseEvent(this);
            anyChatSDK.SetRecordSnapShotEvent(this);
            anyChatSDK.InitSDK(Build.VERSION.SDK_INT, 0);
            // ApplyVideoConfig runs after InitSDK so the options apply to the initialised core.
            ApplyVideoConfig();
            anyChatSDK.mSensorHelper.InitSensor(this);
            AnyChatCoreSDK.mCameraHelper.SetContext(this);
            // Option 12 and option 13 set the folders under external storage where the SDK writes
            // recordings and snapshots, so those paths later come back in the record and snapshot
            // callbacks.
            anyChatSDK.SetSDKOptionString(
                    12, Environment
                            .getExternalStorageDirectory()
                            + "/sjkh/Recording/");
            AnyChatCoreSDK.SetSDKOptionInt(
                    140, 0);
            anyChatSDK.SetSDKOptionString(
                    13, Environment
                            .getExternalStorageDirectory()
                            + "/sjkh/Photo/");
            // Connect only starts the chain; login happens in OnAnyChatConnectMessage once the
            // connection succeeds.
            connect();
        }
    }

    /**
     * 初始化界面布局
     */
    private void InitLayout() {
        surfaceView = this.findViewById(R.id.surfaceView_anychat);
        imageView_video_prompt = this
                .findViewById(R.id.imageView_video_prompt);
        imageView_video_prompt2 = this
                .findViewById(R.id.imageView_video_prompt2);
        imageView_timebg = this.findViewById(R.id.imageView_timebg);
        captureButton = this.findViewById(R.id.imageView_start);
        imageView_overturn = this.findViewById(R.id.imageView_overturn);
        chronometer = this.findViewById(R.id.chronometer1);
        textView_reRecord = this.findViewById(R.id.textView_reRecord);
        textView_link = this.findViewById(R.id.textView_link);
        surfaceView = this.findViewById(R.id.surfaceView_anychat);
        // The chronometer's own text is a fixed label, while the real stop point comes from the
        // tick listener and the prompt count.
        chronometer.setFormat("两分钟计时：%s");
        // An empty or missing prompt list is replaced by one placeholder entry, so the adapter
        // always has at least one item and the time limit is never zero.
        if (texts == null || texts.length == 0) {
            texts = new String[1];
            texts[0] = "无阅读文字";
        }
        wheelText = findViewById(R.id.wheelText1);
        wheelText.setVisibleItems(3);
        TextAdapter textAdapter = new TextAdapter(this, texts);
        textAdapter.setTextSize(20);
        textAdapter.setTextColor(Color.WHITE);
        wheelText.setViewAdapter(textAdapter);
        // The same button starts, stops or uploads depending on mRecordState; in state -1, before
        // the room is entered, a click does nothing.
        captureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordState == 0) {// 启动摄像头进行视频录制
                    startRecordVideo();
                } else if (mRecordState == 1) {// 提前结束两分钟选项
                    endRecordVideo();
                } else if (mRecordState == 2) {
                    uploadFile();
                }
            }
        });
        imageView_overturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option 95 is set from configEntity.videoCapDriver; when it is not 3 the SDK's
                // own device list is used, otherwise the camera helper switches cameras.
                if (AnyChatCoreSDK.GetSDKOptionInt(95) != 3) {
                    String[] strVideoCaptures = anyChatSDK
                            .EnumVideoCapture();
                    String curVideoCapture = anyChatSDK.GetCurVideoCapture();
                    // Picks the first device whose name differs from the current one, then turns
                    // the local camera off, selects it and turns it back on so the new device
                    // takes effect; with one device nothing changes.
                    for (int i = 0; i < strVideoCaptures.length; i++) {
                        if (!curVideoCapture.equals(strVideoCaptures[i])) {
                            anyChatSDK.UserCameraControl(-1,0);
                            anyChatSDK.SelectVideoCapture(strVideoCaptures[i]);
                            anyChatSDK.UserCameraControl(-1,1);
                            break;
                        }
                    }
                } else {
                    AnyChatCoreSDK.mCameraHelper.SwitchCamera();
                }
            }
        });

        chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Stops recording once elapsed time reaches five seconds per prompt; for example
                // three prompts end it at 15000 ms.
                if (SystemClock.elapsedRealtime() - chronometer.getBase() >= texts.length * 5 * 1000) {
                    endRecordVideo();
                }
                // Adding 5000 to the interval base, instead of resetting it to now, keeps prompt
                // changes on a fixed five-second grid even if ticks arrive late.
                if (SystemClock.elapsedRealtime() - changeWheelTextStartTime >= 5000) {
                    changeWheelTextStartTime += 5000;
                    textWheel_currIndex++;
                    // While the user is dragging, the index still advances but the wheel is not
                    // moved; the next unblocked tick jumps to the current index.
                    if (!scrolling) {
                        changeWheelText();
                    }
                }
            }

        });
        textView_reRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-recording is offered only after a file exists; it starts a new recording and
                // the next record event replaces videoFilePath.
                textView_reRecord.setVisibility(View.GONE);
                startRecordVideo();
            }
        });
        wheelText.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue,
                    int newValue) {
                // A manual wheel change takes over the index and restarts the five-second interval
                // from now, so the next automatic step comes a full interval later.
                textWheel_currIndex = newValue;
                changeWheelTextStartTime = SystemClock.elapsedRealtime();
            }
        });
        wheelText.addScrollingListener(new OnWheelScrollListener() {

            @Override
            public void onScrollingStarted(AbstractWheel wheel) {
                scrolling = true;
            }

            @Override
            public void onScrollingFinished(AbstractWheel wheel) {
                scrolling = false;
            }

        });
        // 判断是否选择使用自定义视频采集功能
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // With capture option 3 the camera helper drives the preview, so it must receive the
            // surface lifecycle callbacks.
            surfaceView.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
        }
        if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {
            // Camera index 1 is selected only when more than one camera exists, leaving the
            // default on single-camera devices.
            if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1) {
                AnyChatCoreSDK.mCameraHelper
                        .SelectVideoCapture(1);
            }
        } else {
            String[] strVideoCaptures = anyChatSDK.EnumVideoCapture();
            // Without option 3, the first device whose name contains "Front" is chosen, and only
            // when there is more than one device to choose from.
            if (strVideoCaptures != null && strVideoCaptures.length > 1) {
                for (int i = 0; i < strVideoCaptures.length; i++) {
                    String strDevices = strVideoCaptures[i];
                    if (strDevices.indexOf("Front") >= 0) {
                        anyChatSDK.SelectVideoCapture(strDevices);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 开始录制视频
     */
    private void startRecordVideo() {
        // State 1 makes the next capture button click end the recording instead of starting
        // another one.
        mRecordState = 1;
        // Recording always starts from the first prompt, whatever the wheel showed before.
        textWheel_currIndex = 0;
        if (!scrolling) {
            changeWheelText();
        }
        // Starts the SDK stream recording for the local user (-1); the finished file path arrives
        // later in OnAnyChatRecordEvent.
        anyChatSDK.StreamRecordCtrlEx(-1, 1, mdwFlags, 0, "开始录制");
        // A snapshot of the local user is taken at the same moment; its file arrives in
        // OnAnyChatSnapShotEvent and becomes the preview image.
        anyChatSDK.SnapShot(-1, 1024, 0);
        imageView_video_prompt.setVisibility(View.GONE);
        imageView_video_prompt2.setVisibility(View.GONE);
        imageView_timebg.setVisibility(View.GONE);
        captureButton.setImageResource(R.drawable.crh_end);
        // The prompt timer and the chronometer base are both set to the current time, so the two
        // five-second checks in the tick listener start together.
        changeWheelTextStartTime = SystemClock.elapsedRealtime();
        chronometer.setVisibility(View.VISIBLE);
        chronometer.animate();
        chronometer.setBase(SystemClock.elapsedRealtime());
        chronometer.start();
    }

    /**
     * 结束视频录制
     */
    private void endRecordVideo() {
        // Stopping is asynchronous: the state reads 0 until the SDK's record event sets it to 2
        // and swaps the button to upload.
        anyChatSDK.StreamRecordCtrlEx(-1, 0, mdwFlags, 0, "关闭录制");
        mRecordState = 0;
        // Stopping the chronometer also stops the tick listener, so the time limit cannot call
        // endRecordVideo again.
        chronometer.stop();
    }

    /**
     * 连接核心SDK服务器
     */
    public void connect(){
        anyChatSDK.Connect(videoServer, videoPort);
        WriteLogFile.writeLog("开始连接服务器 地址：" + videoServer + ":" + videoPort);
    }
    /**
     * 应用视频设置
     */
    private void ApplyVideoConfig() {
        ConfigEntity configEntity = ConfigService.LoadConfig(this);
        // Only configMode 1 writes the custom bitrate, frame and size options; the driver options
        // below apply in every mode.
        if (configEntity.configMode == 1) {// 自定义音视频参数
            AnyChatCoreSDK.SetSDKOptionInt(30, configEntity.videoBitrate);
            // A bitrate of zero additionally sets option 31 to 2.
            if (configEntity.videoBitrate == 0) {
                AnyChatCoreSDK
                        .SetSDKOptionInt(
                                31, 2);
            }
            AnyChatCoreSDK.SetSDKOptionInt(33, 10);
            // Option 32 receives four times the configured frame rate, for example 15 fps gives
            // 60.
            AnyChatCoreSDK.SetSDKOptionInt(32, configEntity.videoFps * 4);
            AnyChatCoreSDK.SetSDKOptionInt(38, 480);
            AnyChatCoreSDK.SetSDKOptionInt(39, 320);
            AnyChatCoreSDK.SetSDKOptionInt(34, 1);
        }
        AnyChatCoreSDK.SetSDKOptionInt(35, configEntity.configMode);
        // Option 95 is the value InitLayout and the camera switch compare with 3.
        AnyChatCoreSDK.SetSDKOptionInt(95, configEntity.videoCapDriver);
        AnyChatCoreSDK.SetSDKOptionInt(83, configEntity.videoShowDriver);
        AnyChatCoreSDK.SetSDKOptionInt(70, configEntity.audioPlayDriver);
        AnyChatCoreSDK.SetSDKOptionInt(74, configEntity.audioRecordDriver);
        AnyChatCoreSDK.SetSDKOptionInt(92, configEntity.videoOverlay);
        AnyChatCoreSDK.SetSDKOptionInt(3, configEntity.enableAEC);
        AnyChatCoreSDK.SetSDKOptionInt(18, configEntity.useHWCodec);
        AnyChatCoreSDK.SetSDKOptionInt(94, configEntity.videorotatemode);
        AnyChatCoreSDK.SetSDKOptionInt(61, configEntity.smoothPlayMode);
        AnyChatCoreSDK.SetSDKOptionInt(96, configEntity.fixcolordeviation);
        AnyChatCoreSDK.SetSDKOptionInt(84, configEntity.videoShowGPURender);
    }

    /**
     * 刷新音视频
     */
    private void refreshAV() {
        anyChatSDK.UserCameraControl(-1, 1);
        anyChatSDK.UserSpeakControl(-1, 1);
        anyChatSDK.StreamRecordCtrlEx(-1, 0, mdwFlags, 0, "关闭视频录制");
        // A finished recording (state 2) keeps its state so it can still be uploaded after
        // returning to the screen; any other state goes back to ready.
        if (mRecordState != 2) {// 录好的视频仍可上传
            mRecordState = 0;
        }
    }

    /**
     * 关闭所有视频服务
     */
    public void shutVideo() {
        if (anyChatSDK != null) {
            // onPause finishes the activity unless a recording is waiting, and finish below ends
            // it in every case.
            onPause();
            anyChatSDK.StreamRecordCtrlEx(-1, 0, mdwFlags, 0, "关闭视频录制");
            anyChatSDK.UserCameraControl(-1, 0);
            anyChatSDK.UserSpeakControl(-1, 0);
            anyChatSDK.mSensorHelper.DestroySensor();
            // The room is left and the session logged out after camera and microphone are turned
            // off.
            anyChatSDK.LeaveRoom(roomId);
            anyChatSDK.Logout();
            finish();
        }
    }

    /**
     * 更改轮子控件的文字
     */
    private void changeWheelText() {
        // The wheel is moved to whatever index the timer or the user last set.
        wheelText.setCurrentItem(textWheel_currIndex);
    }

    /**
     * 客户端开始关闭
     */
    public void closeVideo() {
        onDestroy();
    }

    /**
     * Serves the prompt strings to the wheel by index; the count comes from the array it was
     * given.
     */
    private class TextAdapter extends AbstractWheelTextAdapter {
        private String[] items = null;

        /**
         * Keeps a reference to the array passed in, so the wheel shows exactly the texts array
         * InitLayout prepared.
         */
        protected TextAdapter(Context context, String[] texts) {
            super(context);
            items = texts;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return items.length;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items[index];
        }
    }

    private MediaPlayer voicePlayer;

    private void playVoice() {
        try {
            // The player is created once and reset on later calls so it can take a new data
            // source.
            if (voicePlayer == null) {
                voicePlayer = new MediaPlayer();
            } else {
                voicePlayer.reset();
            }
            // The data source is set only when external storage is mounted; otherwise prepare
            // fails and the exception is only printed.
            if (Environment.getExternalStorageState().equals(
                    android.os.Environment.MEDIA_MOUNTED)) {// 判断是否有sd卡
                File filePath = Environment.getExternalStorageDirectory();
                String path = "/" + filePath.getPath()
                                      + "/sjkh/voice/test.mp3";
                voicePlayer.setDataSource(path);
            }
            voicePlayer.prepare();// 准备
            voicePlayer.start();// 开始
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 录制声音
     */
    private void recorderVoice() {

        MediaRecorder voiceRecorder = null;
        boolean isRecording = false;
        try {

            // The recorder is local to this method, so the caller cannot stop or release it later.
            if (!isRecording) {
                voiceRecorder = new MediaRecorder();
            }
            voiceRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置音频来源为麦克风
            voiceRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);// 设置保存声音格式,THREE_GPP
            voiceRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);// 设置音频文件编码,AMR_NB
            // Output goes to external storage only when it is mounted; otherwise prepare throws
            // and the exception is only printed.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有sd卡
                File filePath = Environment.getExternalStorageDirectory();
                String PATH_NAME = filePath.getPath() + "/sjkh/voice/" + "test.amr";
                voiceRecorder.setOutputFile(PATH_NAME);// amr
            }
            voiceRecorder.prepare();// 准备录音
            voiceRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_VIDEO = 2;

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println(">>>>>>>>>>>>>>>>>>>>onPause>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // Leaving the screen ends the activity except in state 2, which keeps it alive while
        // VideoPreviewActivity plays the recorded file.
        if (mRecordState != 2) {// 录好的视频留待预览后上传
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println(">>>>>>>>>>>>>>>>>>>>onDestroy>>>>>>>>>>>>>>>>>>>>>>>>>>");
        // shutVideo releases the SDK session: recording, camera, microphone, sensor, room and
        // login.
        shutVideo();
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Handlers are registered again on the shared SDK instance before camera and microphone
        // are re-enabled in refreshAV.
        anyChatSDK.SetBaseEvent(this);
        anyChatSDK.SetRecordSnapShotEvent(this);
        refreshAV();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void OnAnyChatVideoCallEvent(int dwEventType, int dwUserId, int dwErrorCode,
            int dwFlags, int dwParam, String userStr) {
    }

    @Override
    public void OnAnyChatRecordEvent(int dwUserId, String lpFileName, int dwElapse, int dwFlags,
            int dwParam, String lpUserStr) {
        // State 2 turns the capture button into upload and makes onPause keep the activity alive.
        mRecordState = 2;
        System.out.println(">>>>>>>>>>>>>>>>>OnAnyChatRecordEvent>>>>>>>>>>>>>>>>>>>>" + lpFileName);
        // The SDK-reported path is what uploadFile sends and what the preview and JavaScript
        // callbacks receive.
        videoFilePath = lpFileName;
        captureButton.setImageResource(R.drawable.crh_upload);
        textView_reRecord.setVisibility(View.VISIBLE);
        imageView_timebg.setImageResource(R.drawable.crh_video_play);
        // The timer background turns into a play button that opens the preview for the file stored
        // when the click happens.
        imageView_timebg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SingleVideoActivityAnychat.this, VideoPreviewActivity.class);
                intent.putExtra("videoFilePath", videoFilePath);
                startActivity(intent);
            }
        });
        imageView_timebg.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnAnyChatSnapShotEvent(int dwUserId, String lpFileName, int dwFlags, int dwParam,
            String lpUserStr) {
        System.out.println(">>>>>>>>>>>>>>>>>OnAnyChatSnapShotEvent>>>>>>>>>>>>>>>>>>>>" + lpFileName);
        // Stores the snapshot as Base64 in a static field so it can be passed along with the
        // upload result.
        preImageBase64 = ImageUtil.imgToBase64(lpFileName);
    }

    @Override
    public void OnAnyChatConnectMessage(boolean bSuccess) {
        WriteLogFile.writeLog("连接服务器结果  bSuccess：" + bSuccess);
        // A failed connection is only logged; no retry happens here, so the room is never entered.
        if (bSuccess) {
            anyChatSDK.Login("user111", "PASSWORD_PLACEHOLDER");
        }
    }

    @Override
    public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
        // Only error code 0 continues to entering the room; other codes leave the screen waiting
        // in state -1.
        if (dwErrorCode == 0) {
            anyChatSDK.EnterRoom(roomId, "PASSWORD_PLACEHOLDER");
            AnyChatCoreSDK.mCameraHelper.SelectCamera(1);
            WriteLogFile.writeLog("系统登录成功开始进入房间，信息Id：" + roomId);
        }
    }

    /**
     * 系统进入房间消息.
     * 
     * @param dwRoomId
     *            the dw room id
     * @param dwErrorCode
     *            the dw error code
     */
    @Override
    public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
        WriteLogFile.writeLog("进入房间成功，信息 dwRoomId：" + dwRoomId + "   "
                                                    + "dwErrorCode:" + dwErrorCode);
        // Entering the room is what first makes the capture button usable, by moving from -1 to 0.
        mRecordState = 0;
        anyChatSDK.UserCameraControl(-1, 1);
        anyChatSDK.UserSpeakControl(-1, 1);
        // The link notice is hidden and the capture button and prompts are shown only once the
        // room has been entered.
        textView_link.setVisibility(View.GONE);
        captureButton.setVisibility(View.VISIBLE);
        imageView_video_prompt.setVisibility(View.VISIBLE);
        imageView_video_prompt2.setVisibility(View.VISIBLE);
    }

    @Override
    public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
    }

    @Override
    public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {

    }

    @Override
    public void OnAnyChatLinkCloseMessage(int dwErrorCode) {

    }

    // ===========================视频上传
    /**
     * 文件上传
     */
    public void uploadFile() {
        // The progress dialog stays until successDo or failDo dismisses it.
        activityAnychat.showProgressDialog(SingleVideoActivityAnychat.this,
                "正在上传视频，由于视频文件较大，请耐心等待");
        RequestParams params = new RequestParams();
        // The file comes from the last record event; params.put throws FileNotFoundException when
        // it is missing, and the exception is only printed before the upload continues.
        File videoFile = new File(videoFilePath);
        try {
            params.put("myFiles", videoFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // The cookie string is turned into a cookie store for cookieDomain with path "/" so the
        // upload request carries the session.
        CookieStore cookies = FileUploadUtil.parseCookie(SingleVideoActivityAnychat.this, cookieDomain, "/", cookiestr);
        fileUploadUtil.uploadFileStrengthen(SingleVideoActivityAnychat.this, videoUploadUrl, params, cookies);
    }

    @Override
    public void successDo(int errorNo, String errorInfo) {
        activityAnychat.dismissProgressDialog();
        // errorInfo is quoted as a JSON string and its percent signs escaped as %25 before it is
        // embedded in the JavaScript call, and the Base64 image is URL-encoded; the activity then
        // closes.
        MainActivity.getInstance().callJSFunc("finishSVideo(" + errorNo + "," + JSONObject.quote(errorInfo).replace("%", "%25") + ",'" + videoFilePath + "','" + URLEncoder.encode(preImageBase64) + "')");
        finish();
    }

    @Override
    public void failDo(int errorNo, String errorInfo) {
        activityAnychat.dismissProgressDialog();
        // The failure path reports the same four arguments to finishSVideo, passing the Base64
        // image as stored, and also closes the activity.
        MainActivity.getInstance().callJSFunc("finishSVideo(" + errorNo + "," + JSONObject.quote(errorInfo).replace("%", "%25") + ",'" + videoFilePath + "','" + preImageBase64 + "')");
        finish();
    }
}
