/*
 * Lists the game rooms held in RoomActivity.rooms, showing each room's name, a colored crowd label
 * and its role setup text. getView reads the room through getItem, so the bounds check there also
 * guards row building.
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.GameRoom;

/**
 * Adapter over RoomActivity.rooms. A position past the end gives a null item, id 0 and a null
 * view.
 */
class RoomAdapter extends BaseAdapter {
  final RoomActivity activity;

  public RoomAdapter(RoomActivity activity, Context context) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // The count reads rooms live; the list view must be notified when rooms changes.
    return this.activity.rooms.size();
  }

  @Override
  public Object getItem(int position) {
    if (position >= this.activity.rooms.size())
      return null;
    return this.activity.rooms.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Same bound as getItem, returning 0 where getItem returns null.
    if (position >= this.activity.rooms.size())
      return 0L;
    // Ids are room ids, not positions.
    return ((GameRoom)this.activity.rooms.get(position)).roomId;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    GameRoom room = (GameRoom)getItem(position);
    if (room == null) {
      view = null;
      return view;
    }
    // Any recycled view is reused, since there is only one row layout.
    if (view == null)
      view = (RelativeLayout)this.activity.getLayoutInflater().inflate(R.layout.room_cell, null);
    ((TextView)view.findViewById(R.id.room_name)).setText(room.name);
    // Each band sets both color and text on the same view, so a recycled row never keeps a stale
    // color.
    TextView countView = (TextView)view.findViewById(R.id.room_count);
    // The threshold uses integer division. With maxNum 10 it is 3, so 0 to 2 players are green; a
    // maxNum below 3 gives 0, so never green.
    if (room.curNum < room.maxNum / 3) {
      countView.setTextColor(Color.rgb(0, 255, 0));
      countView.setText(R.string.room_status_1);
    } else if (room.curNum < room.maxNum * 2 / 3) {
      countView.setTextColor(Color.rgb(255, 255, 0));
      countView.setText(R.string.room_status_2);
    } else {
      countView.setTextColor(Color.rgb(255, 0, 0));
      countView.setText(R.string.room_status_3);
    }
    ((TextView)view.findViewById(R.id.room_desc)).setText(room.roleConfig);
    return view;
  }
}
