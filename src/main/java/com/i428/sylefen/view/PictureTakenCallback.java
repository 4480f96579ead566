/*
 * Turns captured JPEG bytes into a bitmap, turns landscape results by 270 degrees, and hands the
 * result to the dialog's savePlayer.
 */
package com.i428.sylefen.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Log;

import com.i428.sylefen.net.ImageDownloader;

final class PictureTakenCallback implements Camera.PictureCallback {
	final CameraDialog dialog;

	PictureTakenCallback(CameraDialog dialog) {
		this.dialog = dialog;
	}

	public void onPictureTaken(byte[] data, Camera camera) {
		Bitmap photoBmp = null;
		// A decode or rotate failure is only logged, and the player is still saved with whatever
		// bitmap was reached: possibly null, or not rotated.
		try {
			photoBmp = BitmapFactory.decodeByteArray(data, 0, data.length);
			// A 640x480 image is wider than tall and gets rotated; 480x640 is kept.
			if (photoBmp.getWidth() > photoBmp.getHeight()) {
				photoBmp = ImageDownloader.rotate(photoBmp, 270);
			}
		} catch (Exception e) {
			Log.e("camera", e.toString());
		}
		this.dialog.savePlayer(photoBmp);
	}
}
