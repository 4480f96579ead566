/*
 * Builds the dialog with a day field and a welcome field. Both of its buttons go to one
 * DayWelcomeClickListener, which reads the fields back from this dialog.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import com.i428.sylefen.R;

public class DayWelcomeDialog extends Dialog {
    public DayWelcomeDialog(Activity parent) {
        super(parent, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_creatviproom);
        DayWelcomeClickListener clickListener = new DayWelcomeClickListener(this);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(clickListener);
    }
}
