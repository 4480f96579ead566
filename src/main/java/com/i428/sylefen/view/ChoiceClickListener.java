/*
 * Forwards every click on the views it is attached to into ChoiceDialog.onChoice, passing only the
 * clicked view's id.
 */
package com.i428.sylefen.view;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    
    final ChoiceDialog dialog;
    
    ChoiceClickListener(ChoiceDialog dialog){
        this.dialog =dialog;
    }
    
    @Override
    public void onClick(View view) {
        dialog.onChoice(view.getId());
    }

}
