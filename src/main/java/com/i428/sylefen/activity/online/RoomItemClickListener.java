/*
 * Tries to enter the tapped room. It checks the player's credit and gold against the room's entry
 * values and toasts the first one that falls short; otherwise it records the room and sends the
 * join request through gameNetwork.
 */
package com.i428.sylefen.activity.online;

import android.view.View;
import android.widget.AdapterView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.GameRoom;

class RoomItemClickListener implements AdapterView.OnItemClickListener {
  final RoomActivity activity;

  RoomItemClickListener(RoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes rooms directly, matching RoomAdapter's row order; a position past the
    // end throws.
    GameRoom room = (GameRoom)this.activity.rooms.get(position);
    // A null entry in rooms ignores the click.
    if (room != null) {
      // Both checks require the player's value to be strictly above the room's. Equal is refused:
      // 100 credit cannot enter a room needing 100.
      if (this.activity.gameNetwork.selfPlayer.credit <= room.credit) {
        this.activity.showShortToast(String.format(this.activity.getString(R.string.room_credit_fail), new Object[] { Integer.valueOf(room.credit) }));
        return;
      }
      // Gold is checked only after credit passes, so a player short of both sees only the credit
      // toast.
      if (this.activity.gameNetwork.selfPlayer.gold <= room.gold) {
        this.activity.showShortToast(String.format(this.activity.getString(R.string.room_gold_fail), new Object[] { Integer.valueOf(room.gold) }));
        return;
      }
      // currentRoom is set before join request 13 is sent, which carries only the room id as JSON,
      // e.g. {"roomid":5}.
      this.activity.gameNetwork.currentRoom = room;
      this.activity.showShortToast(R.string.room_enter_ing);
      this.activity.gameNetwork.sendMessage(13, "{\"roomid\":" + room.roomId + "}");
    }
  }
}
