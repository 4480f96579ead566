/*
 * Shows a non-cancelable panel whose layout and button action depend on mode; in the photo mode it
 * hands a front-camera capture, or no image, to the player records. The constructor wires the
 * button to CameraDialogClickListener, which calls handleSubmit. In mode 1 a CameraPreviewCallback
 * opens the camera into the shared camera field once the surface exists, and handleSubmit either
 * takes a picture or saves at once. PictureTakenCallback and each failure path end in savePlayer,
 * so setListener must be called before the button is pressed in modes 1 and 2.
 */
package com.i428.sylefen.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.listener.PlayersListener;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.model.PlayerProfile;

/**
 * mode selects behaviour. 0 is a task panel with only OK. 1 names a player and takes a
 * front-camera photo. 2 names a player and shows a static image with no camera.
 */
public class CameraDialog extends Dialog {

	public int mode;
	/**
	 * Index of the front-facing camera, or -1 when findCameraId finds none; it is set only in mode
	 * 1.
	 */
	int cameraIndex;
	private Activity activity;
	/**
	 * Null before the surface exists, after it is destroyed, or when opening failed; handleSubmit
	 * checks it.
	 */
	Camera camera;
	private TextView title;
	private TextView countText;
	private Button captureButton;
	private EditText nameInput;
	private SurfaceView surfaceView;
	private PlayersListener listener;
	private ImageView preview;
	private SurfaceHolder holder;

	public CameraDialog(Activity context, int mode) {
		super(context, R.style.input_panel);
		activity = context;
		this.mode = mode;
		// The framework only accepts a window feature request before content is set, so this comes
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The back key cannot close the dialog; it closes only through the button paths.
		setCancelable(false);

		if (mode == 0) {
			this.setContentView(R.layout.view_word_card);
		} else {
			this.setContentView(R.layout.view_word_card2);
		}
		title = (TextView) findViewById(R.id.wc_word_view);
		countText = (TextView) findViewById(R.id.wc_sn_view);
		captureButton = (Button) findViewById(R.id.wc_ok_button);
		captureButton.setText(R.string.btn_ok);
		if (mode > 0) {
			// Only the player layout has these views, so in mode 0 nameInput stays null, which
			// setCount checks.
			nameInput = (EditText) findViewById(R.id.wc_player_nick);
			surfaceView = (SurfaceView) findViewById(R.id.wc_surface_view);
			preview = (ImageView) findViewById(R.id.wc_image_view);
			if (mode == 1) {
				cameraIndex = this.findCameraId(Camera.CameraInfo.CAMERA_FACING_FRONT);
				captureButton.setText(R.string.btn_photo);
				holder = surfaceView.getHolder();
				// The preview surface is fixed at 100 by 100 pixels, whatever the view size.
				holder.setFixedSize(100, 100);
				holder.setKeepScreenOn(true);
				holder.addCallback(new CameraPreviewCallback(this));
			} else {
				if (mode == 2) {
					surfaceView.setVisibility(View.GONE);
					preview.setVisibility(View.VISIBLE);
				}
			}
		}
		captureButton.setOnClickListener(new CameraDialogClickListener(this));
	}

	/**
	 * An empty name is passed as null. If addRecord returns null the player is not appended, but
	 * the listener is still told with 0 and the dialog still hides; hide rather than dismiss keeps
	 * the views for the next player, which setCount resets.
	 */
	void savePlayer(Bitmap bmp) {
		PlayerProfile playerRecord = PlayerRecords.getInstance().addRecord(
				(nameInput.getText().length() > 0) ? nameInput.getText()
						.toString() : null, bmp);
		if (playerRecord != null) {
			GameState.getInstance().getPlayers().add(playerRecord);
		}
		this.listener.onPlayersUpdated(0);
		this.hide();
	}

	/**
	 * A touch counts as outside when it lies more than the window touch slop beyond the activity's
	 * decor view; with a slop of 16, x = -20 or x = width + 17 is outside, while x = -16 is not.
	 */
	private boolean isOutsideTouch(Activity activity, MotionEvent ev) {
		int x = (int) ev.getX(), y = (int) ev.getY();
		int oriSlop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
		View dv = activity.getWindow().getDecorView();
		if (x < -oriSlop || y < -oriSlop || x > dv.getWidth() + oriSlop
				|| y > dv.getHeight() + oriSlop) {
			return true;
		}
		return false;
	}

	/**
	 * resId is ignored; only mode decides the action.
	 */
	final void handleSubmit(int resId) {
		if (this.mode == 0) {
			hide();
		} else if (this.mode == 1) {
			// Without a front camera, or when opening the preview failed and left camera null, the
			// player is saved with no photo.
			if (this.cameraIndex < 0 || this.camera == null) {
				savePlayer(null);
			} else {
				// The save happens later in PictureTakenCallback, once the capture completes.
				this.takePhoto(null);
			}
		} else {
			// Any other mode, 2 included, saves with no photo.
			savePlayer(null);
		}
	}

	/**
	 * Clears the name so the next player starts empty; the clear is skipped in mode 0, which has
	 * no name field.
	 */
	public void setCount(int count) {
		countText.setText(String.valueOf(count));
		if (nameInput != null) {
			nameInput.setText("");
		}
	}

	public void takePhoto(View v) {
		try {
			// If takePicture throws, the catch saves the player without a photo, so the dialog
			// still closes.
			camera.takePicture(null, null, new PictureTakenCallback(this));
		} catch (Exception e) {
			savePlayer(null);
		}
	}

	public void setListener(PlayersListener listener) {
		this.listener = listener;
	}

	public void setTitleText(String titleText) {
		title.setText(titleText);
	}

	/**
	 * Scans ids 0 to count-1 and returns the first with matching facing, or -1 if none match or
	 * the device has no cameras.
	 */
	public int findCameraId(int facing) {
		int cameraCount = Camera.getNumberOfCameras();
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		for (int k = 0; k < cameraCount; k++) {
			Camera.getCameraInfo(k, cameraInfo);
			if (cameraInfo.facing == facing) {
				return k;
			}
		}
		return -1;
	}

	public boolean onTouchEvent(MotionEvent event) {
		// A down touch outside the bounds is consumed here instead of going to Dialog's own
		// handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideTouch(this.activity, event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}
}
