/*
 * Acts on a choice from the block-list row menu. The option index is ignored; the target is always
 * the row at selectedPosition, reached through the click listener's activity, so that position
 * must be set before the menu opens.
 */
package com.i428.sylefen.activity.online;

import com.i428.sylefen.core.client.BlackList;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.OptionListener;

/**
 * Removes the selected user by unregistering its uid, then dropping it from blackList and
 * refreshing the list. The entry is read before removal because removal shifts later indexes.
 */
class BlackListMenuListener implements OptionListener {
  final BlackListItemClickListener listener;

  BlackListMenuListener(BlackListItemClickListener listener) {
    this.listener = listener;
  }

  @Override
  public void onOptionSelected(int index) {
    UserInfo user = (UserInfo)this.listener.activity.blackList.get(this.listener.activity.selectedPosition);
    BlackList.getInstance().remove(user.getUid());
    this.listener.activity.blackList.remove(this.listener.activity.selectedPosition);
    // Without this the list keeps drawing the removed row.
    this.listener.activity.adapter.notifyDataSetChanged();
  }
}
