/*
 * Shows a title and up to five tappable text items in a dialog with no window title. It reports
 * the tapped position through an OptionListener. One ChoiceClickListener is shared by all five
 * items and reads the listener field at tap time, so setListener may be called before or after
 * show. setTitleAndOptions fills the items, and setTitle changes only the heading.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.i428.sylefen.R;

public class ChoiceMenuDialog extends Dialog {
    /**
     * Package-private so ChoiceClickListener can read it. While it is null, taps only hide the
     * dialog.
     */
    OptionListener listener;

    public ChoiceMenuDialog(Activity parent) {
        super(parent, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action_list);
        ChoiceClickListener clickListener = new ChoiceClickListener(this);
        ((TextView) findViewById(R.id.as_button1)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.as_button2)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.as_button3)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.as_button4)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.as_button5)).setOnClickListener(clickListener);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * This overload takes a String, so it sets the layout's title view rather than the window
     * title, which the constructor removed.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.al_title)).setText(title);
    }

    /**
     * options needs at least one entry, and entries past the fifth are ignored. Items b to e show
     * only for the options given, so a reused dialog hides the extra items of an earlier call.
     */
    public void setTitleAndOptions(String title, String[] options) {
        // The optional items are all hidden first and then shown again one by one for the options
        // present. For example, three options show items one to three and leave items four and
        // five gone. Item one's visibility is never changed here.
        findViewById(R.id.as_button2).setVisibility(View.GONE);
        findViewById(R.id.as_button3).setVisibility(View.GONE);
        findViewById(R.id.as_button4).setVisibility(View.GONE);
        findViewById(R.id.as_button5).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.al_title)).setText(title);
        ((TextView) findViewById(R.id.as_button1)).setText(options[0]);
        if (options.length > 1) {
            findViewById(R.id.as_button2).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.as_button2)).setText(options[1]);
        }
        if (options.length > 2) {
            findViewById(R.id.as_button3).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.as_button3)).setText(options[2]);
        }
        if (options.length > 3) {
            findViewById(R.id.as_button4).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.as_button4)).setText(options[3]);
        }
        if (options.length > 4) {
            findViewById(R.id.as_button5).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.as_button5)).setText(options[4]);
        }
    }
}
