/*
 * When a MediaPlayer finishes, this callback clears the owning SoundManager's filePlaying flag and
 * then resets the player to idle, so the player needs a new data source before it can play again.
 */
package com.i428.sylefen.core;

import android.media.MediaPlayer;

/**
 * 播放完成事件
 */
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener{

	//--局部变量---------------------------------------------------------------------------
	
	final SoundManager owner; // 父对象
	
	//--构造方法---------------------------------------------------------------------------

	// 构造方法
	PlayerCompletionListener(final SoundManager manager){
		super();
		this.owner = manager;
	}
	
	//--过载的方法-------------------------------------------------------------------------
	
	@Override
	public void onCompletion(final MediaPlayer player) {
		owner.filePlaying = false; //标志文件播放结束,可以播放新文件
		player.reset(); //播放器复位
	}

}
