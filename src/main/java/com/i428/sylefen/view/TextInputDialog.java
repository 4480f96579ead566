/*
 * Shows a full-screen text input prefilled with defaultText. On OK it posts the trimmed text to
 * the given handler under the caller's message code. Cancel and OK both close the dialog, and with
 * a null handler OK only closes it.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.i428.sylefen.R;

public class TextInputDialog extends Dialog {

	private Context context;
	private EditText inputView;
	private Handler handler;
	private int what;
	
	public TextInputDialog(Context context, Handler handler, int what, String defaultText) {
		
		super(context, R.style.AppFullscreenDialog);
		this.context=context;
		this.handler=handler;
		this.what=what;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.dialog_friend_note);
		inputView=(EditText)this.findViewById(R.id.InputView);
		View.OnClickListener listener=new TextInputClickListener(this);
		((Button)this.findViewById(R.id.button_ok)).setOnClickListener(listener);
		((Button)this.findViewById(R.id.button_cancel)).setOnClickListener(listener);
		inputView.setText(defaultText);
	}
	
	final void onButtonClick(int viewId) {
		if (viewId==R.id.button_ok) {
			
			if (handler!=null) {
				Message msg=new Message();
				msg.what=this.what;
				// Trimmed, so input of only spaces arrives as an empty string.
				msg.obj=inputView.getText().toString().trim();
				handler.sendMessage(msg);
			}
		}
		this.dismiss();
	}

}
