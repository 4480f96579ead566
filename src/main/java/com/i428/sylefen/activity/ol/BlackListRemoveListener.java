package com.i428.sylefen.activity.ol;

import com.i428.sylefen.core.client.IdRegistry;
import com.i428.sylefen.model.UserInfo;
import com.i428.sylefen.view.online.OptionListener;

/**
 * Removes the selected user by unregistering its desk id, then dropping it from users and
 * refreshing the list. The entry is read before removal because removal shifts later indexes.
 */
class BlackListRemoveListener implements OptionListener {
  final BlackListItemClickListener listener;

  BlackListRemoveListener(BlackListItemClickListener paramBlackListItemClickListener) {
    this.listener = paramBlackListItemClickListener;
  }

  @Override
  public void onOptionSelected(int paramInt) {
    UserInfo localUserInfo = (UserInfo)this.listener.activity.users.get(this.listener.activity.selectedIndex);
    IdRegistry.getInstance().remove(localUserInfo.getDeskId());
    this.listener.activity.users.remove(this.listener.activity.selectedIndex);
    this.listener.activity.adapter.notifyDataSetChanged();
  }
}
