/*
 * Lets the user choose how many players get each of two roles out of a total, using two seek bars
 * that start from GameState's current counts. RangeSeekListener keeps first, second and their
 * labels current, and RangeClickListener checks the sum and writes the counts back. That is why
 * these fields are package-visible and shared with both listeners.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.listener.PlayersListener;

public class RangeSeekDialog extends Dialog {

	TextView firstView;
	private SeekBar firstSeekBar;
	private SeekBar secondSeekBar;
	TextView secondView;
	/**
	 * Upper limit for both bars. Each bar alone can reach it, so the combined count is checked
	 * only on OK.
	 */
	int total;
	int first;
	int second;
	private int remaining;
	PlayersListener callback;

	public RangeSeekDialog(Context context) {
		
		super(context, R.style.AppDialog);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.role_config_view);
		firstView=(TextView)this.findViewById(R.id.id_spy_count);
		secondView=(TextView)this.findViewById(R.id.id_blank_count);
		
		GameState model=GameState.getInstance();
		// Quick start uses its set count; otherwise the count comes from PlayerRecords.
		if (model.quickStart) total=model.quickStartCount;
		else total=PlayerRecords.getInstance().activeCount;
		this.first=model.roleOneCount;
		this.second=model.roleTwoCount;
		this.remaining=this.total-this.first-this.second;
		
		firstSeekBar=(SeekBar)this.findViewById(R.id.rc_seekbar_spy);
		// Max is set before progress because setProgress clamps to the bar's current maximum.
		firstSeekBar.setMax(this.total);
		firstSeekBar.setProgress(this.first);
		secondSeekBar=(SeekBar)this.findViewById(R.id.rc_seekbar_blank);
		secondSeekBar.setMax(this.total);
		secondSeekBar.setProgress(model.roleTwoCount);
		
		firstView.setText(String.valueOf(first));
		secondView.setText(String.valueOf(second));
		
		// The listener is attached after the starting progress is set, so those setProgress calls
		// never reach RangeSeekListener.
		SeekBar.OnSeekBarChangeListener sListener=new RangeSeekListener(this);
		firstSeekBar.setOnSeekBarChangeListener(sListener);
		secondSeekBar.setOnSeekBarChangeListener(sListener);
		
		View.OnClickListener listener=new RangeClickListener(this, context);
		((Button)this.findViewById(R.id.button_ok)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.button_cancel)).setOnClickListener(listener);
	}

	/**
	 * Must be set before a valid OK, since RangeClickListener calls it then without a check.
	 */
	public void setCallback(PlayersListener listener) {
		this.callback=listener;
	}

}
