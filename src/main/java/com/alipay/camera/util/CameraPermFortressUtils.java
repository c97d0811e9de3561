/*
 * Holds one process-wide CameraPermFortress in a static field; callers replace it with
 * updateCameraPermFortress and read it with getCameraPermFortress, and it is null until first set.
 */
package com.alipay.camera.util;

import com.alipay.camera.base.CameraPermFortress;

/**
 * 相机权限管控工具类
 */
public class CameraPermFortressUtils {

	private static CameraPermFortress cameraPermFortress;

	public static void updateCameraPermFortress(CameraPermFortress fortress) {
		cameraPermFortress = fortress;
	}

	public static CameraPermFortress getCameraPermFortress() {
		return cameraPermFortress;
	}
}
