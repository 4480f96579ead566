/*
 * Shows a titleless dialog where picking one of three radio buttons stores a word assign mode in
 * the shared GameState and notifies a PlayersListener, while the close button only dismisses. All
 * four views share one ChoiceClickListener, which routes each click by view id to onChoice.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.RadioButton;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.listener.PlayersListener;

public class ChoiceDialog extends Dialog {
	
	private PlayersListener callback;

	public ChoiceDialog(Context context) {
		
		super(context, R.style.AppDialog);
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.assign_mode_view);
		
		View.OnClickListener listener=new ChoiceClickListener(this);
		
		RadioButton rb1=(RadioButton)this.findViewById(R.id.as_mode_order);
		rb1.setOnClickListener(listener);
		RadioButton rb2=(RadioButton)this.findViewById(R.id.as_mode_random);
		rb2.setOnClickListener(listener);
		RadioButton rb3=(RadioButton)this.findViewById(R.id.as_mode_system);
		rb3.setOnClickListener(listener);
		
		ImageButton closeButton=(ImageButton)this.findViewById(R.id.dialog_close_button);
		closeButton.setOnClickListener(listener);
		
	}
	
	/**
	 * Maps the order, random and system buttons to modes 0, 1 and 2, then reports with code 4. Any
	 * other id, such as the close button, skips both steps and only dismisses. setCallback must
	 * have been called before a mode button is clicked, since callback is used without a check.
	 */
	void onChoice(int viewId) {
		GameState state=GameState.getInstance();
		if (viewId==R.id.as_mode_order) {
			state.setWordAssignMode(0);
			callback.onPlayersUpdated(4);
		} 
		else if (viewId==R.id.as_mode_random) {
			state.setWordAssignMode(1);
			callback.onPlayersUpdated(4);

		}
		else if (viewId==R.id.as_mode_system) {
			state.setWordAssignMode(2);
			callback.onPlayersUpdated(4);
		}
        this.dismiss();
	}

	public void setCallback(PlayersListener listener) {
		callback=listener;
	}

}
