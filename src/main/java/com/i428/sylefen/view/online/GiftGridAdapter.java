/*
 * Supplies the gift grid of GiftPickDialog. Icons come from AppConfig.iconResIds and prices from
 * AppConfig.timeLimits at the same position, and the dialog's selectedIndex and selectedView
 * decide which cell stays highlighted.
 */
package com.i428.sylefen.view.online;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;

/**
 * The gifts of the pick dialog: one cell per gift with its icon and its price in gold. The
 * highlighted cell (the dialog's selectedView) is kept for the picked gift and never reused for
 * another one.
 */
class GiftGridAdapter extends BaseAdapter {
    final GiftPickDialog dialog;
    final Activity activity;

    GiftGridAdapter(GiftPickDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from the icon table, so timeLimits must be at least as long for getItem
        // and getView to work.
        return AppConfig.iconResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return Integer.valueOf(AppConfig.timeLimits[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == dialog.selectedIndex && dialog.selectedView != null) {
            return dialog.selectedView;
        }
        View view = convertView;
        // Other cells are rebound with this position's icon and price on every call, because
        // convertView may still show another gift.
        if (view == null || view == dialog.selectedView) {
            view = activity.getLayoutInflater().inflate(R.layout.cell_gift_sel, parent, false);
        }
        ((ImageView) view.findViewById(R.id.gift_image)).setImageResource(AppConfig.iconResIds[position]);
        ((TextView) view.findViewById(R.id.gift_cost)).setText(String.valueOf(AppConfig.timeLimits[position]));
        return view;
    }
}
