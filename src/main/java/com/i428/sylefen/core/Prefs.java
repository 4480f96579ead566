/*
 * Reads and writes app settings through one SharedPreferences instance, which the core classes use
 * for keys such as the word assign mode, the game rule and the sound switches. Lists of integers
 * or strings are stored as a single string joined by "__" and split back on read. Blank parts are
 * dropped, and an empty result comes back as null.
 */
package com.i428.sylefen.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper over the SharedPreferences file "galbefen". Each write commits synchronously. Without
 * a prefs object, writes do nothing and reads return 0, false or null. getInstance here is not
 * synchronized.
 */
public class Prefs {
   private static Prefs instance = null;
   /**
    * Separator for the list helpers. String.split treats it as a regular expression, which here
    * matches the literal text.
    */
   private static String SEPARATOR = "__";
   private static String prefsName = "galbefen";
   private SharedPreferences prefs;

   /**
    * Opened in private mode, so only this app can read the file.
    */
   private Prefs(String name) {
      this.prefs = SpyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
   }

   public static Prefs getInstance() {
      if(instance == null) {
         instance = new Prefs(prefsName);
      }

      return instance;
   }

   public void removeKey(String key) {
      if(this.prefs != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.remove(key);
         editor.commit();
      }

   }

   public void putInt(String key, int value) {
      if(this.prefs != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putInt(key, value);
         editor.commit();
      }

   }

   /**
    * A null value removes the key, so getString then returns null rather than an old value.
    */
   public void putString(String key, String value) {
      if(this.prefs != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         if(value == null) {
            editor.remove(key);
         } else {
            editor.putString(key, value);
         }

         editor.commit();
      }

   }

   /**
    * A null or empty list writes nothing and leaves any earlier value in place. Example: [3, 7] is
    * stored as 3__7, and a single entry is stored without a separator.
    */
   public void putIntList(String key, List values) {
      if(this.prefs != null && values != null && values.size() != 0) {
         String joined;
         if(values.size() == 1) {
            joined = String.valueOf(((Integer)values.get(0)).intValue());
         } else {
            StringBuilder builder = new StringBuilder();

            for(int i = 0; i < values.size(); ++i) {
               if(i > 0) {
                  builder.append(SEPARATOR);
               }

               builder.append(String.valueOf(((Integer)values.get(i)).intValue()));
            }

            joined = builder.toString();
         }

         this.putString(key, joined);
      }

   }

   public void putBoolean(String key, boolean value) {
      if(this.prefs != null) {
         SharedPreferences.Editor editor = this.prefs.edit();
         editor.putBoolean(key, value);
         editor.commit();
      }

   }

   /**
    * Reverses putIntList, so 3__7 gives [3, 7]. Blank parts are skipped, and if none remain the
    * result is null, the same as for a missing key.
    */
   public List getIntList(String key) {
      List result = null;
      String joined = this.getString(key);
      if(joined == null) {
         result = null;
      } else {
         String[] parts = joined.split(SEPARATOR);
         ArrayList values = new ArrayList();

         for(int i = 0; i < parts.length; ++i) {
            if(parts[i].trim().length() >= 1) {
               values.add(Integer.valueOf(parts[i]));
            }
         }

         if(values.size() == 0) {
            result = null;
         } else {
            result = values;
         }
      }

      return result;
   }

   public List getStringList(String key) {
      List result = null;
      String joined = this.getString(key);
      if(joined == null) {
         result = null;
      } else {
         String[] parts = joined.split(SEPARATOR);
         ArrayList values = new ArrayList();

         for(int i = 0; i < parts.length; ++i) {
            if(parts[i] != null && parts[i].trim().length() >= 1) {
               values.add(parts[i]);
            }
         }

         if(values.size() == 0) {
            result = null;
         } else {
            result = values;
         }
      }

      return result;
   }

   public boolean getBoolean(String key) {
      boolean result;
      if(this.prefs != null) {
         result = this.prefs.getBoolean(key, false);
      } else {
         result = false;
      }

      return result;
   }

   /**
    * A key that was never written reads as 0, which is how the game rule and the word assign mode
    * start until something is stored.
    */
   public int getInt(String key) {
      int result;
      if(this.prefs != null) {
         result = this.prefs.getInt(key, 0);
      } else {
         result = 0;
      }

      return result;
   }

   public String getString(String key) {
      String result;
      if(this.prefs != null) {
         result = this.prefs.getString(key, null);
      } else {
         result = null;
      }

      return result;
   }
}
