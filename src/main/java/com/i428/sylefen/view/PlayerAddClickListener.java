/*
 * Passes every click it receives, with the clicked view, straight to
 * PlayerAddDialog.onButtonClick, which branches on the view id.
 */
package com.i428.sylefen.view;

import android.view.View;

class PlayerAddClickListener implements View.OnClickListener {
    
    final PlayerAddDialog dialog;
    
    PlayerAddClickListener(PlayerAddDialog dialog){
        this.dialog =dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.onButtonClick(view);
    }


}
