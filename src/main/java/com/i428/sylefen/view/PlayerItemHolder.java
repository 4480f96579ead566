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
 * Owns one inflated player_item row. It caches state, selection and number so repeat calls skip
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
    private int number;
    private int state;

    /**
     * number stays -1 until bind.
     */
    public PlayerItemHolder(int index) {
        this.index=index;
        this.state=0;
        this.number=-1;
        this.selected=false;
        this.rootView=SpyApplication.getInstance().inflateView(R.layout.player_item);
            
        this.numberView=(TextView)this.rootView.findViewById(R.id.IndexView);
        this.nameView=(TextView)this.rootView.findViewById(R.id.NameView);
        this.countView=(TextView)this.rootView.findViewById(R.id.ScoreView);
        this.avatarView=(ImageView)this.rootView.findViewById(R.id.AvatarView);
        this.stateIcon=(ImageView)this.rootView.findViewById(R.id.StateIcon);
        this.roleIcon=(ImageView)this.rootView.findViewById(R.id.RoleIcon);
    }
    
    public View getRootView() {
        return rootView;
    }

    /**
     * State 1 shows regretyes and 2 shows regretno. Any other value hides the icon. Repeating the
     * current state does nothing.
     */
    public void setState(int newState) {
        if (this.state!=newState) {
            this.state=newState;
            if (this.state==1) {
                this.stateIcon.setImageResource(R.drawable.regretyes);
                if (this.stateIcon.getVisibility()==View.GONE)
                    this.stateIcon.setVisibility(View.VISIBLE);
            }
            else if (this.state==2) {
                this.stateIcon.setImageResource(R.drawable.regretno);
                if (this.stateIcon.getVisibility()==View.GONE)
                    this.stateIcon.setVisibility(View.VISIBLE);
            }
            else {
                this.stateIcon.setVisibility(View.GONE);
            } 
        }
    }

    /**
     * profile must be non-null. A null or empty name shows as blank text.
     */
    public void bind(PlayerProfile profile) {
        this.itemData=profile;
        this.number=this.itemData.number;
        this.numberView.setText(String.valueOf(this.number));
        String name=this.itemData.name;
        if (name==null || name.isEmpty()) 
            name="";
        this.nameView.setText(name);
        avatarView.setImageBitmap(itemData.getAvatar());
        refreshCount();
    }

    /**
     * The number badge background must be a GradientDrawable. It uses #ef6642 when selected and
     * #00c0d0 otherwise.
     */
    public void setSelected(boolean newSelect) {
        if (this.selected!=newSelect) {
            this.selected=newSelect;
            GradientDrawable shape=(GradientDrawable)this.numberView.getBackground();
            if(this.selected) {
                shape.setColor(Color.parseColor("#ef6642"));
            }
            else {
                shape.setColor(Color.parseColor("#00c0d0"));
            }
        }
    }

    /**
     * A score of 0 shows empty text instead of "0". bind must have run first.
     */
    public void refreshCount() {
        if (itemData.score==0) {
            this.countView.setText("");
        } else {
            countView.setText(String.format("%d", itemData.score));
        }
    }

    /**
     * Roles 1 to 5 map to role images, not in numeric order. Any other value hides the icon.
     */
    public void setRole(int role) {
        int id=-1;
        switch (role) {
        case 1:
            id=R.drawable.role4;
            break;
        case 2:
            id=R.drawable.role1;
            break;
        case 3:
            id=R.drawable.role5;
            break;
        case 4:
            id=R.drawable.role2;
            break;
        case 5:
            id=R.drawable.role3;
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
     * Clears number, selection and icons. Name, avatar, score text and the cached state are kept,
     * so setState with the old value afterwards does nothing.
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
     * Sets the icon without touching the cached state. 0, 1 and 2 map to small3, small2 and
     * small1. Other values keep the current image but still show the icon.
     */
    public void setStateIcon(int stateIndex) {
        if (stateIndex==2) {
            this.stateIcon.setImageResource(R.drawable.small1);
        } else if (stateIndex==0) {
            this.stateIcon.setImageResource(R.drawable.small3);
        } else if (stateIndex==1) {
            this.stateIcon.setImageResource(R.drawable.small2);
        }
        if (this.stateIcon.getVisibility()==View.GONE)
            this.stateIcon.setVisibility(View.VISIBLE);   
    }
    
}
