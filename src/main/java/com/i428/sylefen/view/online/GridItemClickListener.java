package com.i428.sylefen.view.online;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SeatPickDialog dialog;

    GridItemClickListener(SeatPickDialog parent) {
        this.dialog = parent;
    }

    /**
     * Keeps a single cell highlighted by resetting the previous cell before marking the new one.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // background resources for the unselected and the selected cell
        if (dialog.selectedView != null) {
            dialog.selectedView.setBackgroundResource(2131165209);
        }
        view.setBackgroundResource(2131165210);
        dialog.selectedIndex = position;
        dialog.selectedView = view;
    }
}
