package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.i428.sylefen.R;

/**
 * Menu of up to five options; clicking one hides the dialog and reports its zero-based index.
 */
public class ChoiceMenuDialog extends Dialog {
    OptionListener listener;

    public ChoiceMenuDialog(Activity parent) {
        super(parent, R.style.Theme_Transparent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choice_menu);
        ChoiceClickListener clickListener = new ChoiceClickListener(this);
        ((TextView) findViewById(R.id.choice_item_a)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.choice_item_b)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.choice_item_c)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.choice_item_d)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.choice_item_e)).setOnClickListener(clickListener);
    }

    public void setListener(OptionListener listener) {
        this.listener = listener;
    }

    /**
     * Calls with a String land here and set the layout's title view instead of the window title.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.choice_dialog_title)).setText(title);
    }

    /**
     * options needs at least one entry, and entries past the fifth are ignored. Items b to e are
     * only ever made visible here, so reusing the dialog with fewer options leaves the earlier
     * extra items showing their old text.
     */
    public void setTitleAndOptions(String title, String[] options) {
        ((TextView) findViewById(R.id.choice_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.choice_item_a)).setText(options[0]);
        if (options.length > 1) {
            findViewById(R.id.choice_item_b).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.choice_item_b)).setText(options[1]);
        }
        if (options.length > 2) {
            findViewById(R.id.choice_item_c).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.choice_item_c)).setText(options[2]);
        }
        if (options.length > 3) {
            findViewById(R.id.choice_item_d).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.choice_item_d)).setText(options[3]);
        }
        if (options.length > 4) {
            findViewById(R.id.choice_item_e).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.choice_item_e)).setText(options[4]);
        }
    }
}
