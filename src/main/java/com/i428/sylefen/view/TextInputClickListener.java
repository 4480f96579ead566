package com.i428.sylefen.view;

import android.view.View;

/**
 * Passes the clicked button's id to the dialog.
 */
class TextInputClickListener implements View.OnClickListener {
    
    final TextInputDialog dialog;
    
    TextInputClickListener(TextInputDialog dialog){
        this.dialog =dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.onButtonClick(view.getId());
    }

}
