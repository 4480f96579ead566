/*
 * Keeps the three game-mode checkboxes of a RoomSettingsDialog mutually exclusive: checking one
 * unchecks the other two.
 */
package com.i428.sylefen.view.online;

import android.widget.CompoundButton;

import com.i428.sylefen.R;

class ModeCheckListener implements CompoundButton.OnCheckedChangeListener{
	final RoomSettingsDialog dialog;
	
	ModeCheckListener(RoomSettingsDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking is ignored, so the setChecked(false) calls below re-enter this method and
		// stop here, and all three boxes may end up unchecked.
		if (isChecked){
			if (buttonView.getId() == R.id.game_mode1){
				dialog.modeTwo.setChecked(false);
				dialog.modeThree.setChecked(false);
			}else if (buttonView.getId() == R.id.game_mode2){
				dialog.modeOne.setChecked(false);
				dialog.modeThree.setChecked(false);
			}else if (buttonView.getId() == R.id.game_mode3){
				dialog.modeOne.setChecked(false);
				dialog.modeTwo.setChecked(false);
			}
		}
	}
}
