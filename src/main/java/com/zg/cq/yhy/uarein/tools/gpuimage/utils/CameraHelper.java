/*
 * Wraps the static camera API and works out how far a camera's image must be rotated to look
 * upright at the current screen rotation, using the facing and sensor orientation copied into
 * CameraInfo2.
 */
package com.zg.cq.yhy.uarein.tools.gpuimage.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;

/**
 * 相机帮助类：相机数量、打开相机、相机信息、预览方向
 */
public class CameraHelper {

	private final Activity mActivity;

	public CameraHelper(Activity activity) {
		mActivity = activity;
	}

	public int getNumberOfCameras() {
		return Camera.getNumberOfCameras();
	}

	public Camera openCamera(int id) {
		return Camera.open(id);
	}

	public void getCameraInfo(int cameraId, CameraInfo2 cameraInfo) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		cameraInfo.facing = info.facing;
		cameraInfo.orientation = info.orientation;
	}

	/**
	 * 相机画面要转的角度（按屏幕当前方向算；前置摄像头的镜像另由调用方处理）
	 */
	public int getCameraDisplayOrientation(Activity activity, int cameraId) {
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		CameraInfo2 info = new CameraInfo2();
		getCameraInfo(cameraId, info);
		// Example: a front camera with orientation 270 at display rotation 90 gives (270 + 90) %
		// 360 = 0. A back camera with orientation 90 at rotation 90 gives (90 - 90 + 360) % 360 =
		// 0. The + 360 keeps the back-camera result non-negative.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (info.orientation + degrees) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	public static class CameraInfo2 {
		public int facing;
		public int orientation;
	}
}
