/*
 * Displays another player's online profile: identity, VIP state, win counts per role and a grid of
 * received cards with their counts. Callers fill it through the set methods before or while it is
 * shown. They may also call showButtons to label the action buttons and supply a listener. All
 * four buttons report to onViewClick through one PlayerInfoClickListener: the close button hides
 * the dialog, and the others go to that listener. Card cells are inflated once per card index and
 * reused across setCards calls.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class PlayerInfoDialog extends Dialog{
	private Activity activity;
	private AvatarImageView avatar;
	private ImageView vipIcon;
	private TextView uidText, creditStats, nameText, level, totalStats;
	private TextView civilianStats, undercoverStats, blankStats, goldStats, sexText, signature;
	private TextView emptyText;
	private Button button1, button2, button3, closeButton;
	private View.OnClickListener clickListener;
	
	/**
	 * One cached cell per card index, so card arrays longer than 40 entries do not fit.
	 */
	private RelativeLayout[] cardViews;
	/**
	 * Cells currently shown, in display order; rebuilt by each setCards call.
	 */
	List<RelativeLayout> cardList;
	private GridView cardGrid;
	private BaseAdapter adapter;

	public PlayerInfoDialog(Activity activity) {
		super(activity, R.style.dialog);
		this.activity = activity;
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ol_profile);
		avatar = (AvatarImageView)findViewById(R.id.avatar);
		nameText = (TextView)findViewById(R.id.text_nick);
		sexText = (TextView)findViewById(R.id.text_gender);
		signature = (TextView)findViewById(R.id.text_desc);
		uidText = (TextView)findViewById(R.id.profile_uid);
		vipIcon = (ImageView)findViewById(R.id.img_vip); 
		level = (TextView)findViewById(R.id.profile_level);
		goldStats = (TextView)findViewById(R.id.profile_gold);
		creditStats = (TextView)findViewById(R.id.profile_credit);
		civilianStats = (TextView)findViewById(R.id.profile_people);
		undercoverStats = (TextView)findViewById(R.id.profile_spy);
		blankStats = (TextView)findViewById(R.id.profile_blank);
		totalStats = (TextView)findViewById(R.id.profile_chengyu);
		
		cardViews = new RelativeLayout[40];
		cardList = new ArrayList<RelativeLayout>();
		cardGrid = (GridView)findViewById(R.id.profile_gift);
		emptyText = (TextView)findViewById(R.id.profile_no_gift);
		
		PlayerInfoClickListener l = new PlayerInfoClickListener(this);
		button1 = (Button)findViewById(R.id.profile_button1);
		button1.setOnClickListener(l);
		button2 = (Button)findViewById(R.id.profile_button2);
		button3 = (Button)findViewById(R.id.profile_button3);
		closeButton = (Button)findViewById(R.id.dialog_close_button);
				
		button2.setOnClickListener(l);
		button3.setOnClickListener(l);
		closeButton.setOnClickListener(l);
		
		adapter = new CardGridAdapter(this);
		cardGrid.setAdapter(adapter);
	}
	
	/**
	 * hide() rather than dismiss() keeps the dialog so it can be shown again; clicks on the other
	 * buttons are dropped until showButtons supplies a listener.
	 */
	void onViewClick(View view){
		if (view.getId()==R.id.dialog_close_button){
			this.hide();
		}else if (clickListener!=null){
			clickListener.onClick(view);
		}
	}
	
	/**
	 * Renders as "won / all", for example 7 wins of 12 gives "7 / 12".
	 */
	public void setTotalStats(int won, int all){
		totalStats.setText(String.format("%d / %d", won, all));
	}
	
	public void setRoundStats(int _level, int gold, int gr, int credit, int cr){
		level.setText(String.valueOf(_level));
		goldStats.setText(String.format("%d / %d", gold, gr));
		creditStats.setText(String.format("%d / %d", credit, cr));
	}
	
	public void setRoleStats(int civilianWon, int civilianAll, 
			int undercoverWon, int undercoverAll, int blankWon, int blankAll){
		civilianStats.setText(String.format("%d / %d", civilianWon, civilianAll));
		undercoverStats.setText(String.format("%d / %d", undercoverWon, undercoverAll));
		blankStats.setText(String.format("%d / %d", blankWon, blankAll));
	}
	
	/**
	 * Button ids are string resource ids; a value of 0 or less keeps the current label of the
	 * first two buttons and hides the third.
	 */
	public void showButtons(int button1Id, int button2Id, int button3Id, View.OnClickListener listener){
		this.clickListener = listener;
		findViewById(R.id.ol_profile_button_container).setVisibility(View.VISIBLE);
		if (button1Id > 0)button1.setText(button1Id);
		if (button2Id > 0)button2.setText(button2Id);
		if (button3Id > 0){
			button3.setText(button3Id);
			button3.setVisibility(View.VISIBLE);
		}else button3.setVisibility(View.GONE);
	}
	
	/**
	 * A VIP level above 0 shows the red VIP icon and any other value the gray one. sex 0 gives an
	 * empty tag, 1 "BOY" and anything else "GIRL". A null location shows the unknown string.
	 */
	public void setPlayerInfo(int uid, int vip, String img, String name, int sex, String location, String sign){
		uidText.setText("UID:" + uid);
		if (vip > 0)vipIcon.setImageResource(R.drawable.icon_vip_red);
		else vipIcon.setImageResource(R.drawable.icon_vip_gray);
		
		avatar.loadImage(img, false);
		nameText.setText(name);
		sexText.setText(String.format("%s  %s", 
				sex==0?"":(sex==1?"BOY":"GIRL"),
				location==null?activity.getString(R.string.loc_unknown):location));
		// A null signature clears the text rather than leaving the previous player's.
		signature.setText(sign == null ? "" : sign);
	}
	
	/**
	 * Each positive count adds a cell labelled like "X3", and zero or negative counts are skipped.
	 * Indices are walked from last to first, so higher indices appear first, and
	 * AppConfig.iconResIds must hold an icon for every index used.
	 */
	public void setCards(int[] cards){
		cardList.clear();
		for (int i=cards.length-1;i>=0;i--){
			if (cards[i]>0){
				RelativeLayout cardView;
				// A cell's icon is set only when it is first inflated, since it depends only on
				// the index; the count is refreshed every time.
				if (cardViews[i]==null){
					cardView  = (RelativeLayout)activity.getLayoutInflater().inflate(R.layout.view_gift_cell, null);
					((ImageView)cardView.findViewById(R.id.gift_img)).setImageResource(AppConfig.iconResIds[i]);
					cardViews[i] = cardView;
				}else cardView = cardViews[i];
				((TextView)cardView.findViewById(R.id.gift_num)).setText(String.format("X%d", cards[i]));
				cardList.add(cardView);
			}
		}
		// With no positive counts the grid is replaced by the empty-state text.
		if (cardList.size() == 0){
			cardGrid.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}else{
			cardGrid.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
			emptyText.setVisibility(View.GONE);
		}
	}
}
