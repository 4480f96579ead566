/*
 * Drives one seat of a room layout. It finds the avatar, badge, mark, state and VIP views inside
 * the given root, sizes the VIP icon from the root's width, and attaches tap and long-press
 * listeners to the root. update fills the seat for a player and reset clears it. Both set
 * seatNumber, which the two listeners read at event time; when it is not positive, they do not
 * call the SeatListener. setState and setMarked switch the small icons between shown and gone.
 */
package com.i428.sylefen.view.online;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.client.ColorPalette;

/**
 * Binds one seat layout: the avatar, a seat number badge, the mark, state and VIP icons, and
 * forwarding of taps and long presses to a SeatListener.
 */
public class PlayerSeat {
    private RelativeLayout root;
    private AvatarImageView avatar;
    private ImageView vipIcon;
    private ImageView markIcon;
    private ImageView stateIcon;
    private TextView badge;
    private int position;
    /**
     * Set to zero by reset. A positive value marks an occupied seat and is the number that
     * SeatListener receives.
     */
    int seatNumber;
    SeatListener listener;
    private static String[] colors = new String[]{"dddddd", "aaaaaa", "ffaaee", "ff77ea", "ff40e0", "ff0bd4", "d400aa", "ffaaaa", "ff7777", "ff4040", "ff0b0b", "df0000", "ffdfaa", "ffd077", "ffb840", "ff900b", "d48000", "aaffaa", "77ff77", "28ff28", "00e000", "aad0ff", "77afff", "4080ff", "0b66ff", "0050d4", "d4b5f4", "bb86ee", "9f58d4", "8528e0", "681abb", "000000"};

    public PlayerSeat(RelativeLayout root, int position) {
        this.root = root;
        this.position = position;
        avatar = (AvatarImageView) root.findViewById(R.id.olp_avatar);
        badge = (TextView) root.findViewById(R.id.olp_sn);
        badge.setBackgroundResource(R.drawable.corner_level);
        // -1 is opaque white as an ARGB int.
        badge.setTextColor(-1);
        markIcon = (ImageView) root.findViewById(R.id.olp_ready);
        stateIcon = (ImageView) root.findViewById(R.id.olp_status);
        // Both listeners keep a reference to this seat and read listener and seatNumber on each
        // event, so neither needs to be set yet.
        this.root.setOnClickListener(new SeatClickListener(this));
        this.root.setOnLongClickListener(new SeatLongClickListener(this));
        this.vipIcon = (ImageView) root.findViewById(R.id.olp_vip);
        // Needs the root to have explicit layout params. The VIP icon spans the seat width and
        // is 28/130 of it high with integer division: width 130 gives 28, width 100 gives 21.
        int width = root.getLayoutParams().width;
        int height = (width * 28) / 130;
        ViewGroup.LayoutParams lp = vipIcon.getLayoutParams();
        lp.width = width;
        lp.height = height;
        vipIcon.setLayoutParams(lp);
    }

    /**
     * seatNumber 0 turns taps and long presses on the root into no-ops. The badge is made
     * invisible and keeps its space, while the three icons are removed from the layout.
     */
    public void reset() {
        seatNumber = 0;
        avatar.setImageResource(R.drawable.blank_avatar);
        badge.setVisibility(View.INVISIBLE);
        markIcon.setVisibility(View.GONE);
        stateIcon.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
    }

    /**
     * 0 hides the state icon, and 1 to 5 each show it with a different tag drawable. Any other
     * value leaves the icon as it is.
     */
    public void setState(int state) {
        switch (state) {
            case 0:
                if (stateIcon.getVisibility() == View.VISIBLE) {
                    stateIcon.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                if (stateIcon.getVisibility() == View.GONE) {
                    stateIcon.setVisibility(View.VISIBLE);
                }
                stateIcon.setImageResource(R.drawable.tag_people);
                return;
            case 2:
                if (stateIcon.getVisibility() == View.GONE) {
                    stateIcon.setVisibility(View.VISIBLE);
                }
                stateIcon.setImageResource(R.drawable.tag_spy);
                return;
            case 3:
                if (stateIcon.getVisibility() == View.GONE) {
                    stateIcon.setVisibility(View.VISIBLE);
                }
                stateIcon.setImageResource(R.drawable.tag_blank);
                return;
            case 4:
                if (stateIcon.getVisibility() == View.GONE) {
                    stateIcon.setVisibility(View.VISIBLE);
                }
                stateIcon.setImageResource(R.drawable.tag_leave);
                return;
            case 5:
                if (stateIcon.getVisibility() == View.GONE) {
                    stateIcon.setVisibility(View.VISIBLE);
                }
                stateIcon.setImageResource(R.drawable.tag_zhuchi);
                return;
            default:
                return;
        }
    }

    /**
     * Always clears the mark and state icons. The badge and VIP icon are set only when seatNumber
     * is positive; otherwise only the badge is hidden and the VIP icon keeps its state.
     */
    public void update(int seatNumber, int vip, int level, String avatarUrl) {
        this.seatNumber = seatNumber;
        // The avatar starts loading first, without forcing a refresh.
        avatar.loadImage(avatarUrl, false);
        if (markIcon.getVisibility() == View.VISIBLE) {
            markIcon.setVisibility(View.GONE);
        }
        if (stateIcon.getVisibility() == View.VISIBLE) {
            stateIcon.setVisibility(View.GONE);
        }
        if (seatNumber > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(seatNumber));
            if (vip > 0) {
                vipIcon.setVisibility(View.VISIBLE);
            } else {
                vipIcon.setVisibility(View.GONE);
            }
            ((GradientDrawable) badge.getBackground().mutate()).setColor(ColorPalette.getColor(level));
            return;
        }
        // When the seat number is zero or negative, the number badge is hidden but keeps its
        // space.
        badge.setVisibility(View.INVISIBLE);
    }

    public void setListener(SeatListener listener) {
        this.listener = listener;
    }

    public void setMarked(boolean marked) {
        if (marked) {
            if (markIcon.getVisibility() == View.GONE) {
                markIcon.setVisibility(View.VISIBLE);
            }
        } else if (markIcon.getVisibility() == View.VISIBLE) {
            markIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Applies to the whole seat root, so the avatar and every icon follow it.
     */
    public void setViewVisibility(int visibility) {
        root.setVisibility(visibility);
    }
}
