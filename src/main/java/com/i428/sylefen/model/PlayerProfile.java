/*
 * Describes one saved player and links it to a lazily built PlayerItemHolder view, keeping the
 * view's state in step with mode. Its stats array is read in win/count pairs to build a win-rate
 * text and a summary.
 */
package com.i428.sylefen.model;

import android.graphics.Bitmap;

import com.i428.sylefen.R;
import com.i428.sylefen.core.SpyApplication;
import com.i428.sylefen.view.PlayerItemHolder;

import java.util.Random;

public class PlayerProfile {

	public int pid = 0;
    public int type = 0;
    
    public String name = null;
    public String avatarPath = null;
    public int score = 0;
    public int mode = 0;

    public String lastGame = null;
    /**
     * Even indexes hold wins and odd indexes hold games played, so winRate sums indexes 0/2/4 over
     * 1/3/5.
     */
    public int[] stats = new int[6]; // peopleWin, peopleCount, spyWin, spyCount, blankWin, blankCount

    public int serialNumber;
    
    PlayerItemHolder itemHolder; // view
	
	public PlayerProfile() {
    	for(int i = 0; i < 6; ++i) stats[i] = 0;
    }
    
    /**
     * The holder is built and bound on first call, and the same one is returned afterwards.
     */
    public PlayerItemHolder getView() {
        if(itemHolder == null) {
        	itemHolder = new PlayerItemHolder(0);
        	itemHolder.bind(this);
        }
        return itemHolder;
    }

    public void setMode(int mode) {
    	this.mode = mode;
        // Before getView has run there is no holder, so only the field changes.
        if(itemHolder != null) itemHolder.setState(this.mode);
    }

    private Bitmap avatarBitmap;
    public void setAvatarBitmap(Bitmap avatarBitmap) {
    	this.avatarBitmap = avatarBitmap;
    }
    
    private static int[] avatarIds = {
    	R.drawable.avatar1,
    	R.drawable.avatar2,
    	R.drawable.avatar3,
    	R.drawable.avatar4,
    	R.drawable.avatar5,
    	R.drawable.avatar6,
    	R.drawable.avatar7,
    	R.drawable.avatar8
    };
    /**
     * The bitmap is read from avatarPath first. If that gives nothing, one of the eight built-in
     * avatars is chosen at random. The result is cached, so the random pick happens only once
     * unless setAvatarBitmap replaces it.
     */
    public Bitmap getAvatar() {
    	if(avatarBitmap == null && avatarPath != null) {
    		avatarBitmap = SpyApplication.getInstance().loadBitmapFile(avatarPath);
    	}
    	if(avatarBitmap == null) {
    		Random rand = new Random();
    		avatarBitmap = SpyApplication.getInstance().loadBitmapResource(avatarIds[rand.nextInt(8)]);
    	}
        return avatarBitmap;
    }
    
    /**
     * Integer division truncates, for example 3 wins in 7 games gives 300/7 = 42, shown as "42%".
     * Zero games returns "0%" rather than dividing.
     */
    public String winRate() {
        return (stats[1] + stats[3] + stats[5] == 0)? "0%" :
            String.format("%d%%", (stats[0] + stats[2] + stats[4]) * 100 / (stats[1] + stats[3] + stats[5]));
    }
    
    public String summary() {
        return String.format("昵称: %s\n积分: %d,  胜率: %s\n详细: 平民(%d/%d) 卧底(%d/%d) 白板(%d/%d)\n上次游戏: %s",
            name, score, winRate(), stats[0], stats[1], stats[2], stats[3], stats[4], stats[5], lastGame);
    }
}
