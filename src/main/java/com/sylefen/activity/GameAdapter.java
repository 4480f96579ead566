/*
 * Supplies the game grid's cells from the activity's shared game and player-view state, and shows
 * no cells until the activity's started flag is set. Each position maps to a prebuilt player view,
 * either directly or through the game's assigned index. When no player view matches, it falls back
 * to a recycled or freshly inflated card image.
 */
package com.sylefen.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.i428.sylefen.R;
import com.i428.sylefen.view.PlayerItemHolder;

class GameAdapter extends BaseAdapter {

	final GameActivity activity;

	GameAdapter(GameActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count is zero before the start, so the grid draws no cells and does not call getView
		// early.
		return this.activity.started ? this.activity.game.playerCount : 0;
	}

	@Override
	public Object getItem(int position) {
		// This returns null instead of throwing when the grid has more cells than the player list,
		// because the count comes from playerCount and not from the list size.
		return position < this.activity.game.getPlayers().size() ? this.activity.game.getPlayers().get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View retView = null;
		if (position > this.activity.game.playerCount) {
			retView = null;
		} else if (this.activity.game.getWordAssignMode() == 2) {
			// In word assign mode 2 the position itself indexes playerViews, with no
			// assigned-index lookup. For example, position 3 with five views returns the root of
			// view 3.
			if (position < this.activity.playerViews.size())
				retView = ((PlayerItemHolder) this.activity.playerViews.get(position)).getRootView();
			else if (convertView != null && (convertView instanceof ImageView))
				retView = convertView;
			else
				retView = (ImageView)this.activity.getLayoutInflater().inflate(R.layout.card_image_view, null);
		} else if (this.activity.game.phase == 1) {
			// a negative index means the seat has no player view; show a placeholder card
			if (this.activity.game.getAssignedIndex(position) < 0) {
				// A recycled view is reused only if it is an ImageView, so a player's root view is
				// never taken over as a placeholder.
				if (convertView != null && (convertView instanceof ImageView))
					retView = convertView;
				else
					retView = (ImageView)this.activity.getLayoutInflater().inflate(R.layout.card_image_view, null);
			} else if (this.activity.game.getAssignedIndex(position) < this.activity.playerViews.size()) {
				retView = ((PlayerItemHolder) this.activity.playerViews.get(this.activity.game.getAssignedIndex(position))).getRootView();
			} else if (convertView != null && (convertView instanceof ImageView)) {
				retView = convertView;
			} else {
				retView = (ImageView)this.activity.getLayoutInflater().inflate(R.layout.card_image_view, null);
			}
		} else if (this.activity.game.getAssignedIndex(position) >= 0 && this.activity.game.getAssignedIndex(position) < this.activity.playerViews.size()) {
			retView = ((PlayerItemHolder) this.activity.playerViews.get(this.activity.game.getAssignedIndex(position))).getRootView();
		} else if (convertView != null && (convertView instanceof ImageView)) {
			retView = convertView;
		} else {
			retView = (ImageView)this.activity.getLayoutInflater().inflate(R.layout.card_image_view, null);
		}
		return retView;
	}

}
