/*
 * Keeps the in-memory roster of player profiles, mirrors it to a JSON file and passes stat and
 * identity changes on to SpyDatabase. Every insertion path (addRecord, addBlankRecords,
 * mergeRecords and loading) takes a serialNumber from nextPid and then calls insertSorted. That
 * keeps the list ordered, so nextPid can find the first gap. totalCount and activeCount are moved
 * step by step by insertSorted, setRecordType, removeRecord and clearRecords rather than
 * recomputed. persist rewrites the whole file and is called by most changes, but addBlankRecords,
 * setRecordType and addScore leave the file as it was.
 */
package com.i428.sylefen.core;

import android.graphics.Bitmap;
import android.util.Log;

import com.i428.sylefen.model.PlayerProfile;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton list of profiles kept in ascending serialNumber order. It is written to templayer.txt as
 * JSON, and building it loads that file.
 */
public class PlayerRecords {
   private static PlayerRecords instance = null;
   /**
    * Database behind savePlayer, updatePlayer, updatePlayerLast, listPlayers and deletePlayer;
    * file reads and writes go through SpyApplication instead.
    */
   private SpyDatabase store = SpyDatabase.getInstance();
   public List records = new ArrayList();
   public int totalCount = 0;
   public int activeCount = 0;
   /**
    * Makes loadFromFile run at most once per instance, even when it finds nothing to load.
    */
   boolean loaded = false;
   /**
    * Set to true after a successful load, after a merge and after a removal.
    */
   public boolean needsSave = false;

   public PlayerRecords() {
      this.loadFromFile();
   }

   // crops the centre to the target aspect ratio, then scales to the target size
   private Bitmap cropAndScale(Bitmap source, int targetWidth, int targetHeight) {
      // Example: a 400×300 source with a 200×200 target is wider than the target ratio. That gives
      // cropWidth 300 and cropX 50, and the 300×300 centre is then scaled down to 200×200. In the
      // taller case, height is reused to hold the crop height. The result is null if the crop runs
      // out of memory.
      int width = source.getWidth();
      int height = source.getHeight();
      int cropWidth;
      int cropX;
      int cropY;
      if(1.0D * width / height > 1.0D * targetWidth / targetHeight) {
         cropWidth = (int)Math.floor(height * (1.0D * targetWidth / targetHeight));
         cropX = (width - cropWidth) / 2;
         cropY = 0;
      } else {
         int cropHeight = (int)Math.floor(width / (1.0D * targetWidth / targetHeight));
         cropY = (height - cropHeight) / 2;
         cropX = 0;
         height = cropHeight;
         cropWidth = width;
      }

      Bitmap cropped;
      try {
         cropped = Bitmap.createBitmap(source, cropX, cropY, cropWidth, height);
      } catch (OutOfMemoryError e) {
         return null;
      }

      return Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, false);
   }

   public static synchronized PlayerRecords getInstance() {
      if(instance == null) {
         instance = new PlayerRecords();
      }

      return instance;
   }

   /**
    * Inserts before the first larger serialNumber, so equal keys keep their arrival order. Both
    * counters go up whatever the profile's mode.
    */
   private void insertSorted(PlayerProfile profile) {
      boolean inserted = false;
      int index = 0;

      Iterator iterator = this.records.iterator();
      while(iterator.hasNext()) {
         PlayerProfile existing = (PlayerProfile)iterator.next();
         if(profile.serialNumber < existing.serialNumber) {
            this.records.add(index, profile);
            inserted = true;
            break;
         }
         index++;
      }

      if(!inserted) {
         this.records.add(profile);
      }
      ++this.totalCount;
      ++this.activeCount;
   }

   /**
    * An index at or past the end gives null; a negative index goes straight to List.get.
    */
   public PlayerProfile getRecord(int index) {
      PlayerProfile result;
      if(index >= this.records.size()) {
         result = null;
      } else {
         result = (PlayerProfile)this.records.get(index);
      }

      return result;
   }

   /**
    * Builds a profile with mode 0 and type 0. The name is trimmed and its CR and LF characters
    * removed; a blank or null name leaves profile.name unset. An avatar, if given, is cropped to
    * 200×200, saved through SpyApplication and kept on the profile.
    */
   public PlayerProfile addRecord(String name, Bitmap avatar) {
      PlayerProfile profile = new PlayerProfile();
      profile.mode = 0;
      if(name == null || name.trim().length() <= 0) {
         name = null;
      } else {
         profile.name = name.trim();
         profile.name = profile.name.replace("\r", "");
         profile.name = profile.name.replace("\n", "");
      }

      profile.type = 0;
      if(avatar != null) {
         if(Prefs.getInstance().getBoolean("spy_cf_save_image")) {
            ;
         }

         avatar = this.cropAndScale(avatar, 200, 200);
         profile.avatarPath = SpyApplication.getInstance().saveBitmap(avatar);
         profile.setAvatarBitmap(avatar);
      }

      // Only a profile with a name or an avatar gets a database row; a bare profile still joins
      // the roster and the file.
      if(name != null || avatar != null) {
         this.store.savePlayer(profile);
      }

      profile.serialNumber = this.nextPid();
      if(profile.serialNumber > 0) {
         this.insertSorted(profile);
         this.persist();
      }

      return profile;
   }

   /**
    * Here activeCount counts mode-0 profiles. Leaving mode 0 lowers it, entering mode 0 raises it,
    * and a switch between two non-zero modes leaves it alone. The file is not rewritten by this
    * method.
    */
   public void setRecordType(int index, int mode) {
      PlayerProfile profile = (PlayerProfile)this.records.get(index);
      if(mode != profile.mode) {
         if(profile.mode == 0) {
            --this.activeCount;
         } else if(mode == 0) {
            ++this.activeCount;
         }

         profile.setMode(mode);
      }

   }

   /**
    * stats holds one pair per role: the even index counts rounds won (points above 0) and the odd
    * index counts rounds played. The pairs are 0–1 for role 0, 2–3 for role 1 and 4–5 for role 2.
    * Example: role 1 with 3 points adds 3 to score and 1 each to stats[2] and stats[3]. Any other
    * role changes only the score. Only a profile with a positive pid is written to the database.
    */
   public void addScore(PlayerProfile profile, int role, int points) {
      if(profile != null) {
         profile.score += points;
         if(points > 0) {
            if(role == 0) {
               profile.stats[0]++;
            } else if(role == 1) {
               profile.stats[2]++;
            } else if(role == 2) {
               profile.stats[4]++;
            }
         }

         if(role == 0) {
            profile.stats[1]++;
         } else if(role == 1) {
            profile.stats[3]++;
         } else if(role == 2) {
            profile.stats[5]++;
         }

         if(profile.pid > 0) {
            this.store.updatePlayer(profile);
         }
      }

   }

   /**
    * Skips any incoming profile whose positive pid matches a record already here. Others are
    * stamped with the current time and given the next free serialNumber, and those with pid <= 0 are
    * always added. Persists even when nothing was added.
    */
   public void mergeRecords(List incoming) {
      if(incoming != null) {
         // One timestamp per call marks every profile added in this merge.
         String now = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());
         Iterator incomingIterator = incoming.iterator();

         while(incomingIterator.hasNext()) {
            PlayerProfile candidate = (PlayerProfile)incomingIterator.next();
            Iterator existingIterator = this.records.iterator();

            // The inner loop only looks for a matching positive pid. continue moves on to the next
            // existing record, and the trailing break ends the search after one decision.
            while(true) {
               boolean found;
               if(existingIterator.hasNext()) {
                  PlayerProfile existing = (PlayerProfile)existingIterator.next();
                  if(existing.pid <= 0 || existing.pid != candidate.pid) {
                     continue;
                  }

                  found = true;
               } else {
                  found = false;
               }

               if(!found) {
                  candidate.lastGame = now;
                  if(candidate.pid > 0) {
                     // Only profiles backed by the database get their last-played time stored
                     // there.
                     this.store.updatePlayerLast(now, candidate.pid);
                  }

                  candidate.serialNumber = this.nextPid();
                  this.insertSorted(candidate);
               }
               break;
            }
         }

         this.needsSave = true;
         this.persist();
      }

   }

   public List getStoredRecords() {
      return this.store.listPlayers();
   }

   /**
    * Deletes only the database row; the in-memory roster and the file are left untouched.
    */
   public void removeStored(int id) {
      this.store.deletePlayer(id);
   }

   // first free slot number after the consecutive ones in use
   public int nextPid() {
      // Relies on sorted order. For example, serialNumber 1, 2, 3, 5 gives 4, and an empty list gives
      // 1.
      int last = 0;
      Iterator iterator = this.records.iterator();

      while(iterator.hasNext()) {
         PlayerProfile profile = (PlayerProfile)iterator.next();
         if(profile.serialNumber - last > 1) {
            break;
         }

         last = profile.serialNumber;
      }

      return last + 1;
   }

   /**
    * Fills the roster with placeholder profiles (type 1, default nickname, mode 0) that this
    * method neither saves to the database nor persists.
    */
   public void addBlankRecords(int count) {
      for(int i = 0; i < count; ++i) {
         PlayerProfile profile = new PlayerProfile();
         profile.type = 1;
         profile.serialNumber = this.nextPid();
         if(profile.serialNumber < 0) {
            break;
         }

         profile.name = Defaults.nickname;
         profile.mode = 0;
         this.insertSorted(profile);
      }

   }

   /**
    * The file is rewritten as an empty JSON array.
    */
   public void clearRecords() {
      this.records.clear();
      this.totalCount = 0;
      this.activeCount = 0;
      this.persist();
   }

   /**
    * The counters are adjusted from the record's mode before it is removed; the index must be
    * valid for List.get.
    */
   public void removeRecord(int index) {
      if(((PlayerProfile)this.records.get(index)).mode == 0) {
         --this.activeCount;
      }

      --this.totalCount;
      this.records.remove(index);
      this.needsSave = true;
      this.persist();
   }

   /**
    * The JSON is built by hand, and its field names must match loadFromFile: pid and type keep
    * their names, credit is score, score is the six stats. A null name is written as an empty
    * string.
    */
   public void persist() {
      // Null entries are skipped, and the first flag puts commas only between objects, so two
      // profiles give [{...},{...}].
      StringBuilder builder = new StringBuilder();
      builder.append("[");
      boolean first = true;
      Iterator iterator = this.records.iterator();

      while(iterator.hasNext()) {
         PlayerProfile profile = (PlayerProfile)iterator.next();
         if(profile != null) {
            if(first) {
               first = false;
            } else {
               builder.append(",");
            }

            // JSONObject.quote adds the surrounding quotes and escapes the nickname.
            builder.append(String.format("{\"pid\":%d,\"type\":%d,\"nick\":%s,", new Object[]{Integer.valueOf(profile.pid), Integer.valueOf(profile.type), JSONObject.quote(profile.name == null?"":profile.name)}));
            if(profile.avatarPath != null) {
               builder.append("\"image\":\"" + profile.avatarPath + "\",");
            }

            builder.append(String.format("\"credit\":%d,\"score\":[%d,%d,%d,%d,%d,%d]}", new Object[]{Integer.valueOf(profile.score), Integer.valueOf(profile.stats[0]), Integer.valueOf(profile.stats[1]), Integer.valueOf(profile.stats[2]), Integer.valueOf(profile.stats[3]), Integer.valueOf(profile.stats[4]), Integer.valueOf(profile.stats[5])}));
         }
      }

      builder.append("]");
      SpyApplication.getInstance().writeFile(builder.toString(), "templayer.txt");
   }

   public void loadFromFile() {
      // Runs only on the first call and only into an empty roster. A missing file, or content that
      // is not a JSON array, leaves the roster empty and raises no error.
      if(!this.loaded) {
         this.loaded = true;
         if(this.records.size() <= 0) {
            String content = SpyApplication.getInstance().readFile("templayer.txt");
            if(content != null) {
               JSONArray array;
               try {
                  array = new JSONArray(content);
                  if(array == null) {
                     return;
                  }
               } catch (JSONException e) {
                  return;
               }

               String now = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date());

               for(int i = 0; i < array.length(); ++i) {
                  try {
                     JSONObject item = array.getJSONObject(i);
                     PlayerProfile profile = new PlayerProfile();
                     profile.pid = item.getInt("pid");
                     if(profile.pid > 0) {
                        // Each stored positive pid refreshes that player's last-played time in the
                        // database.
                        this.store.updatePlayerLast(now, profile.pid);
                     }

                     // Missing fields fall back to defaults: type 0, the default nickname, no
                     // image, score 0 and all-zero stats.
                     if(item.has("type")) {
                        profile.type = item.getInt("type");
                     } else {
                        profile.type = 0;
                     }

                     if(item.has("nick")) {
                        profile.name = item.getString("nick");
                     } else {
                        profile.name = Defaults.nickname;
                     }

                     if(item.has("image")) {
                        profile.avatarPath = item.getString("image");
                     } else {
                        profile.avatarPath = null;
                     }

                     if(item.has("credit")) {
                        profile.score = item.getInt("credit");
                     } else {
                        profile.score = 0;
                     }

                     JSONArray scoreArray;
                     if(item.has("score")) {
                        scoreArray = item.getJSONArray("score");
                     } else {
                        scoreArray = null;
                     }

                     // The stats are copied by position into a fresh six-slot array.
                     int[] stats = new int[]{0, 0, 0, 0, 0, 0};
                     if(scoreArray != null) {
                        int source = 0;
                        int target = 0;
                        while(source < scoreArray.length()) {
                           stats[target] = scoreArray.getInt(source);
                           ++source;
                           ++target;
                        }
                     }

                     profile.stats = stats;
                     // serialNumber is not stored and is handed out again on load, so records are
                     // numbered from 1 upward in file order.
                     profile.serialNumber = this.nextPid();
                     this.insertSorted(profile);
                  } catch (JSONException e) {
                     Log.e(null, e.toString());
                  }
               }

               this.needsSave = true;
            }
         }
      }

   }
}
