/*
 * Shows the desks of a VIP room, one row per seat in roomData. Each row has the desk number, the
 * owner's avatar and name, a player count with a bar scaled to it, lock and level badges, a bonus
 * count, and a waiting or started state. Each getView reads the seat fresh from roomData and sets
 * every field it draws, so a recycled row carries nothing over. The only state kept is barWidth,
 * measured once from the first row that has players.
 */
package com.i428.sylefen.activity.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.online.AvatarImageView;

/**
 * Adapter over roomData seats. getItem always returns null, so rows are read through getSeatAt.
 */
class VIPDeskAdapter extends BaseAdapter {
  final VIPDeskActivity activity;
  /**
   * Zero means not yet measured. It is filled from the first row with a nonzero score and then
   * kept for the adapter's life.
   */
  private int barWidth = 0;

  public VIPDeskAdapter(VIPDeskActivity activity, Context context) {
    this.activity = activity;
  }

  @Override
  public int getCount() {
    // The row count follows roomData's seat count, read live on each call.
    return this.activity.roomData.getSeatCount();
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    // Ids are positions; getSeatAt(position) is how a row maps back to its seat.
    return position;
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // The row is inflated before the seat check, so a missing seat discards it and returns null.
    if (view == null)
      view = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.vip_desk_cell, null);
    SeatPlayer desk = this.activity.roomData.getSeatAt(position);
    if (desk == null) {
      view = null;
      return view;
    }
    ((TextView)view.findViewById(R.id.desk_sn)).setText(String.valueOf(desk.getId()));
    AvatarImageView avatarView = (AvatarImageView)view.findViewById(R.id.vip_desk_avatar);
    // With no image, a fixed avatar drawable is shown; otherwise loadImage is called with true,
    // unlike the chat rows, which pass false.
    if (desk.getImage() == null)
      avatarView.setImageResource(R.drawable.avatar_ol);
    else
      avatarView.loadImage(desk.getImage(), true);
    ((TextView)view.findViewById(R.id.desk_ownernick)).setText(desk.getName());
    ((TextView)view.findViewById(R.id.desk_pnum)).setText(String.format("%d/%d", new Object[] { Integer.valueOf(desk.getScore()), Integer.valueOf(this.activity.roomData.deskPlayer) }));
    // INVISIBLE keeps the icon's space, so rows stay aligned.
    view.findViewById(R.id.icon_is_needpass).setVisibility(desk.isPass() ? View.VISIBLE : View.INVISIBLE);
    // level / 10 picks the badges. Below 10 shows neither; 10–19 shows only the first; 25 gives 2
    // and shows only the second; 35 gives 3 and shows both.
    int badges = desk.level / 10;
    // With badges 1 or 3 the first icon shows. From 2 up the second shows, so 4 or more shows only
    // the second.
    view.findViewById(R.id.icon_is_truthtext).setVisibility((badges != 1) && (badges != 3) ? View.INVISIBLE : View.VISIBLE);
    view.findViewById(R.id.icon_is_daretext).setVisibility(badges > 1 ? View.VISIBLE : View.INVISIBLE);
    TextView levelLimitView = (TextView)view.findViewById(R.id.desk_levellimit);
    // A bonus of 0 or less hides the count.
    if (desk.bonus > 0) {
      levelLimitView.setVisibility(View.VISIBLE);
      levelLimitView.setText(String.valueOf(desk.bonus));
    } else {
      levelLimitView.setVisibility(View.INVISIBLE);
    }
    // A score of 0 hides the bar rather than drawing it with zero width.
    if (desk.getScore() == 0) {
      view.findViewById(R.id.desk_bg).setVisibility(View.INVISIBLE);
    } else {
      View progressBar = view.findViewById(R.id.desk_bg);
      progressBar.setVisibility(View.VISIBLE);
      ViewGroup.LayoutParams params = progressBar.getLayoutParams();
      // The bar's full width is read from desk_pnum's layout params once, as in DeskAdapter.
      if (this.barWidth == 0)
        this.barWidth = view.findViewById(R.id.desk_pnum).getLayoutParams().width;
      // The width scales with score over deskPlayer: barWidth 200, score 3 and deskPlayer 6 give
      // 100. Multiplying first keeps integer division from truncating the ratio to 0.
      params.width = (this.barWidth * desk.getScore() / this.activity.roomData.deskPlayer);
      // Setting the params back is what makes the new width take effect.
      progressBar.setLayoutParams(params);
    }
    // A vote of 0 picks one label and background; any other vote picks the other pair.
    if (desk.getVote() == 0) {
      ((TextView)view.findViewById(R.id.desk_status)).setText(R.string.game_wait);
      view.setBackgroundResource(R.drawable.corner_desk_wait);
    } else {
      ((TextView)view.findViewById(R.id.desk_status)).setText(R.string.game_start);
      view.setBackgroundResource(R.drawable.corner_desk_start);
    }
    return view;
  }
}
