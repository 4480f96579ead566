/*
 * Exposes PlayerInfoDialog's cardList to a grid. The count, items and views are read from that
 * list on every call.
 */
package com.i428.sylefen.view.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Shows the card views that PlayerInfoDialog.setCards collected; each card keeps its own view.
 */
class CardGridAdapter extends BaseAdapter {
    final PlayerInfoDialog dialog;

    CardGridAdapter(PlayerInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return dialog.cardList.size();
    }

    @Override
    public Object getItem(int position) {
        return dialog.cardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so the same card view object always comes back for a position.
        return dialog.cardList.get(position);
    }
}
