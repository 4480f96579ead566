/*
 * Lets the user pick a count from 0 to 30 on a seek bar and shows a derived total beside it: ten
 * per unit in mode 0, three per unit otherwise. Mode 1 also swaps in its own title, description
 * and hint texts. CountSeekListener keeps selectedValue and both labels current while dragging,
 * and CountClickListener posts selectedValue to the handler on OK.
 */
package com.i428.sylefen.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.i428.sylefen.R;

public class CountSeekDialog extends Dialog {

    private TextView titleView;
    private TextView hintView;
    TextView countView;
    TextView totalView;
    private SeekBar seekBar;
    private Context context;
    private Handler handler;
    private TextView subtitleView;
    private int mode=0;
    public CountSeekDialog(Context context, Handler handler, int mode) {
        super(context, R.style.AppDialog);
        this.context=context;
        this.handler=handler;
        this.mode=mode;
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_exchange);

        titleView=(TextView)this.findViewById(R.id.exchange_title);
        subtitleView=(TextView)this.findViewById(R.id.exchange_target_desc);
        countView=(TextView)this.findViewById(R.id.exchange_diamond_num);
        totalView=(TextView)this.findViewById(R.id.exchange_target_num);
        hintView=(TextView)this.findViewById(R.id.HintView);
        seekBar=(SeekBar)this.findViewById(R.id.exchange_seekbar);
        // The starting progress of 3 is set before the seek listener is attached, so the label,
        // selectedValue and total are filled here by hand. With 3, the total reads 30 in mode 0
        // and 9 in mode 1.
        this.seekBar.setMax(30);
        this.seekBar.setProgress(3);
        countView.setText(String.valueOf(3));
        selectedValue=3;
        if (mode==0) totalView.setText(String.valueOf(selectedValue*10));
        else totalView.setText(String.valueOf(selectedValue*3));
        this.seekBar.setOnSeekBarChangeListener(new CountSeekListener(this, mode));
        
        if (mode==1) {
            titleView.setText(R.string.exchange_tili);
            subtitleView.setText(R.string.exchange_tili_desc);
            hintView.setText(R.string.exchange_tili_ratio);
        }

        View.OnClickListener listener=new CountClickListener(this, mode, handler);
        ((Button)this.findViewById(R.id.button_ok)).setOnClickListener(listener);
        ((Button)this.findViewById(R.id.button_cancel)).setOnClickListener(listener);

    }

    /**
     * Written by CountSeekListener and read by CountClickListener. Its initializer runs before the
     * constructor body, so the constructor's value of 3 is the one that holds.
     */
    int selectedValue=0;
    
    
    
}
