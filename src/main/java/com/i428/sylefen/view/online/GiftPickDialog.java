/*
 * Builds the gift picker: GiftGridAdapter fills the grid, GridItemClickListener receives item
 * clicks, and GiftPickClickListener handles both buttons. That listener reads selectedIndex,
 * limit, inputView and listener directly from this dialog. The caller sets the limit and the
 * ConfirmListener before the pick is confirmed.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.i428.sylefen.R;

/**
 * Gift picker: confirm passes the picked grid index and the trimmed comment to the
 * ConfirmListener, provided the limit allows that index.
 */
public class GiftPickDialog extends Dialog {
    private Context context;
    int limit;
    private GridView gridView;
    private GiftGridAdapter adapter;
    private TextView titleView;
    /**
     * -1 means nothing is picked. It is reset only here, so a choice survives hide and show.
     */
    int selectedIndex;
    ConfirmListener listener;
    View selectedView;
    EditText inputView;

    public GiftPickDialog(Activity parent) {
        super(parent, R.style.Theme_Transparent);
        context = parent;
        // This must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gift_sel);
        // The adapter reads selectedIndex and selectedView only when it builds views, so setting
        // them after it is created is enough.
        adapter = new GiftGridAdapter(this, parent);
        selectedIndex = -1;
        selectedView = null;
        gridView = (GridView) findViewById(R.id.gs_gift);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GridItemClickListener(this));
        titleView = (TextView) findViewById(R.id.gs_title);
        inputView = (EditText) findViewById(R.id.gs_msg);
        // The activity is the toast context for the confirm listener.
        GiftPickClickListener clickListener = new GiftPickClickListener(this, parent);
        ((Button) findViewById(R.id.button_ok)).setOnClickListener(clickListener);
        ((Button) findViewById(R.id.button_cancel)).setOnClickListener(clickListener);
    }

    /**
     * Call before confirm; otherwise limit is 0 and every index whose entry in
     * AppConfig.timeLimits is positive is refused.
     */
    public void setLimit(int limit) {
        // The limit is inserted as the only argument of the gift_sel_title format, so a limit of
        // 120 shows 120 in the title.
        titleView.setText(String.format(context.getString(R.string.gift_sel_title), new Object[]{Integer.valueOf(limit)}));
        this.limit = limit;
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.listener = confirmListener;
    }
}
