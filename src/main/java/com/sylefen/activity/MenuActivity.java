/*
 * Settings screen that flips the music, sound and vibration flags in Prefs, copies each flag into
 * SoundManager, and switches its on/off icon. A custom background is picked from the gallery with
 * request code 2. onActivityResult rotates the image by its stored orientation, crops it to the
 * screen's aspect ratio and saves it as game_bg png; resetBackground deletes that file. The quit
 * and background choices go through confirm dialogs whose buttons are handled by
 * MenuConfirmListener and MenuDialogListener.
 */
package com.sylefen.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.activity.online.ChangePassWordActivity;
import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.core.SoundManager;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.core.client.GameClient;

import java.io.FileNotFoundException;
import java.io.IOException;

public class MenuActivity extends MyBaseActivity {
	// Scales the image down to cover the target size, then crops its centre to the target aspect ratio.
	private Bitmap scaleAndCrop(Bitmap src, int width, int height)
	{
		int srcWidth = src.getWidth();
		int srcHeight = src.getHeight();
		
		Bitmap actualSrc = src;
				
		// Scales only when both sides exceed the target, keeping the smaller ratio so the result
		// still covers it: 2000x1000 to 500x800 gives ratios 4 and 1.25, so the result is
		// 1600x800.
		if(srcWidth > width && srcHeight > height){
			double ratio1 = 1.0 * srcWidth / width;
			double ratio2 = 1.0 * srcHeight / height;
			
			if(ratio1 > ratio2){
				srcWidth = (int)(srcWidth / ratio2);
				srcHeight = height;
			}
			else{
				srcHeight =	(int)(srcHeight / ratio1);
				srcWidth = width;
			}
			
			actualSrc = Bitmap.createScaledBitmap(src, srcWidth, srcHeight, false);
		}
		
		Bitmap dest = null;
		
		int tmpSrcWidth = srcWidth;
		int tmpSrcHeight = srcHeight;
		int startX = 0;
		int startY = 0;
		
		// Crops the excess side around the centre: 1600x800 against 0.625 gives width
		// floor(800*0.625)=500 and startX 550. An unscaled 400x1000 gives height 640 and startY
		// 180, which is smaller than the screen.
		if(1.0 * tmpSrcWidth / tmpSrcHeight > 1.0 * width / height){
			tmpSrcWidth = (int)Math.floor(tmpSrcHeight * (1.0 * width / height));
			startX = (srcWidth -tmpSrcWidth) / 2;
		}
		else{
			tmpSrcHeight = (int)Math.floor(tmpSrcWidth / (1.0 * width / height));
			startY = (srcHeight -tmpSrcHeight) / 2;
		}
				
		try{
			dest = Bitmap.createBitmap(actualSrc, startX, startY, tmpSrcWidth, tmpSrcHeight);
		}
		catch(OutOfMemoryError ex){
			dest = null;
		}		
		
		return dest;
	}
	
	final void pickImage()
	{
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null); 
        intent.setType("image/*");     
        intent.putExtra("return-data", true); 
        // Request code 2 is the one onActivityResult checks.
        startActivityForResult(intent, 2);
	}
	
	final void resetBackground()
	{		
		// With game_bg.png removed, the default background is used again.
		SpyApplication.getInstance().removeFile("game_bg.png");
		
		showShortToast(R.string.set_bg_msg3);
	}
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Success returns early. A cancel, a result without data or an I/O failure falls through to the failure toast.
		if(requestCode == 2){
			if(resultCode == RESULT_OK && data != null){
				try {
					ContentResolver cr = getContentResolver();
					Uri imageUri = data.getData();
					Bitmap origin = MediaStore.Images.Media.getBitmap(cr, imageUri);
					// Rotate the picked image according to its stored orientation.
					Cursor cursor = null;
					// A null cursor, a missing column or an unparseable value is caught here, and
					// the picture is kept unrotated.
					try {
						cursor = cr.query(imageUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, 
								null, null, null);
						
						int orientation = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION);
						cursor.moveToFirst();
		
						int degrees = 0;
						// Values other than 0, 90, 180 and 270 leave degrees at 0, so no rotation
						// is applied.
						switch(Integer.parseInt(cursor.getString(orientation)))
						{
						case 0:
							degrees = 0;
							break;						
						case 90:
							degrees = 90;
							break;
						case 180:
							degrees = 180;
							break;
						case 270:
							degrees = 270;
							break;
						}
		
						if(degrees != 0){
							Matrix matrix = new Matrix();
							matrix.postRotate(degrees);
							origin = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
						}					
					}	
					catch(Exception ex){
						ex.printStackTrace();
					}
					finally{
						if(cursor != null) cursor.close();
					}
					
					if(origin == null){
						Toast.makeText(this, R.string.msg_album_fail, Toast.LENGTH_SHORT).show();
						return;
					}
					
					SpyApplication app = SpyApplication.getInstance();
					Bitmap copyImage = scaleAndCrop(origin, app.getScreenWidth(), app.getScreenHeight());
					
					if(copyImage == null){
						showShortToast(R.string.set_bg_msg2);
						return;
					}
					
					// Saved under the name game_bg with png format, the file resetBackground later
					// removes.
					app.saveBitmapNamed(copyImage, "game_bg", "png");
					
					showShortToast(R.string.set_bg_msg5);
					return;
				} 
				catch (FileNotFoundException e) {
					Log.e("galbefen",e.toString());
				}
				catch (IOException e) {
					Log.e("galbefen",e.toString());
				}
			} 
			showShortToast(R.string.set_bg_msg6);
		}
	}
	
	public void onClickClearDataItem(View view)
	{
		showShortToast(R.string.set_operate_succ);
	}
	
	public void onClickDisconnectItem(View view)
	{
		GameClient.getInstance().disconnect();
		showShortToast(R.string.set_operate_succ);
	}
	
	public void onClickModPassItem(View view)
	{
		Intent intent = new Intent(this, ChangePassWordActivity.class);
		startActivity(intent);
		
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
	
	// Opens the personal info page, where the nick and avatar change.
	public void onClickPersonInfoItem(View view)
	{
		startActivity(new Intent(this, PersonInfoActivity.class));
	}
	
	public void onClickMusicItem(View view)
	{	
		boolean music = Prefs.getInstance().getBoolean("spy_cf_music");
		// Flips the stored flag and applies it at once, so music starts or stops without a
		// restart.
		music = !music;	
		
		Prefs.getInstance().putBoolean("spy_cf_music", music);
		SoundManager.getInstance().musicEnabled = music;
		if(music){
			SoundManager.getInstance().playMusic();
			((ImageView)findViewById(R.id.app_set_music)).setImageResource(R.drawable.switch_on);
		}
		else{
			SoundManager.getInstance().stopMusic();
			((ImageView)findViewById(R.id.app_set_music)).setImageResource(R.drawable.switch_off);
		}
	}
	
	public void onClickQuitItem(View view)
	{
		this.showConfirm(R.string.set_quit_title, R.string.set_quit_msg,
				R.string.button_ok, R.string.button_cancel, new MenuConfirmListener(this));
	}

	public void onClickSetupBgItem(View view)
	{
		this.showConfirm(R.string.b_set_bg1, R.string.set_bg_msg,
				R.string.b_set_bg3, R.string.b_set_bg2, new MenuDialogListener(this));
	}
	
	public void onClickShockItem(View view)
	{
		boolean shock = Prefs.getInstance().getBoolean("spy_cf_shock");
		shock = !shock;
		
		Prefs.getInstance().putBoolean("spy_cf_shock", shock);
		// Only the flag is stored; vibration happens wherever SoundManager checks it.
		SoundManager.getInstance().vibrationEnabled = shock;
		if(shock){
			((ImageView)findViewById(R.id.app_set_shock)).setImageResource(R.drawable.switch_on);
		}
		else{
			((ImageView)findViewById(R.id.app_set_shock)).setImageResource(R.drawable.switch_off);
		}
	}
	
	public void onClickSoundItem(View view)
	{
		boolean sound = Prefs.getInstance().getBoolean("spy_cf_sound");
		sound = !sound;
		
		Prefs.getInstance().putBoolean("spy_cf_sound", sound);
		SoundManager.getInstance().soundEnabled = sound;
		if(sound){
			((ImageView)findViewById(R.id.app_set_sound)).setImageResource(R.drawable.switch_on);
		}
		else{
			((ImageView)findViewById(R.id.app_set_sound)).setImageResource(R.drawable.switch_off);
		}
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameset);  
        
        // Only the off image is set here; a switch whose pref is true keeps the image from the
        // layout.
        if(!Prefs.getInstance().getBoolean("spy_cf_music")){
			((ImageView)findViewById(R.id.app_set_music)).setImageResource(R.drawable.switch_off);
		}
        
        if(!Prefs.getInstance().getBoolean("spy_cf_sound")){
			((ImageView)findViewById(R.id.app_set_sound)).setImageResource(R.drawable.switch_off);
		}
		
		if(!Prefs.getInstance().getBoolean("spy_cf_shock")){
			((ImageView)findViewById(R.id.app_set_shock)).setImageResource(R.drawable.switch_off);
		}
	}
	
}
