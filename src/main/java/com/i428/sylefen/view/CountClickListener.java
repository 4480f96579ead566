/*
 * Handles both buttons of CountSeekDialog. OK posts the chosen count to the handler with the count
 * boxed in obj and message code 20 for mode 0 or 21 for any other mode. Either button then
 * dismisses the dialog.
 */
package com.i428.sylefen.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.i428.sylefen.R;

class CountClickListener implements View.OnClickListener {
    
    final CountSeekDialog dialog;
    final int mode;
    final Handler handler;
    CountClickListener(CountSeekDialog dialog, int mode, Handler handler){
        this.dialog =dialog;
        this.mode=mode;
        this.handler=handler;
    }
    
    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.button_ok) {
            Message msg=new Message();
            msg.obj=dialog.selectedValue;
            if (mode==0) msg.what=20;
            else msg.what=21;
            handler.sendMessage(msg);
        }
        dialog.dismiss();
    }

}
