/*
 * Copies each progress value into PlayerAddDialog.value and shows it as a decimal in the dialog's
 * label, so the OK handler reads the current count without querying the bar.
 */
package com.i428.sylefen.view;

import android.widget.SeekBar;

class PlayerAddSeekListener implements SeekBar.OnSeekBarChangeListener {
    
    final PlayerAddDialog dialog;
    
    PlayerAddSeekListener(PlayerAddDialog dialog){
        this.dialog=dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        dialog.value=progress;
        dialog.valueView.setText(String.format("%d", progress));
        
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {       
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
