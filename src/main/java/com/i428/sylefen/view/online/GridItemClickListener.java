/*
 * Keeps one highlighted cell in a GiftPickDialog grid: the tapped cell gets the selected colour
 * and the cell tapped before it goes back to normal.
 */
package com.i428.sylefen.view.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final GiftPickDialog dialog;

    GridItemClickListener(GiftPickDialog parent) {
        this.dialog = parent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (dialog.selectedView != null) {
            dialog.selectedView.setBackgroundResource(R.color.gift_cell_normal);
        }
        view.setBackgroundResource(R.color.gift_cell_selected);
        // The position is stored for the dialog to read.
        dialog.selectedIndex = position;
        dialog.selectedView = view;
    }
}
