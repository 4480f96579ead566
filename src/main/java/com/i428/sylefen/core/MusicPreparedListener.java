/*
 * Starts a MediaPlayer as soon as it finishes preparing; SoundManager attaches it to the
 * background music player.
 */
package com.i428.sylefen.core;

import android.media.MediaPlayer;

class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
   final SoundManager owner;

   MusicPreparedListener(SoundManager owner) {
      this.owner = owner;
   }

   @Override
   public void onPrepared(MediaPlayer player) {
      player.start();
   }
}
