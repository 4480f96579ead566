/*
 * Feeds the activity's whisperItems list to a list view, one row per entry, without keeping a copy
 * of its own. getView picks one of three row layouts from the entry's type. Types 0 and 1 are chat
 * rows, bound through activity.bindSeatView and then given name and message text. Type 2 is a gift
 * row with two avatars, an icon and a caption. Any other type gives back convertView as it was
 * passed in.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.AppConfig;
import com.i428.sylefen.model.ListEntry;
import com.i428.sylefen.view.online.AvatarImageView;

class GameListAdapter extends BaseAdapter {
	
	final ChengYuGameActivity activity;
    
    GameListAdapter(ChengYuGameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
        // Read live from the activity on each call, so the count follows whatever whisperItems
        // holds when the list view asks.
        return activity.whisperItems.size();
    }
    
	@Override
    public Object getItem(int position) {
        return activity.whisperItems.get(position);
    }
    
	@Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when entries are inserted or removed ahead
        // of a row.
        return position;
    }
    
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View layout;
        TextView txtName, txtTitle;
        if (position <= activity.whisperItems.size()) {
        	ListEntry item = activity.whisperItems.get(position);
        	if (item.type == 0) {
            	// A recycled view is reused only when its view id equals this layout's resource
            	// id; otherwise a fresh row is inflated. The cast requires the layout root to be a
            	// LinearLayout, or it throws ClassCastException.
            	if(convertView == null || convertView.getId() != R.layout.cell_chat_coming) {
            		layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_chat_coming, null);
            	} else {
            		layout = convertView;
            	}
            	
            	// bindSeatView fills the shared user fields first. Title and subtitle are then set on
            	// the same row.
            	activity.bindSeatView(layout, item.seat, item.level, item.avatar);
            	txtName = (TextView) layout.findViewById(R.id.chat_nick);
            	txtTitle = (TextView) layout.findViewById(R.id.chat_string);
                txtName.setText(item.title);
                txtTitle.setText(item.subtitle);
                return layout;
        	} else if (item.type == 1) {
            	if(convertView == null || convertView.getId() != R.layout.cell_chat_sending) {
            		layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_chat_sending, null);
            	} else {
            		layout = convertView;
            	}
            	
            	activity.bindSeatView(layout, item.seat, item.level, item.avatar);
            	txtName = (TextView) layout.findViewById(R.id.chat_nick);
                txtTitle = (TextView) layout.findViewById(R.id.chat_string);
                txtName.setText(item.title);
                txtTitle.setText(item.subtitle);
                return layout;
        	} else if (item.type == 2) {
        		if(convertView == null || convertView.getId() !=  R.layout.cell_chat_gift) {
            		layout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.cell_chat_gift, null);
            	} else {
            		layout = convertView;
            	}
            	
            	AvatarImageView aivLeft = (AvatarImageView)layout.findViewById(R.id.olp_avatar1);
            	aivLeft.loadImage(item.avatarLeft, false);
            	AvatarImageView aivRight = (AvatarImageView)layout.findViewById(R.id.olp_avatar2);
            	aivRight.loadImage(item.avatarRight, false);
            	
            	ImageView imgIcon = (ImageView)layout.findViewById(R.id.chat_gift_img);
            	// imageIndex must be a valid index into AppConfig.iconResIds, or this throws
            	// ArrayIndexOutOfBoundsException.
            	imgIcon.setImageResource(AppConfig.iconResIds[item.imageIndex]);
            	
            	TextView txtCaption = (TextView)layout.findViewById(R.id.chat_gift_msg);
            	// A null caption shows the plain gift text. Otherwise the caption is formatted
            	// into the gift message text.
            	if (item.caption == null) {
            		txtCaption.setText(activity.getString(R.string.game_gift_t3));
            	} else {
            		// The game_gift_msg string needs a format placeholder for the caption;
            		// String.format ignores extra arguments, so without one the caption is simply
            		// left out.
            		txtCaption.setText(String.format(activity.getString(R.string.game_gift_msg), item.caption));
            	}
            	return layout;
        	}
        	// unknown entry types hand back the recycled view unchanged
        	return convertView;
        }
        
        // Reached only when position is greater than the size of whisperItems.
        return null;
    }
}
