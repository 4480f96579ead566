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
		return this.activity.players == null ? 0:this.activity.players.size();
	}

	@Override
	public Object getItem(int position) {
		return this.activity.players == null ? null:this.activity.players.get(position);
	}

	@Override
	public long getItemId(int position) {
		PlayerProfile profile = this.activity.players == null ? null:this.activity.players.get(position);
		return profile == null ? 0:profile.id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PlayerProfile profile = this.activity.players == null ? null:this.activity.players.get(position);
		if (profile == null)
			return null;
		if (convertView == null) {
			convertView = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.item_player, null);
		}
		((ImageView)convertView.findViewById(R.id.imgUser)).setImageBitmap(profile.getAvatar());
		((TextView)convertView.findViewById(R.id.txtName)).setText(profile.summary());
		if (this.activity.selected != null) {
			convertView.setBackgroundColor(this.activity.getResources().getColor(this.activity.selected[position] ? R.color.itemPlayerHighlight:R.color.itemPlayerBackground));
		}
		return convertView;
	}

}
