/*
 * Plays the app's audio: a looping background track, a short game-start effect from a SoundPool,
 * and one-off files by path. The enable flags are read from preferences when the single instance
 * is built. The pool and the music player are created lazily on first use. stopMusic releases the
 * music player, so the next playMusic builds a new one. filePlaying is shared with
 * MusicErrorListener, which clears it on error so a later playFile can run.
 */
package com.i428.sylefen.core;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.i428.sylefen.R;

public class SoundManager {
   private static SoundManager instance = null;
   private MediaPlayer bgMusicPlayer;
   private boolean musicStarted;
   private int cardSelectSoundId;
   private int battleLoseSoundId;
   private int battleWinSoundId;
   private int gameWinSoundId;
   private int gameStartSoundId;
   public boolean soundEnabled = Prefs.getInstance().getBoolean("spy_cf_sound");
   public boolean musicEnabled = Prefs.getInstance().getBoolean("spy_cf_music");
   public boolean vibrationEnabled = Prefs.getInstance().getBoolean("spy_cf_shock");
   private SoundPool soundPool;
   private MediaPlayer filePlayer;
   boolean filePlaying;

   public static SoundManager getInstance() {
      if(instance == null) {
         instance = new SoundManager();
      }

      return instance;
   }

   private void loadSounds() {
      SpyApplication application = SpyApplication.getInstance();
      // Allows up to five streams at once on the music stream. Each load returns the id that play
      // needs later, though playSound uses only the game-start one.
      this.soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 20);
      this.cardSelectSoundId = this.soundPool.load(application, R.raw.card_select, 1);
      this.battleLoseSoundId = this.soundPool.load(application, R.raw.cb_battlelose, 2);
      this.battleWinSoundId = this.soundPool.load(application, R.raw.cb_battlewin, 3);
      this.gameWinSoundId = this.soundPool.load(application, R.raw.gamewin, 4);
      this.gameStartSoundId = this.soundPool.load(application, R.raw.game_start, 5);
   }

   private void createMusicPlayer() {
      this.bgMusicPlayer = MediaPlayer.create(SpyApplication.getInstance(), R.raw.skycity);
      this.bgMusicPlayer.setOnPreparedListener(new MusicPreparedListener(this));
      this.bgMusicPlayer.setLooping(true);
      this.musicStarted = false;
   }

   /**
    * Ignored while filePlaying is true. One MediaPlayer is reused across calls, and any exception
    * is printed and swallowed, leaving filePlaying false.
    */
   public void playFile(String path) {
      try {
         if(!this.filePlaying) {
            if(this.filePlayer == null) {
               this.filePlayer = new MediaPlayer();
               this.filePlayer.setOnErrorListener(new MusicErrorListener(this));
               this.filePlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            }

            this.filePlayer.setDataSource(path);
            this.filePlayer.prepare();
            this.filePlayer.start();
            this.filePlaying = true;
         }
      } catch (Exception e) {
         e.printStackTrace();
         return;
      }

   }

   public void playMusic() {
      if(this.musicEnabled) {
         if(this.bgMusicPlayer == null) {
            this.createMusicPlayer();
         }

         // musicStarted stops repeated calls from restarting the track; it stays true until
         // stopMusic.
         if(!this.musicStarted) {
            if(!this.bgMusicPlayer.isPlaying()) {
               this.bgMusicPlayer.start();
            }

            this.musicStarted = true;
         }
      }

   }

   public void stopMusic() {
      // Releases the player and drops the reference, since a released MediaPlayer cannot be
      // reused; a later playMusic then creates a fresh one.
      if(this.bgMusicPlayer != null && this.musicStarted) {
         if(this.bgMusicPlayer.isPlaying()) {
            this.bgMusicPlayer.stop();
         }

         this.bgMusicPlayer.release();
         this.bgMusicPlayer = null;
         this.musicStarted = false;
      }

   }

   public void playSound() {
      if(this.soundEnabled) {
         if(this.soundPool == null) {
            this.loadSounds();
         }

         this.soundPool.play(this.gameStartSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
      }

   }
}
