/*
 * Wraps one inflated player row and updates its number badge, name, avatar, score, status icon and
 * result stamp. bind fills the row from a PlayerProfile, after which refreshCount can re-read the
 * score. setState, setStateIcon, setSelected and setRole each change a single overlay, and reset
 * clears the badge colour and both icons so the row can be reused.
 */
package com.i428.sylefen.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.model.PlayerProfile;

/**
 * Owns one inflated view_player_info row. It caches state, selection and number so repeat calls skip
 * view updates.
 */
public class PlayerItemHolder {
    
    private int index;
    private View rootView;
    private TextView numberView;
    private ImageView avatarView;
    private boolean selected;
    private ImageView stateIcon;
    private ImageView roleIcon;
    private PlayerProfile itemData;
    private TextView nameView;
    private TextView countView;
    /**
     * -1 until bind stores the profile's serial number, and reset puts it back to -1.
     */
    private int number;
    /**
     * Cached status compared by setState, 0 at construction. setStateIcon changes the icon without
     * updating it.
     */
    private int state;

    public PlayerItemHolder(int index) {
        this.index=index;
        this.state=0;
        this.number=-1;
        this.selected=false;
        this.rootView=SpyApplication.getInstance().inflateView(R.layout.view_player_info);
            
        this.numberView=(TextView)this.rootView.findViewById(R.id.pv_sn);
        // mutate gives this badge its own drawable state, so the colour changes made in
        // setSelected and reset affect this row only and not other views built from the same
        // resource.
        this.numberView.getBackground().mutate();
        this.nameView=(TextView)this.rootView.findViewById(R.id.pv_nick);
        this.countView=(TextView)this.rootView.findViewById(R.id.pv_score);
        this.avatarView=(ImageView)this.rootView.findViewById(R.id.pv_image);
        this.stateIcon=(ImageView)this.rootView.findViewById(R.id.pv_status);
        this.roleIcon=(ImageView)this.rootView.findViewById(R.id.pv_result);
    }
    
    public View getRootView() {
        return rootView;
    }

    /**
     * State 1 shows tag_leave and 2 shows tag_zhuchi. Any other value hides the icon. Repeating the
     * current state does nothing.
     */
    public void setState(int newState) {
        if (this.state!=newState) {
            this.state=newState;
            if (this.state==1) {
                this.stateIcon.setImageResource(R.drawable.tag_leave);
                if (this.stateIcon.getVisibility()==View.GONE)
                    this.stateIcon.setVisibility(View.VISIBLE);
            }
            else if (this.state==2) {
                this.stateIcon.setImageResource(R.drawable.tag_zhuchi);
                if (this.stateIcon.getVisibility()==View.GONE)
                    this.stateIcon.setVisibility(View.VISIBLE);
            }
            else {
                this.stateIcon.setVisibility(View.GONE);
            } 
        }
    }

    /**
     * Requires a non-null profile. A null or empty name shows as empty text, and the score goes
     * through refreshCount, so a score of 0 leaves the score label blank.
     */
    public void bind(PlayerProfile profile) {
        this.itemData=profile;
        this.number=this.itemData.serialNumber;
        this.numberView.setText(String.valueOf(this.number));
        String name=this.itemData.name;
        if (name==null || name.isEmpty()) 
            name="";
        this.nameView.setText(name);
        avatarView.setImageBitmap(itemData.getAvatar());
        refreshCount();
    }

    public void setSelected(boolean newSelect) {
        if (this.selected!=newSelect) {
            this.selected=newSelect;
            // Repaints only on a real change: the badge is filled with #ef6642 when selected and
            // #00c0d0 when not, the same colour that reset restores.
            GradientDrawable shape=(GradientDrawable)this.numberView.getBackground();
            if(this.selected) {
                shape.setColor(Color.parseColor("#ef6642"));
            }
            else {
                shape.setColor(Color.parseColor("#00c0d0"));
            }
        }
    }

    public void refreshCount() {
        // Needs bind to have run first, since itemData is read here. Any non-zero score, including
        // a negative one, is shown as a decimal, so 12 shows "12".
        if (itemData.score==0) {
            this.countView.setText("");
        } else {
            countView.setText(String.format("%d", itemData.score));
        }
    }

    public void setRole(int role) {
        // Roles 1 to 5 each pick a stamp. Any other value, including 0, leaves id at -1 and hides
        // the stamp; 4, for example, shows stamp_win and makes the icon visible if it was gone.
        int id=-1;
        switch (role) {
        case 1:
            id=R.drawable.stamp_yuan;
            break;
        case 2:
            id=R.drawable.stamp_spy;
            break;
        case 3:
            id=R.drawable.stamp_blank;
            break;
        case 4:
            id=R.drawable.stamp_win;
            break;
        case 5:
            id=R.drawable.stamp_fail;
            break;
        }
        if (id<0) {
            if(this.roleIcon.getVisibility()!=View.GONE)
                this.roleIcon.setVisibility(View.GONE);
        }
        else {
            this.roleIcon.setImageResource(id);
            if(this.roleIcon.getVisibility()==View.GONE)
                this.roleIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the row to its unbound look: number -1, unselected badge colour, both icons gone.
     * itemData, the texts and the avatar stay as they are until the next bind.
     */
    public void reset() {
        this.number=-1;
        if(this.selected) {
            this.selected=false;
            GradientDrawable shape=(GradientDrawable)this.numberView.getBackground();
            shape.setColor(Color.parseColor("#00c0d0"));
        }
        if (this.stateIcon.getVisibility()!=View.GONE)
            this.stateIcon.setVisibility(View.GONE);
        if (this.roleIcon.getVisibility()!=View.GONE)
            this.roleIcon.setVisibility(View.GONE);
    }

    /**
     * Sets the icon without touching the cached state. 0, 1 and 2 map to tag_people, tag_spy and
     * tag_blank. Other values keep the current image but still show the icon.
     */
    public void setStateIcon(int stateIndex) {
        if (stateIndex==2) {
            this.stateIcon.setImageResource(R.drawable.tag_blank);
        } else if (stateIndex==0) {
            this.stateIcon.setImageResource(R.drawable.tag_people);
        } else if (stateIndex==1) {
            this.stateIcon.setImageResource(R.drawable.tag_spy);
        }
        if (this.stateIcon.getVisibility()==View.GONE)
            this.stateIcon.setVisibility(View.VISIBLE);   
    }
    
}
