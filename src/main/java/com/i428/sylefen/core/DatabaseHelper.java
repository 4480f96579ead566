/*
 * Manages the app's SQLite schema and shares one writable database handle across callers by
 * counting them. acquireDatabase opens the handle on the first acquire, and releaseDatabase closes
 * it when the count returns to zero. Callers must therefore pair every acquire with exactly one
 * release. onCreate builds the current set of nine tables, and onUpgrade brings older databases
 * forward one version step at a time.
 */
package com.i428.sylefen.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Number of acquires not yet released. Both methods that change it are synchronized, so the
     * count and the handle change together under the object's monitor.
     */
    private AtomicInteger openCount = new AtomicInteger();
    private SQLiteDatabase database = null;
    public DatabaseHelper(Context context,String name, SQLiteDatabase.CursorFactory cursorFactory, int version) {
        super(context, name, cursorFactory, version);
    }

    /**
     * Only the change from zero to one opens the database. Later callers get the same handle, so
     * two acquires followed by one release leave the count at 1 and the database open.
     */
    public synchronized SQLiteDatabase acquireDatabase() {
        if (openCount.incrementAndGet() == 1) {
            this.database = this.getWritableDatabase();
        }
        return this.database;
    }

    /**
     * The handle is closed once the count reaches zero but stays in the field. The next acquire
     * moves the count back to one and reopens it through getWritableDatabase.
     */
    public synchronized void releaseDatabase() {
        if (openCount.decrementAndGet() == 0) {
            this.database.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // SQLiteOpenHelper calls this only for a database that has no schema version yet. Each "if
        // not exists" turns the statement into a no-op for a table that is already present.
        sqLiteDatabase.execSQL("create table  if not exists saved_player (pid integer primary key autoincrement, nick text, image text,credit integer, score1 integer, score2 integer, score3 integer, score4 integer, score5 integer, score6 integer, last text)");
        sqLiteDatabase.execSQL("create table  if not exists words_sys (wid integer primary key autoincrement,sid integer unique on conflict ignore default 0,type  integer default 0,cate integer default 0, score integer default 0,used integer default 0,word text)");
        sqLiteDatabase.execSQL("create table  if not exists words_priv (wid integer primary key autoincrement,used integer default 0,word text)");
        sqLiteDatabase.execSQL("create table  if not exists ques_sys (qid integer primary key autoincrement,sid integer sid integer unique on conflict ignore  default 0,type integer default 0,level integer default 0,score integer default 0,pc integer default 0,used integer default 0,ques text)");
        sqLiteDatabase.execSQL("create table  if not exists ques_priv (qid integer primary key autoincrement,type integer default 0,level integer default 0,used integer default 0,ques text)");
        sqLiteDatabase.execSQL("create table  if not exists friends (fid integer primary key autoincrement, uid integer key, nick text,note text,avatar text,vip integer,level integer,love integer,UNIQUE(uid))");
        sqLiteDatabase.execSQL("create table  if not exists messages (id integer primary key,mid integer key, uid integer key,oid integer default 0, msgtype integer,msg text,ctime text,hasread integer default 0,iscome integer,hasdeal integer default 0)");
        sqLiteDatabase.execSQL("create table  if not exists message_collect (mcid integer primary key autoincrement, uid integer key,msg text,ctime text,newnum integer default 0,UNIQUE(uid))");
        sqLiteDatabase.execSQL("create table  if not exists blacklist (uid integer primary key,nick text,image text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each step increments oldVersion, so one call runs every later step in turn. For example,
        // oldVersion 2 creates blacklist and becomes 3. Step 3 repeats that create as a no-op and
        // becomes 4. Step 4 then rebuilds friends, ending at 5.
        if (oldVersion == 1) {
            // Version-1 databases get the older friends layout here, with gold and credit columns.
            // Step 4 later replaces it with the current layout.
            sqLiteDatabase.execSQL("create table  if not exists friends (fid integer primary key autoincrement, uid integer key, nick text,avatar text,level integer,gold integer,credit integer,UNIQUE(uid))");
            sqLiteDatabase.execSQL("create table  if not exists messages (id integer primary key,mid integer key, uid integer key,oid integer default 0, msgtype integer,msg text,ctime text,hasread integer default 0,iscome integer,hasdeal integer default 0)");
            sqLiteDatabase.execSQL("create table  if not exists message_collect (mcid integer primary key autoincrement, uid integer key,msg text,ctime text,newnum integer default 0,UNIQUE(uid))");
            ++oldVersion;
        }
        if (oldVersion == 2) {
            sqLiteDatabase.execSQL("create table  if not exists blacklist (uid integer primary key,nick text,image text)");
            ++oldVersion;
        }
        if (oldVersion == 3) {
            sqLiteDatabase.execSQL("create table  if not exists blacklist (uid integer primary key,nick text,image text)");
            ++oldVersion;
        }
        if (oldVersion == 4) {
            // Dropping and recreating friends is how the note, vip and love columns replace gold
            // and credit. Any friend rows stored before this step are discarded.
            sqLiteDatabase.execSQL("drop table  if exists friends");
            sqLiteDatabase.execSQL("create table  if not exists friends (fid integer primary key autoincrement, uid integer key, nick text,note text,avatar text,vip integer,level integer,love integer,UNIQUE(uid))");
            ++oldVersion;
        }
    }
}
