/*
 * Feeds the category dialog's grid straight from the dialog's checkBoxes list, so the count, items
 * and views always follow that list and nothing is inflated here.
 */
package com.i428.sylefen.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Grid adapter of the category dialog: each cell is the dialog's own checkbox for that category,
 * so the checked state lives in the checkboxes the dialog reads on OK.
 */
class WordLibAdapter extends BaseAdapter {

	final WordLibDialog dialog;

	WordLibAdapter(WordLibDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public int getCount() {
		return this.dialog.checkBoxes.size();
	}

	@Override
	public Object getItem(int position) {
		return this.dialog.checkBoxes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each position always returns its own checkbox and a box keeps
		// its checked state while the grid scrolls.
		return (View) this.dialog.checkBoxes.get(position);
	}
}
