/*
 * Ties the front camera to the dialog's preview surface. When the surface is created it opens and
 * configures the camera into the dialog's shared camera field, and when the surface is destroyed
 * it stops and releases it. A null camera field is how CameraDialog learns that no photo can be
 * taken.
 */
package com.i428.sylefen.view;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;

final class CameraPreviewCallback implements SurfaceHolder.Callback {
	final CameraDialog dialog;

	CameraPreviewCallback(CameraDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder surface) {
		try {
			dialog.camera = Camera.open(dialog.cameraIndex);
			Camera.Parameters params = dialog.camera.getParameters();
			params.setPictureFormat(ImageFormat.JPEG);
			params.setJpegQuality(80);
			int orientation = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			Camera.getCameraInfo(dialog.cameraIndex, info);
			// The JPEG rotation is set to the sensor's orientation.
			params.setRotation(info.orientation);
			// orientation starts at 0, so it adds nothing; the display turns by the inverse of the
			// sensor angle, e.g. a sensor at 270 gives (360 - 270) % 360 = 90, and one at 0 gives
			// 0.
			orientation = (info.orientation + orientation) % 360;
			int result = (360 - orientation) % 360;
			dialog.camera.setDisplayOrientation(result);
			// The changed parameters take effect only once passed back, and this happens before
			// the preview starts.
			dialog.camera.setParameters(params);
			dialog.camera.setPreviewDisplay(surface);
			dialog.camera.startPreview();
		} catch (Exception e) {
			Log.e("camera", e.toString());
			// The camera is released and nulled, so handleSubmit saves without a photo.
			if (dialog.camera != null) {
				dialog.camera.release();
			}
			dialog.camera = null;
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The guard is needed because the camera is null if opening failed.
		if (dialog.camera != null) {
			dialog.camera.stopPreview();
			dialog.camera.release();
			dialog.camera = null;
		}
	}

}
