/*
 * Handles both buttons of GiftPickDialog. On OK it checks the dialog's selection and limit, then
 * passes the pick to the dialog's listener.
 */
package com.i428.sylefen.view.online;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;

class GiftPickClickListener implements View.OnClickListener {
    final GiftPickDialog dialog;

    final Context context;

    GiftPickClickListener(GiftPickDialog parent, Context context) {
        this.context = context;
        dialog = parent;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.button_ok) {
            // The selection check comes first, so -1 is never used as an index into
            // AppConfig.timeLimits.
            if (dialog.selectedIndex < 0) {
                Toast.makeText(context, R.string.gift_sel_error1, 0).show();
            } else if (dialog.limit < AppConfig.timeLimits[dialog.selectedIndex]) {
                Toast.makeText(context, R.string.gift_sel_error2, 0).show();
            } else if (dialog.listener != null) {
                dialog.listener.onGiftPicked(dialog.selectedIndex, dialog.inputView.getText().toString().trim());
            }
        }
        // Every button hides the dialog, even after an error toast. hide keeps the selection for
        // the next show.
        dialog.hide();
    }
}
