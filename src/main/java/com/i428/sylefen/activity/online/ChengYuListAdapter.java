/*
 * Turns the game log into list rows by message kind. Kind 0 is a plain system line. Kind 1 is a
 * player line with a seat badge and text. Kind 2 is a voice line showing value followed by an
 * apostrophe. Seat, level and avatar drawing is delegated to activity.bindSeatView, and other
 * kinds return the offered view unchanged.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.ChatMessage;

/**
 * Adapter over the activity's logItems. Every call reads that list directly, so
 * notifyDataSetChanged must follow each change.
 */
class ChengYuListAdapter extends BaseAdapter {

    final ChengYuGameActivity activity;

    ChengYuListAdapter(ChengYuGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.logItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.logItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id only stays tied to a message while nothing
        // is inserted before it.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (position > activity.logItems.size()) {
            return null;
        }
        ChatMessage message = activity.logItems.get(position);
        if (message.kind == 0) {
            // A recycled view is kept only when its id equals this kind's layout resource;
            // otherwise a new cell is inflated.
            if (view == null || view.getId() != R.layout.cell_sys_info) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_sys_info, null);
            }
            TextView textView = (TextView) view.findViewById(R.id.system_info);
            textView.setText(message.label);
        } else if (message.kind == 1) {
            if (view == null || view.getId() != R.layout.cell_sys_string) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_sys_string, null);
            }
            // bindSeatView fills the seat, level and avatar parts of the cell before the text is
            // set.
            activity.bindSeatView(view, message.seat, message.level, message.avatar);
            TextView textView = (TextView) view.findViewById(R.id.system_string);
            textView.setText(message.label);
        } else if (message.kind == 2) {
            if (view == null || view.getId() != R.layout.cell_sys_voice) {
                view = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_sys_voice, null);
            }
            activity.bindSeatView(view, message.seat, message.level, message.avatar);
            TextView textView = (TextView) view.findViewById(R.id.system_string);
            // A voice row shows value plus an apostrophe; a value of 12 shows 12'.
            textView.setText(String.valueOf(message.value) + "'");
        }
        return view;
    }
};
