/*
 * Copies user drags on either seek bar into RangeSeekDialog's first or second count and its label.
 * The bar with the spy id feeds first, and any other bar feeds second. Changes not made by the
 * user are ignored, so only touch input moves the counts.
 */
package com.i428.sylefen.view;

import android.widget.SeekBar;

import com.i428.sylefen.R;

class RangeSeekListener implements SeekBar.OnSeekBarChangeListener {
    
    final RangeSeekDialog dialog;
    
    RangeSeekListener(RangeSeekDialog dialog){
        this.dialog =dialog;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        if (fromUser) {
            if (seekBar.getId()==R.id.rc_seekbar_spy) {
                dialog.first=progress;
                dialog.firstView.setText(String.valueOf(dialog.first));
            } 
            else {
                dialog.second=progress;
                dialog.secondView.setText(String.valueOf(dialog.second));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
