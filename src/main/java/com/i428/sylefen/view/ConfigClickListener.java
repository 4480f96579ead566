package com.i428.sylefen.view;

import android.view.View;

/**
 * Passes the clicked view to the dialog.
 */
class ConfigClickListener implements View.OnClickListener {
    
    final ConfigDialog dialog;
    
    ConfigClickListener(ConfigDialog dialog){
        this.dialog =dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.onButtonClick(view);
    }


}
