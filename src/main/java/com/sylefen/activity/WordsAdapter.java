package com.sylefen.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.WordEntry;

/**
 * Rows of the private word list: one word pair per row, highlighted while it is selected.
 */
class WordsAdapter extends BaseAdapter {

	final PriWordsActivity activity;

	WordsAdapter(PriWordsActivity activity, Context context) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.words == null ? 0 : this.activity.words.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.words == null ? null : this.activity.words.get(position);
	}

	@Override
	public long getItemId(int position) {
		WordEntry setting = (WordEntry) getItem(position);
		return setting == null ? 0 : setting.wid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WordEntry setting = (WordEntry) getItem(position);
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.priv_word_cell, null);
		}
		// Pairs are stored as "a:b"; a single word has no colon.
		((TextView) convertView.findViewById(R.id.priv_word_cell)).setText(
				setting.word == null ? "" : setting.word.replace(":", " / "));
		convertView.setBackgroundColor(this.activity.getResources().getColor(
				this.activity.selected.contains(setting) ? R.color.itemPlayerHighlight : R.color.itemPlayerBackground));
		return convertView;
	}
}
