/*
 * Shows an end-of-round result panel: a role icon, a word title and player rows drawn by
 * PlayerListAdapter, which reads players and mode from this dialog directly. The constructor hides
 * parts of the layout by mode. setResult, setResultPair and setPlayers replace the list and
 * refresh the adapter. setButtonListener sends done, reset and, in mode 0 only, measure clicks to
 * one listener, which tells them apart by view id.
 */
package com.i428.sylefen.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import com.i428.sylefen.R;

public class PlayerListDialog extends Dialog {

	private int role;
	Activity activity;
	private TextView titleText;
	private BaseAdapter adapter;
	/**
	 * A raw list of maps read by PlayerListAdapter; it is null until set, which the adapter treats
	 * as empty.
	 */
	List players;
	private ListView playerList;
	private ImageView roleImage;
	/**
	 * PlayerListAdapter also reads this to pick its columns.
	 */
	int mode = 0;

	public PlayerListDialog(Activity context, int mode) {
		super(context, R.style.result_panel);
		this.activity = context;
		this.mode  = mode;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.victory_view);
		roleImage = (ImageView) findViewById(R.id.role_icon);
		titleText = (TextView) findViewById(R.id.title);
		playerList = (ListView) findViewById(R.id.victory_listview);
		// Mode 0 hides the bottom bar but keeps its space; mode 2 hides the icon holder and title.
		if (mode == 0) {
			findViewById(R.id.bottom_bar).setVisibility(View.INVISIBLE);
		}else{
			if(mode == 2){
				findViewById(R.id.icon_holder).setVisibility(View.INVISIBLE);
				titleText.setVisibility(View.INVISIBLE);
				roleImage.setImageResource(R.drawable.face);
			}
		}
		// Above mode 0 the measure button leaves the layout and reset becomes a clear button,
		// which is why setButtonListener wires measure only in mode 0.
		if(this.mode > 0){
			findViewById(R.id.btn_measure).setVisibility(View.GONE);
			((Button)findViewById(R.id.btn_reset)).setText(this.activity.getString(R.string.btn_clear));
		}
		adapter = new PlayerListAdapter(this);
		playerList.setAdapter(adapter);
	}
	
	/**
	 * Roles map to icons as 1 to win_people, 2 to win_spy and anything else to win_blank. The word title
	 * is written only below mode 2.
	 */
	public void setResult(int role, List newPlayers, String word) {
		this.role = role;
		if(this.mode < 2){
			if (role == 1) {
				roleImage.setImageResource(R.drawable.win_people);
			} else if (role == 2) {
				roleImage.setImageResource(R.drawable.win_spy);
			} else {
				roleImage.setImageResource(R.drawable.win_blank);
			}
			// The title is the prefix string followed by the word.
			titleText.setText(activity.getString(R.string.word_prefix)+word);
		}else{
			roleImage.setImageResource(R.drawable.face);
		}
		// Assigning the list and then calling notifyDataSetChanged makes the ListView query the
		// adapter again.
		players = newPlayers;
		adapter.notifyDataSetChanged();
	}

	public void setResultPair(int role, List newPlayers, String governmentWord, String spyWord) {
		this.role = role;
		if(this.mode < 2){
			if (role == 1) {
				roleImage.setImageResource(R.drawable.win_people);
			} else if (role == 2) {
				roleImage.setImageResource(R.drawable.win_spy);
			} else{
				roleImage.setImageResource(R.drawable.win_blank);
			}
			// Null and empty words both become an empty string before formatting, so either side
			// may be missing.
			titleText.setText(String.format(activity.getString(R.string.double_word_format), 
					(governmentWord==null||governmentWord.isEmpty())?"":governmentWord,
					(spyWord==null||spyWord.isEmpty())?"":spyWord));
		}else{
			roleImage.setImageResource(R.drawable.face);
		}
		players = newPlayers;
		adapter.notifyDataSetChanged();
	}
	
	public void setButtonListener(View.OnClickListener listener) {
		((Button)findViewById(R.id.btn_done)).setOnClickListener(listener);
		((Button) findViewById(R.id.btn_reset)).setOnClickListener(listener);
		if (this.mode == 0) {
			((Button)findViewById(R.id.btn_measure)).setOnClickListener(listener);
		}
	}

	/**
	 * Replaces the rows without changing the icon or title.
	 */
	public void setPlayers(List players) {
		this.players = players;
		adapter.notifyDataSetChanged();
	}
}
