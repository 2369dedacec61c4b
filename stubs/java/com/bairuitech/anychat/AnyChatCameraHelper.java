/*
 * Stand-in for the video SDK's helper around the phone's cameras (capture driver 3): two cameras, of which it
 * keeps the chosen one; it takes no picture.
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.view.SurfaceHolder;

public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    public int currentCamera;

    public void SetContext(Context context) {
    }

    public int GetCameraNumber() {
        return 2;
    }

    public void SelectVideoCapture(int index) {
        currentCamera = index;
    }

    public void SelectCamera(int index) {
        currentCamera = index;
    }

    public void SwitchCamera() {
        currentCamera = (currentCamera + 1) % GetCameraNumber();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
