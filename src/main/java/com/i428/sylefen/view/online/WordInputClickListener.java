/*
 * Passes the id of each tapped WordInputDialog button to its onButtonClick, which decides what the
 * tap does.
 */
package com.i428.sylefen.view.online;

import android.view.View;

class WordInputClickListener implements View.OnClickListener {
    final WordInputDialog dialog;

    WordInputClickListener(WordInputDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onClick(View view) {
        dialog.onButtonClick(view.getId());
    }
}
