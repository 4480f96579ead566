/*
 * Lists the saved player profiles held by the activity, reading its profiles list and checked
 * flags on every call. The activity must therefore call notifyDataSetChanged after changing
 * either. A null list reads as empty.
 */
package com.sylefen.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.PlayerProfile;

class SavedPlayerAdapter extends BaseAdapter {

	final SavedPlayerActivity activity;

	public SavedPlayerAdapter(SavedPlayerActivity activity, Context context) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return this.activity.profiles == null ? 0:this.activity.profiles.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.profiles == null ? null:this.activity.profiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		PlayerProfile profile = this.activity.profiles == null ? null:(PlayerProfile)this.activity.profiles.get(position);
		// A null profile gets the id 0.
		return profile == null ? 0:profile.pid;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlayerProfile profile = this.activity.profiles == null ? null:(PlayerProfile)this.activity.profiles.get(position);
		if (profile == null)
			return null;
		// Recycled cells are reused as they are, and only their image, text and background are
		// overwritten.
		if (convertView == null) {
			convertView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.saved_player_cell, null);
		}
		((ImageView)convertView.findViewById(R.id.svc_image)).setImageBitmap(profile.getAvatar());
		((TextView)convertView.findViewById(R.id.svc_text)).setText(profile.summary());
		// Without a checked array, the background keeps whatever the inflated or recycled cell
		// had. With one, a checked position 2 gets the highlight color and an unchecked one gets
		// the normal color.
		if (this.activity.checked != null) {
			convertView.setBackgroundColor(this.activity.getResources().getColor(this.activity.checked[position] ? R.color.itemPlayerHighlight:R.color.itemPlayerBackground));
		}
		return convertView;
	}

}
