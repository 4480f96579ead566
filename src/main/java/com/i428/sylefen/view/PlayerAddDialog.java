/*
 * Collects a new player either by name or as a number of blank records, or hands the typed name to
 * the photo callbacks. The count arrives through PlayerAddSeekListener and clicks arrive through
 * PlayerAddClickListener. Results leave through the PlayerAddListener given to setCallback, which
 * must be set before camera, album or a valid OK is used.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.listener.PlayerAddListener;

/**
 * Dialog with a name panel (mode 0) and a panel for adding blank records (mode 1), plus camera and
 * gallery buttons.
 */
public class PlayerAddDialog extends Dialog {

	private EditText inputView;
	private Context context;
	private PlayerAddListener callback;
	/**
	 * 0 while the name panel is shown and 1 while the blank record panel is shown. It starts at 0
	 * by default and changes only on SwitchButton.
	 */
	private int mode;
	/**
	 * Blank record count from the seek bar, kept current by PlayerAddSeekListener. It starts at 0,
	 * so OK in mode 1 is refused until the bar is moved.
	 */
	int value;
	TextView valueView;
	private SeekBar seekBar;
	
	public PlayerAddDialog(Context context) {
		super(context, R.style.AppDialog);
		this.context=context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.player_add_view);
		inputView=(EditText)this.findViewById(R.id.pa_nick);
		valueView=(TextView)this.findViewById(R.id.RoleTwoHint);
		seekBar=(SeekBar)this.findViewById(R.id.pa_seekbar);
		seekBar.setOnSeekBarChangeListener(new PlayerAddSeekListener(this));
		value=0;
		View.OnClickListener listener=new PlayerAddClickListener(this);
		((Button)this.findViewById(R.id.pa_camera)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.pa_album)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.SwitchButton)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.button_ok)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.button_cancel)).setOnClickListener(listener);
	}

	
	
	void onButtonClick(View view) {
		int id=view.getId();
		if (id==R.id.pa_camera) {
			String text=inputView.getText().toString();
			// A blank or whitespace-only name is passed on as null, so the photo callback gets
			// either a real name or null, never blank text.
			if (text==null || text.trim().length()<1) text=null;
			callback.onTakePhoto(text);
    		this.dismiss();
		}
		else if (id==R.id.pa_album) {
			String text=inputView.getText().toString();
			if (text==null || text.trim().length()<1) text=null;
			callback.onPickPhoto(text);
    		this.dismiss();
		}
		else if (id==R.id.button_ok) {
			String text=inputView.getText().toString();
			if (mode==0) {
				// Mode 0 refuses a blank name with a centred toast and keeps the dialog open. A
				// valid name is stored exactly as typed, without trimming, with null as the second
				// argument.
				if (text==null || text.trim().length()<1) {
					Toast toast=Toast.makeText(context, R.string.no_user_name, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				PlayerRecords.getInstance().addRecord(text, null);
				callback.onPlayersUpdated(0);
	    		this.dismiss();
			}
			else {
				// Mode 1 refuses a count of 0 in the same way. Otherwise a value of, say, 4 adds
				// four blank records. Both mode branches report with code 0 before closing.
				if (this.value==0) {
					Toast toast=Toast.makeText(context, R.string.count_hint, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
					return;
				}
				PlayerRecords.getInstance().addBlankRecords(this.value);
				callback.onPlayersUpdated(0);
	    		this.dismiss();
			}
		}
		else if (id==R.id.button_cancel) {
    		this.dismiss();
		}
		else if (id==R.id.SwitchButton) {
			// Shows the other panel, then flips mode between 0 and 1 so that OK validates the
			// panel now on screen.
			if (mode==0) {
				findViewById(R.id.ConfigNamePanel).setVisibility(View.GONE);
				findViewById(R.id.ConfigRolePanel).setVisibility(View.VISIBLE);
			}
			else {
				findViewById(R.id.ConfigNamePanel).setVisibility(View.VISIBLE);
				findViewById(R.id.ConfigRolePanel).setVisibility(View.GONE);
			}
			mode=1-mode;
		}
	}



	public void setCallback(PlayerAddListener listener) {
		this.callback=listener;
		
	}

	
}
