/*
 * Mirrors every progress change into CountSeekDialog, whether or not the user made it. The raw
 * progress goes to the count label and selectedValue, and the total label gets progress times 10
 * in mode 0 or times 3 otherwise, so progress 7 shows 70 or 21.
 */
package com.i428.sylefen.view;

import android.widget.SeekBar;

class CountSeekListener implements SeekBar.OnSeekBarChangeListener {
    
    final CountSeekDialog dialog;
    final int mode;
    
    CountSeekListener(CountSeekDialog dialog, int mode){
        this.dialog =dialog;
        this.mode=mode;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
        dialog.countView.setText(String.valueOf(progress));
        dialog.selectedValue=progress;
        if (this.mode==0) 
            dialog.totalView.setText(String.valueOf(dialog.selectedValue*10));
        else 
            dialog.totalView.setText(String.valueOf(dialog.selectedValue*3));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
