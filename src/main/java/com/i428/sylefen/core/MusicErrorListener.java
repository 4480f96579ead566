/*
 * Resets a file player that reported an error and clears SoundManager's filePlaying flag so
 * playFile can start another file; returning false leaves the error unhandled.
 */
package com.i428.sylefen.core;

import android.media.MediaPlayer;

class MusicErrorListener implements MediaPlayer.OnErrorListener {
   final SoundManager owner;

   MusicErrorListener(SoundManager owner) {
      this.owner = owner;
   }

   @Override
   public boolean onError(MediaPlayer player, int what, int extra) {
      player.reset();
      this.owner.filePlaying = false;
      return false;
   }
}
