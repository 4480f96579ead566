package com.i428.sylefen.activity.online;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i428.sylefen.model.GameRoom;

/**
 * Adapter over RoomActivity.rooms. A position past the end gives a null item, id 0 and a null
 * view.
 */
class RoomAdapter extends BaseAdapter {
  final RoomActivity activity;

  public RoomAdapter(RoomActivity paramRoomActivity, Context paramContext) {
    this.activity = paramRoomActivity;
  }

  @Override
  public int getCount() {
    return this.activity.rooms.size();
  }

  @Override
  public Object getItem(int paramInt) {
    if (paramInt >= this.activity.rooms.size())
      return null;
    return this.activity.rooms.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt) {
    if (paramInt >= this.activity.rooms.size())
      return 0L;
    // Ids are room ids, not positions.
    return ((GameRoom)this.activity.rooms.get(paramInt)).roomId;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    GameRoom localGameRoom = (GameRoom)getItem(paramInt);
    if (localGameRoom == null) {
      paramView = null;
      return paramView;
    }
    // Any recycled view is reused, since there is only one row layout.
    if (paramView == null)
      paramView = (RelativeLayout)this.activity.getLayoutInflater().inflate(2130903129, null);
    ((TextView)paramView.findViewById(2131296555)).setText(localGameRoom.name);
    TextView localTextView = (TextView)paramView.findViewById(2131296556);
    // The threshold uses integer division. With maxNum 10 it is 3, so 0 to 2 players are green; a
    // maxNum below 3 gives 0, so never green.
    if (localGameRoom.curNum < localGameRoom.maxNum / 3) {
      localTextView.setTextColor(Color.rgb(0, 255, 0));
      localTextView.setText(2131427757);
    } else if (localGameRoom.curNum < localGameRoom.maxNum * 2 / 3) {
      localTextView.setTextColor(Color.rgb(255, 255, 0));
      localTextView.setText(2131427758);
    } else {
      localTextView.setTextColor(Color.rgb(255, 0, 0));
      localTextView.setText(2131427759);
    }
    ((TextView)paramView.findViewById(2131296557)).setText(localGameRoom.roleConfig);
    return paramView;
  }
}
