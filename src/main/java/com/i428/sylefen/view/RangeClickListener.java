/*
 * Validates and applies the role counts from RangeSeekDialog when OK is pressed. At least one
 * player must be left outside the two roles and the first role must be non-zero; either failure
 * shows a toast and keeps the dialog open. A total of 6 with 4 and 2 leaves 0 and is refused,
 * while 2 and 1 leaves 3 and is accepted. Accepted counts go into GameState and the callback gets
 * code 1.
 */
package com.i428.sylefen.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;

class RangeClickListener implements View.OnClickListener {
    
    final RangeSeekDialog dialog;
    final Context context;
    
    RangeClickListener(RangeSeekDialog dialog, Context context){
        this.dialog =dialog;
        this.context=context;
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.button_ok){
            if (dialog.total-dialog.first-dialog.second<=0) {
                Toast.makeText(context, R.string.fix_count, Toast.LENGTH_SHORT).show();
                return;
            } else if (dialog.first==0) {
                Toast.makeText(context, R.string.no_role_one, Toast.LENGTH_SHORT).show();
                return;
            } else {
                GameState model=GameState.getInstance();
                model.roleOneCount=dialog.first;
                model.roleTwoCount=dialog.second;
                dialog.callback.onPlayersUpdated(1);
            }

        }
        dialog.dismiss();
    }

}
