package com.i428.sylefen.view;

import android.view.View;

/**
 * Passes the clicked button's id to the dialog.
 */
class SpyPickClickListener implements View.OnClickListener {
    
    final SpyPickDialog dialog;
    
    SpyPickClickListener(SpyPickDialog dialog){
        this.dialog =dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.onButtonClick(view.getId());
    }

}
