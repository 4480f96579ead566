/*
 * One listener serves both the OK and Cancel buttons of the category dialog; the clicked view's id
 * tells the dialog which one fired.
 */
package com.i428.sylefen.view;

import android.view.View;

/**
 * Passes the clicked button's id to the dialog.
 */
class WordLibClickListener implements View.OnClickListener {
    
    final WordLibDialog dialog;
    
    WordLibClickListener(WordLibDialog dialog){
        this.dialog =dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.onButtonClick(view.getId());
    }

}
