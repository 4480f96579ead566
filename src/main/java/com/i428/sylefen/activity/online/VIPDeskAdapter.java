package com.i428.sylefen.activity.online;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.i428.sylefen.model.SeatPlayer;
import com.i428.sylefen.view.online.AvatarImageView;

/**
 * Adapter over roomData seats. getItem always returns null, so rows are read through getSeatAt.
 */
class VIPDeskAdapter extends BaseAdapter {
  final VIPDeskActivity activity;
  private int barWidth = 0;

  public VIPDeskAdapter(VIPDeskActivity paramVIPDeskActivity, Context paramContext) {
    this.activity = paramVIPDeskActivity;
  }

  @Override
  public int getCount() {
    return this.activity.roomData.getSeatCount();
  }

  @Override
  public Object getItem(int paramInt) {
    return null;
  }

  @Override
  public long getItemId(int paramInt) {
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    // The row is inflated before the seat check, so a missing seat discards it and returns null.
    if (paramView == null)
      paramView = (LinearLayout)this.activity.getLayoutInflater().inflate(2130903165, null);
    SeatPlayer localSeatPlayer = this.activity.roomData.getSeatAt(paramInt);
    if (localSeatPlayer == null) {
      paramView = null;
      return paramView;
    }
    ((TextView)paramView.findViewById(2131296476)).setText(String.valueOf(localSeatPlayer.getId()));
    AvatarImageView localAvatarImageView = (AvatarImageView)paramView.findViewById(2131296668);
    if (localSeatPlayer.getImage() == null)
      localAvatarImageView.setImageResource(2130837572);
    else
      localAvatarImageView.loadImage(localSeatPlayer.getImage(), true);
    ((TextView)paramView.findViewById(2131296669)).setText(localSeatPlayer.getName());
    ((TextView)paramView.findViewById(2131296479)).setText(String.format("%d/%d", new Object[] { Integer.valueOf(localSeatPlayer.getScore()), Integer.valueOf(this.activity.roomData.deskPlayer) }));
    // INVISIBLE (4) keeps the icon's space, so rows stay aligned.
    paramView.findViewById(2131296670).setVisibility(localSeatPlayer.isPass() ? 0 : 4);
    // level / 10 picks the badges. Below 10 shows neither; 10–19 shows only the first; 25 gives 2
    // and shows only the second; 35 gives 3 and shows both.
    int j = localSeatPlayer.level / 10;
    paramView.findViewById(2131296671).setVisibility((j != 1) && (j != 3) ? 4 : 0);
    paramView.findViewById(2131296672).setVisibility(j > 1 ? 0 : 4);
    TextView localTextView = (TextView)paramView.findViewById(2131296673);
    // A bonus of 0 or less hides the count.
    if (localSeatPlayer.bonus > 0) {
      localTextView.setVisibility(0);
      localTextView.setText(String.valueOf(localSeatPlayer.bonus));
    } else {
      localTextView.setVisibility(4);
    }
    if (localSeatPlayer.getScore() == 0) {
      paramView.findViewById(2131296478).setVisibility(4);
    } else {
      View localView1 = paramView.findViewById(2131296478);
      localView1.setVisibility(0);
      ViewGroup.LayoutParams localLayoutParams = localView1.getLayoutParams();
      // The bar's full width is read from desk_pnum's layout params once, as in DeskAdapter.
      if (this.barWidth == 0)
        this.barWidth = paramView.findViewById(2131296479).getLayoutParams().width;
      // The width scales with score over deskPlayer: barWidth 200, score 3 and deskPlayer 6 give
      // 100. Multiplying first keeps integer division from truncating the ratio to 0.
      localLayoutParams.width = (this.barWidth * localSeatPlayer.getScore() / this.activity.roomData.deskPlayer);
      localView1.setLayoutParams(localLayoutParams);
    }
    // A vote of 0 picks one label and background; any other vote picks the other pair.
    if (localSeatPlayer.getVote() == 0) {
      ((TextView)paramView.findViewById(2131296477)).setText(2131427609);
      paramView.setBackgroundResource(2130837605);
    } else {
      ((TextView)paramView.findViewById(2131296477)).setText(2131427588);
      paramView.setBackgroundResource(2130837604);
    }
    return paramView;
  }
}
