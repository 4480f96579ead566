package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.model.GameRoom;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
  final RoomActivity activity;

  RoomItemClickListener(RoomActivity paramRoomActivity) {
    this.activity = paramRoomActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    GameRoom localGameRoom = (GameRoom)this.activity.rooms.get(paramInt);
    // A null entry in rooms ignores the click.
    if (localGameRoom != null) {
      // Both checks require the player's value to be strictly above the room's. Equal is refused:
      // 100 credit cannot enter a room needing 100.
      if (this.activity.gameNetwork.loginHelper.credit <= localGameRoom.credit) {
        this.activity.showShortToast(String.format(this.activity.getString(2131427748), new Object[] { Integer.valueOf(localGameRoom.credit) }));
        return;
      }
      if (this.activity.gameNetwork.loginHelper.gold <= localGameRoom.gold) {
        this.activity.showShortToast(String.format(this.activity.getString(2131427752), new Object[] { Integer.valueOf(localGameRoom.gold) }));
        return;
      }
      // currentRoom is set before join request 13 is sent, which carries only the room id as JSON,
      // e.g. {"roomid":5}.
      this.activity.gameNetwork.currentRoom = localGameRoom;
      this.activity.showShortToast(2131427749);
      this.activity.gameNetwork.sendMessage(13, "{\"roomid\":" + localGameRoom.roomId + "}");
    }
  }
}
