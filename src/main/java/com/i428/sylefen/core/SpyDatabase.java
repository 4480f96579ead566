/*
 * Wraps one SQLite database for a word-and-question game. It draws random unused words and
 * questions, marks them used and resets them, and stores friends, a blacklist, private messages
 * with a summary row per sender, and saved player profiles. A single instance from getInstance
 * shares one db field and one cursor field across its methods. Most methods follow the same shape:
 * take the database from dbHelper into db (directly or through queryCount), run SQL, catch and
 * print any exception, then call close in finally. Errors inside those try blocks reach callers
 * only as null, zero or a silent no-op, and the used flags set here are what the random pickers
 * filter on.
 */
package com.i428.sylefen.core;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.i428.sylefen.model.MessageCollect;
import com.i428.sylefen.model.PrivateMessage;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.model.WordEntry;
import com.i428.sylefen.model.Question;
import com.i428.sylefen.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 谁是卧底！
 *
 */
public class SpyDatabase {
	/**
	 * Lazily creates the one shared instance; synchronized so two first callers cannot each build
	 * one. The instance methods themselves are not synchronized and share the db and cursor
	 * fields.
	 */
	public static synchronized SpyDatabase getInstance() {
		if (spyDatabase == null)
			spyDatabase = new SpyDatabase();
		return spyDatabase;
	}

	/**
	 * Counts system questions of a type already drawn (used=1). countSysQuestions for the same
	 * type minus this gives how many used=0 rows remain, before any level filter.
	 */
	public int countUsedSysQuestions(int type) {
		return queryCount((new StringBuilder("select count(*) from ques_sys where type="))
				.append(type).append(" and used=1").toString());
	}

	public int countUsedSysWords() {
		return queryCount("select count(*) from words_sys where used=1");
	}

	/**
	 * Counts all private questions of a type, used or not; returns 0 for no rows or on failure, as
	 * queryCount does.
	 */
	public int countPrivQuestions(int type) {
		return queryCount((new StringBuilder(
				"select count(*) from ques_priv where type=")).append(type)
				.toString());
	}

	/**
	 * Any exception gives 0.
	 */
	public int countPrivWords() {
		int i = 0;
		try {
			db = dbHelper.acquireDatabase();
			i = queryCount("select count(*) from words_priv");
		} catch (Exception exception) {
			exception.printStackTrace();
			i = 0;
		} finally {
			close();
		}
		return i;
	}

	/**
	 * Closes and clears the shared cursor so the next query starts with none open, then hands the
	 * database back through releaseDatabase. The db field keeps its reference. Since queryCount
	 * and the public methods call this in finally, no cursor may be held across another call on
	 * this object.
	 */
	public void close() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
		if (dbHelper != null)
			dbHelper.releaseDatabase();
	}

	public int countSysQuestions(int type) {
		return queryCount((new StringBuilder(
				"select count(*) from ques_sys where type=")).append(type)
				.toString());
	}

	public int countSysWords() {
		return queryCount("select count(*) from words_sys");
	}

	/**
	 * Builds a comma list from the Number elements, e.g. [3, 7] gives "select count(*) from
	 * words_sys where cate in (3,7)". A null or empty list returns 0 with no query, which avoids
	 * an invalid "in ()". A non-Number element throws ClassCastException outside any try.
	 */
	public int countWordsByCategories(List categories) {
		int result = 0;
		if (categories != null && categories.size() >= 1) {
			StringBuilder builder = new StringBuilder();
			boolean flag = true;
			// The flag puts a comma before every element but the first.
			for (Iterator iterator = categories.iterator(); iterator.hasNext();) {
				Number number = (Number) iterator.next();
				if (flag)
					flag = false;
				else
					builder.append(",");
				builder.append(number.intValue());
			}

			result = queryCount((new StringBuilder())
					.append("select count(*) from words_sys where cate in (")
					.append(builder.toString()).append(")").toString());
		}
		return result;
	}

	public int countWordsByCategory(int category) {
		return queryCount((new StringBuilder("select count(*) from words_sys where cate="))
				.append(category).toString());
	}

	public void deleteBlacklist(int uid) {
		try {
			db = dbHelper.acquireDatabase();
			db.execSQL((new StringBuilder("delete from blacklist where uid="))
					.append(uid).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Deletes by the uid column; the value passed as fid is what gets matched there.
	 */
	public void deleteFriends(int fid) {
		try {
			db = dbHelper.acquireDatabase();
			db.execSQL((new StringBuilder("delete from friends where uid="))
					.append(fid).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void deleteMessageCollect(int mcid) {
		try {
			db = dbHelper.acquireDatabase();
			db.execSQL("delete from message_collect where mcid=" + mcid);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Removes the summary row for one sender uid; that sender's rows in messages stay until
	 * deleteMessages.
	 */
	public void deleteMessageCollectsByUid(int uid) {
		try {
			db = dbHelper.acquireDatabase();
			db.execSQL((new StringBuilder(
					"delete from message_collect where uid=")).append(uid)
					.toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Removes every stored message with this uid; the summary row in message_collect is left as it
	 * is.
	 */
	public void deleteMessages(int uid) {
		try {
			db = dbHelper.acquireDatabase();
			db.execSQL((new StringBuilder("delete from messages where uid="))
					.append(uid).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void deletePlayer(int pid) {
		try {
			db = dbHelper.acquireDatabase();

			// The image path is read before the delete, since once the row is gone nothing links
			// to the file. With no matching row, moveToFirst is false, no file is removed and the
			// delete matches nothing.
			cursor = db.rawQuery((new StringBuilder(
					"select image from saved_player where pid=")).append(pid)
					.toString(), null);
			if (cursor.moveToFirst()) {
				SpyApplication application = SpyApplication.getInstance();
				application.removeFile(cursor.getString(0));
			}

			db.execSQL((new StringBuilder("delete from saved_player where pid="))
					.append(pid).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void deletePrivWord(int wid) {
		try {
			db = dbHelper.acquireDatabase();
			db.execSQL((new StringBuilder("delete from words_priv  where wid="))
					.append(wid).toString());
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Each column goes to the setter of its name (nick to setNickname), and the mapping must stay
	 * in step with saveFriends and listFriends.
	 * Returns null when no row matches or the query fails.
	 */
	public UserInfo getFriend(int uid) {
		UserInfo userInfo = null;
		try {
			db = dbHelper.acquireDatabase();
			cursor = db.rawQuery((new StringBuilder(
					"select fid,uid,nick,note,avatar,vip,level,love from friends where uid="))
					.append(uid).toString(), null);
			if (cursor.getCount() >= 1) {
				if (cursor.moveToNext()) {
					userInfo = new UserInfo();
					userInfo.setFid(cursor.getInt(0));
					userInfo.setUid(cursor.getInt(1));
					userInfo.setNickname(cursor.getString(2));
					userInfo.setNote(cursor.getString(3));
					userInfo.setAvatar(cursor.getString(4));
					userInfo.setVip(cursor.getInt(5));
					userInfo.setLevel(cursor.getInt(6));
					userInfo.setLove(cursor.getInt(7));
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			userInfo = null;
		} finally {
			close();
		}
		return userInfo;
	}

	public Question getRandomPrivQuestion(int type, int level) {
		Question question = null;
		StringBuilder whereClause = new StringBuilder();
		whereClause
				.append("  from ques_priv where used=0 and type=" + type);
		// level works as a bit set over the three stored levels: 1 selects level 0, 2 selects
		// level 1, 4 selects level 2, so 5 (1+4) gives level 0 or 2 and 6 gives 1 or 2. Any value
		// outside 1..6, including 0 and 7, adds no level filter.
		if (level == 1)
			whereClause.append(" and level=0");
		else if (level == 2)
			whereClause.append(" and level=1");
		else if (level == 3)
			whereClause.append(" and (level=0 or level =1)");
		else if (level == 4)
			whereClause.append(" and level=2");
		else if (level == 5)
			whereClause.append(" and (level=0 or level=2)");
		else if (level == 6)
			whereClause.append(" and (level=1 or level=2)");
		// Ranking by score gives the count query and the row query the same ordering, so the
		// offset means the same thing in both.
		whereClause.append(" order by score desc");
		try {
			db = dbHelper.acquireDatabase();
			// The count runs on the same clause as the row query, so the offset drawn below falls
			// inside the matched rows.
			int totalRows = queryCount("select count(*) "
					+ whereClause.toString() + " limit 20");
			// Returning here matters: Random.nextInt throws IllegalArgumentException for a bound
			// of 0.
			if (totalRows == 0)
				return question;

			// Example: 5 matching rows gives random in 0..4; random 3 builds "limit 3,1", which
			// skips three rows of the score-ordered list and returns the fourth.
			int random = (new Random()).nextInt(totalRows);
			cursor = db.rawQuery("select qid,sid,type,level,ques "
					+ whereClause.toString() + " limit " + random + ",1", null);
			if (cursor.moveToFirst()) {
				question = new Question();
				question.qid = cursor.getInt(0);
				question.type = cursor.getInt(2);
				question.level = cursor.getInt(3);
				question.text = cursor.getString(4);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			question = null;
		} finally {
			close();
		}

		return question;
	}

	/**
	 * Draws one unused system question of a type and level filter, or null when none match or on
	 * failure. The row stays used=0 until markQuestionUsed(qid, false), so repeated calls can
	 * return the same question.
	 */
	public Question getRandomQuestion(int type, int level) {
		Question question = null;
		StringBuilder whereClause = new StringBuilder();
		whereClause.append(" from ques_sys where used=0 and type=" + type);

		if (level == 1)
			whereClause.append(" and level=0");
		else if (level == 2)
			whereClause.append(" and level=1");
		else if (level == 3)
			whereClause.append(" and (level=0 or level =1)");
		else if (level == 4)
			whereClause.append(" and level=2");
		else if (level == 5)
			whereClause.append(" and (level=0 or level=2)");
		else if (level == 6)
			whereClause.append(" and (level=1 or level=2)");
		whereClause.append(" order by score desc");

		try {
			db = dbHelper.acquireDatabase();
			int rowsAmount = queryCount("select count(*) "
					+ whereClause.toString() + " limit 20");
			if (rowsAmount == 0)
				return question;

			int random = (new Random()).nextInt(rowsAmount);
			cursor = db.rawQuery("select qid,sid,type,level,ques "
					+ whereClause.toString() + " limit " + random + ",1", null);
			if (cursor.moveToFirst()) {
				question = new Question();
				question.qid = cursor.getInt(0);
				question.sid = cursor.getInt(1);
				question.type = cursor.getInt(2);
				question.level = cursor.getInt(3);
				question.text = cursor.getString(4);
			}

		} catch (Exception exception) {
			exception.printStackTrace();
			question = null;
		} finally {
			close();
		}

		return question;
	}

	public WordEntry getRandomSysWord(List categories) {
		WordEntry settings;
		settings = null;
		// A null or empty list returns null before the database is touched.
		if (categories == null || categories.size() < 1)
			return settings;

		try {
			db = dbHelper.acquireDatabase();
			StringBuilder cateListBuilder = new StringBuilder();
			boolean isFirst = true;
			for (Iterator iterator = categories.iterator(); iterator.hasNext();) {
				Number cate = (Number) iterator.next();
				if (isFirst)
					isFirst = false;
				else
					cateListBuilder.append(",");
				cateListBuilder.append(cate.intValue());
			}
			// Same count-then-offset pick as getRandomQuestion, over words_sys limited to the
			// given categories and ranked by score.
			String whereClause = "  from words_sys where used=0 and cate in ("
					+ cateListBuilder.toString() + ") order by score desc";
			int rowsAmount = queryCount("select count(*) " + whereClause
					+ " limit 50");
			if (rowsAmount == 0)
				return null;

			int random = (new Random()).nextInt(rowsAmount);
			cursor = db.rawQuery("select wid,sid,type,cate,word " + whereClause
					+ " limit " + random + ",1", null);
			if (cursor.moveToFirst()) {
				settings = new WordEntry();
				settings.wid = cursor.getInt(0);
				settings.sid = cursor.getInt(1);
				settings.type = cursor.getInt(2);
				settings.cate = cursor.getInt(3);
				settings.word = cursor.getString(4);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			settings = null;
		} finally {
			close();
		}
		return settings;
	}

	public WordEntry getRandomUnusedPrivWord() {
		WordEntry settings;
		settings = null;
		// Counts unused private words first, then reads the row at a random offset in 0..count-1.
		// The row query has no order by, so the offset is into SQLite's unspecified row order.
		int wordAmount = queryCount("select count(*) from words_priv where used=0");
		if (wordAmount == 0)
			return settings;

		try {
			db = dbHelper.acquireDatabase();
			int random = (new Random()).nextInt(wordAmount);
			String sql = (new StringBuilder(
					"select wid,word from words_priv where used=0 limit "))
					.append(random).append(",1").toString();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				settings = new WordEntry();
				settings.wid = cursor.getInt(0);
				settings.word = cursor.getString(1);
				// system=false marks the entry as coming from words_priv rather than words_sys.
				settings.system = false;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			settings = null;
		} finally {
			close();
		}
		return settings;
	}

	/**
	 * String.valueOf turns a null word into the text "null", so null is looked up as that word
	 * instead of throwing. Only words_sys is searched, never words_priv.
	 */
	public boolean hasWord(String word) {
		// quotes are doubled so the word stays inside the SQL string literal
		return queryCount((new StringBuilder(
				"select count(*) from words_sys where word='")).append(String.valueOf(word).replace("'", "''"))
				.append("'").toString()) <= 0 ? false : true;
	}

	/**
	 * Null, empty or whitespace-only words are rejected and return null. A word that passes is
	 * stored untrimmed. The returned setting carries the new wid.
	 */
	public WordEntry insertPrivWord(String word) {
		WordEntry settings = null;
		if (word != null && word.trim().length() >= 1) {
			try {
				db = dbHelper.acquireDatabase();
				// The word is bound as a parameter, so quotes in it need no escaping here.
				db.execSQL("insert into words_priv (used,word) values(0,?)",
						new Object[] { word });

				settings = new WordEntry();
				settings.system = false;
				settings.word = word;
				// The new wid comes from last_insert_rowid on the same connection, right after the
				// insert; a non-positive result leaves wid at its default.
				cursor = db.rawQuery("select last_insert_rowid()", null);
				while (cursor.moveToNext()) {
					int row = cursor.getInt(0);
					if (row > 0)
						settings.wid = row;
					break;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				settings = null;
			} finally {
				close();
			}
		} 
		return settings;
	}

	public List listBlacklist() {
		List list = null;
		try {
			db = dbHelper.acquireDatabase();
			String sql = "select uid,nick,image from blacklist";
			cursor = db.rawQuery(sql, null);
			// Returns null rather than an empty list when there are no rows; the early return
			// still passes through finally, so close runs.
			if (cursor.getCount() < 1)
				return null;

			list = new ArrayList();
			while (cursor.moveToNext()) {
				UserInfo info = new UserInfo();
				info.setUid(cursor.getInt(0));
				info.setNickname(cursor.getString(1));
				info.setAvatar(cursor.getString(2));
				list.add(info);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			list = null;
		} finally {
			close();
		}
		return list;
	}

	public List listFriends() {
		List list = null;
		try {
			db = dbHelper.acquireDatabase();
			// Same column mapping as getFriend, ordered by uid ascending; null when there are no
			// friends or on failure.
			String sql = "select fid,uid,nick,note,avatar,vip,level,love from friends order by uid asc";
			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() < 1)
				return null;

			list = new ArrayList();
			while (cursor.moveToNext()) {
				UserInfo info = new UserInfo();
				info.setFid(cursor.getInt(0));
				info.setUid(cursor.getInt(1));
				info.setNickname(cursor.getString(2));
				info.setNote(cursor.getString(3));
				info.setAvatar(cursor.getString(4));
				info.setVip(cursor.getInt(5));
				info.setLevel(cursor.getInt(6));
				info.setLove(cursor.getInt(7));
				list.add(info);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			list = null;
		} finally {
			close();
		}
		return list;
	}

	/**
	 * msg is stored through setMsg and ctime through setCtime. saveMessageCollects
	 * writes the same getters back to the same columns, so both sides must change together. Rows
	 * with unread messages sort first, then newer ctime.
	 */
	public List listMessageCollects() {
		List list;
		list = null;
		try {
			db = dbHelper.acquireDatabase();
			String sql = "select mcid,uid,msg,ctime,newnum from message_collect order by newnum desc,ctime desc";
			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() < 1)
				return null;

			list = new ArrayList();
			while (cursor.moveToNext()) {
				MessageCollect collect = new MessageCollect();
				collect.setMainId(cursor.getInt(0));
				collect.setSubId(cursor.getInt(1));
				collect.setMsg(cursor.getString(2));
				collect.setCtime(cursor.getString(3));
				collect.setUpdateCount(cursor.getInt(4));
				list.add(collect);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			list = null;
		} finally {
			close();
		}
		return list;
	}

	public List listMessages(int uid, int counts) {
		List list;
		list = null;
		try {
			db = dbHelper.acquireDatabase();
			// counts > 0 caps the result at the first counts rows by ascending mid; 0 or a
			// negative value returns every row for the uid. Null when none exist.
			if (counts > 0)
				cursor = db.rawQuery("select mid,uid,oid,msgtype,msg,ctime,hasread,iscome,hasdeal from messages where uid="
						+ uid + " order by mid asc limit " + counts,
						null);
			else
				cursor = db.rawQuery("select mid,uid,oid,msgtype,msg,ctime,hasread,iscome,hasdeal from messages where uid="
						+ uid + "  order by mid asc ",
						null);
			if (cursor.getCount() < 1)
				return null;

			list = new ArrayList();
			while (cursor.moveToNext()) {
				PrivateMessage message = new PrivateMessage();
				message.setMid(cursor.getInt(0));
				message.setUid(cursor.getInt(1));
				message.setOid(cursor.getInt(2));
				message.setMsgType(cursor.getInt(3));
				message.setMsg(cursor.getString(4));
				message.setCtime(cursor.getString(5));
				// The three flags are stored as integers that insertMessage writes as 1 or 0; any
				// positive value reads back as true.
				message.setRead(cursor.getInt(6) > 0 ? true : false);
				message.setIncoming(cursor.getInt(7) > 0 ? true : false);
				message.setDealt(cursor.getInt(8) > 0 ? true : false);
				list.add(message);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			list = null;
		} finally {
			close();
		}
		return list;
	}

	public List listPlayers() {
		List list = null;
		try {
			db = dbHelper.acquireDatabase();
			// Sorting by last descending puts the most recently saved or played profile first.
			// savePlayer writes last as yyyy-MM-dd HH:mm:ss, whose text order equals time order
			// because every field is zero-padded and runs from year down to second.
			String sql = "select * from saved_player order by last desc";
			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() <= 0)
				return null;

			list = new ArrayList();
			while (cursor.moveToNext()) {
				PlayerProfile profile = readPlayer(cursor);
				list.add(profile);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			list = null;
		} finally {
			close();
		}
		return list;
	}

	public List listPrivWords() {
		List list = null;
		try {
			db = dbHelper.acquireDatabase();
			// Reads only wid and word; used and system stay at their defaults in each entry.
			String sql = "select wid,word from words_priv";
			cursor = db.rawQuery(sql, null);
			if (cursor.getCount() < 1)
				return null;

			list = new ArrayList();
			while (cursor.moveToNext()) {
				WordEntry setting = new WordEntry();
				setting.wid = cursor.getInt(0);
				setting.word = cursor.getString(1);
				list.add(setting);
			}

			cursor.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			list = null;
		} finally {
			close();
		}
		return list;
	}

	/**
	 * Backs every count: runs a single-value query and returns column 0 of the first row. No row
	 * or any exception gives 0, so callers cannot tell an empty table from a failure. It acquires
	 * and closes on its own, which also clears the shared cursor.
	 */
	private int queryCount(String sql) {
		int count = 0;
		try {
			db = dbHelper.acquireDatabase();
			cursor = db.rawQuery(sql, null);
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
		return count;
	}

	/**
	 * Columns are read by position, so this depends on the table order pid, nick, image, credit,
	 * score1..score6, last that "select *" returns. Reordering or adding columns shifts every
	 * field. updatePlayer later uses pid as the key.
	 */
	private PlayerProfile readPlayer(Cursor cursor) {
		PlayerProfile profile = new PlayerProfile();
		profile.pid = cursor.getInt(0);
		profile.name = cursor.getString(1);
		profile.avatarPath = cursor.getString(2);
		profile.score = cursor.getInt(3);
		profile.stats[0] = cursor.getInt(4);
		profile.stats[1] = cursor.getInt(5);
		profile.stats[2] = cursor.getInt(6);
		profile.stats[3] = cursor.getInt(7);
		profile.stats[4] = cursor.getInt(8);
		profile.stats[5] = cursor.getInt(9);
		profile.lastGame = cursor.getString(10);
		return profile;
	}

	public void insertBlacklist(int uid, String nick, String image) {
		try {
			db = dbHelper.acquireDatabase();
			// The insert names no columns, so it relies on blacklist having exactly three columns
			// in the order uid, nick, image that listBlacklist reads.
			String sql = "insert into blacklist values(?,?,?)";
			db.execSQL(sql, new Object[] { Integer.valueOf(uid), nick, image });
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void insertMessage(PrivateMessage message) {
		try {
			db = dbHelper.acquireDatabase();
			// mid is stored as the message carries it rather than assigned by the database; the
			// booleans go in as 1 or 0, matching what listMessages reads back.
			String sql = "insert into messages (mid,uid,oid,msgtype,msg,ctime,hasread,iscome,hasdeal) values(?,?,?,?,?,?,?,?,?)";
			Object values[] = { Integer.valueOf(message.getMid()), Integer.valueOf(message.getUid()), Integer.valueOf(message.getOid()), Integer.valueOf(message.getMsgType()), message.getMsg(), message.getCtime(), Integer.valueOf(message.isRead() ? 1 : 0), Integer.valueOf(message.isIncoming() ? 1 : 0), Integer.valueOf(message.isDealt() ? 1 : 0) };
			db.execSQL(sql, values);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}

	}

	public void insertMessages(List list) {
		if (list == null || list.size() < 1)
			return;

		try {
			db = dbHelper.acquireDatabase();
			// The whole list goes in one transaction. Any exception skips
			// setTransactionSuccessful, so endTransaction rolls the batch back and none of the
			// messages are kept.
			db.beginTransaction();
			Iterator iterator = list.iterator();
			String sqlStr = "insert into messages (mid,uid,oid,msgtype,msg,ctime,hasread,iscome,hasdeal) values(?,?,?,?,?,?,?,?,?)";
			while (iterator.hasNext()) {
				PrivateMessage message = (PrivateMessage) iterator.next();
				Object values[] = { Integer.valueOf(message.getMid()), Integer.valueOf(message.getUid()), Integer.valueOf(message.getOid()), Integer.valueOf(message.getMsgType()), message.getMsg(), message.getCtime(), Integer.valueOf(message.isRead() ? 1 : 0), Integer.valueOf(message.isIncoming() ? 1 : 0), Integer.valueOf(message.isDealt() ? 1 : 0)};
				db.execSQL(sqlStr, values);
			}
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			// inTransaction guards endTransaction so it only runs once beginTransaction has been
			// reached.
			if (db.inTransaction())
				db.endTransaction();
			close();
		}
	}

	public void markMessageDealt(int mid) {
		try {
			db = dbHelper.acquireDatabase();
			String sql = (new StringBuilder(
					"update messages set hasdeal=1 where mid=")).append(mid)
					.toString();
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Marks every message with this uid read; the unread counter newnum in message_collect is
	 * separate and is set through updateMessageCollectNewnum.
	 */
	public void markMessagesRead(int uid) {
		try {
			db = dbHelper.acquireDatabase();
			String sql = (new StringBuilder(
					"update messages set hasread=1 where uid=")).append(uid)
					.toString();
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void markPrivWordUsed(int wid) {
		try {
			db = dbHelper.acquireDatabase();
			String sql = (new StringBuilder("update words_priv set used=1 where wid="))
					.append(wid).toString();
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void markWordUsed(int wid) {
		try {
			db = dbHelper.acquireDatabase();
			String sql = (new StringBuilder("update words_sys set used=1 where wid="))
					.append(wid).toString();
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void markQuestionUsed(int qid, boolean priv) {
		try {
			db = dbHelper.acquireDatabase();
			// Only the table name is built into the SQL, from a fixed choice of two; qid is bound
			// as a parameter.
			db.execSQL("update " + (priv ? "ques_priv" : "ques_sys") + " set used=1 where qid=?", new Object[] { Integer.valueOf(qid) });
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Clears the used flag on every private question so getRandomPrivQuestion can draw from all of
	 * them again; once every match is used it returns null until this runs.
	 */
	public void resetPrivQuestions() {
		try {
			db = dbHelper.acquireDatabase();
			String sql = "update ques_priv set used=0";
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Clears used on every private word, reopening them all to getRandomUnusedPrivWord.
	 */
	public void resetPrivWords() {
		try {
			db = dbHelper.acquireDatabase();
			String sql = "update words_priv set used=0";
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Clears used on every system question, for getRandomQuestion.
	 */
	public void resetSysQuestions() {
		try {
			db = dbHelper.acquireDatabase();
			String sql = "update ques_sys set used=0";
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Clears used on every system word, for getRandomSysWord.
	 */
	public void resetSysWords() {
		try {
			db = dbHelper.acquireDatabase();
			String sql = "update words_sys set used=0";
			db.execSQL(sql);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Entries with getFid() > 0 already hold a fid from listFriends and are updated in place. All
	 * other entries are inserted, with getUid() as the uid column.
	 */
	public void saveFriends(List friends) {
		if (friends == null || friends.size() < 1)
			return;
		try {
			db = dbHelper.acquireDatabase();
			db.beginTransaction();
			Iterator iterator = friends.iterator();
			while (iterator.hasNext()) {
				UserInfo info = (UserInfo) iterator.next();
				// The per-row try lets a failing entry be printed and skipped while the others are
				// still written and the transaction is still marked successful.
				try {
					Object values[];
					if (info.getFid() > 0) {
						String sql = "update friends set nick=?,avatar=?,vip=?,level=?,love=? where fid=?";
						values = new Object[] { info.getNickname(), info.getAvatar(), Integer.valueOf(info.getVip()), Integer.valueOf(info.getLevel()), Integer.valueOf(info.getLove()), Integer.valueOf(info.getFid()) };
						db.execSQL(sql, values);
					} else {
						String sql = "insert into friends (uid,nick,avatar,vip,level,love) values(?,?,?,?,?,?)";
						values = new Object[] { Integer.valueOf(info.getUid()), info.getNickname(), info.getAvatar(), Integer.valueOf(info.getVip()), Integer.valueOf(info.getLevel()), Integer.valueOf(info.getLove()) };
						db.execSQL(sql, values);
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (db.inTransaction())
				db.endTransaction();
			close();
		}
	}

	/**
	 * Keeps one summary row per sender uid in message_collect, holding the latest msg and ctime
	 * plus an unread counter newnum.
	 */
	public void saveMessageCollect(PrivateMessage message) {
		try {
			db = dbHelper.acquireDatabase();
			int sender = message.getUid();
			String sql = (new StringBuilder(
					"select mcid from message_collect where uid="))
					.append(sender).toString();
			cursor = db.rawQuery(sql, null);
			switch (message.getMsgType()) {
			case 0:
				message.getMsg();
				break;
			case 1:
				message.isIncoming();
				break;
			case 2:
				message.isIncoming();
				break;
			case 3:
				message.isIncoming();
				break;

			}
			// An existing row is overwritten with this message, and newnum rises by one only when
			// the message is unread. Example: two unread messages from one uid first insert newnum
			// 1 and then raise it to 2; a read message after that leaves it at 2.
			if (cursor.getCount() > 0) {
				Object values[];
				if (message.isRead()) {
					String sqlStr = "update message_collect set msg=?,ctime=? where uid=?";
					values = new Object[] { message.getMsg(), message.getCtime(), Integer.valueOf(message.getUid()) };
					db.execSQL(sqlStr, values);
				} else {
					String sqlStr = "update message_collect set msg=?,ctime=?,newnum=newnum+1 where uid=?";
					values = new Object[] { message.getMsg(), message.getCtime(), Integer.valueOf(message.getUid()) };
					db.execSQL(sqlStr, values);
				}
			} else {
				// A new row starts newnum at 1 for an unread message and 0 for a read one.
				String sqlStr = "insert into message_collect(uid,msg,ctime,newnum) values(?,?,?,?)";
				Object values[] = { Integer.valueOf(message.getUid()), message.getMsg(), message.getCtime(),
						Integer.valueOf(message.isRead() ? 0 : 1) };
				db.execSQL(sqlStr, values);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * mainId is the mcid and subId the uid, as listMessageCollects fills them; mainId > 0 updates
	 * that row and anything else inserts a new one. newnum is written as the absolute updateCount,
	 * not added to the stored value.
	 */
	public void saveMessageCollects(List collects) {
		if (collects == null || collects.size() < 1)
			return;
		try {
			db = dbHelper.acquireDatabase();
			// One transaction for the list: an exception skips setTransactionSuccessful and every
			// row in the batch is rolled back.
			db.beginTransaction();
			Iterator iterator = collects.iterator();
			while (iterator.hasNext()) {
				MessageCollect collect = (MessageCollect) iterator.next();
				Object values[];
				if (collect.getMainId() > 0) {
					String sql = "update message_collect set msg=?,ctime=?,newnum=? where mcid=?";
					values = new Object[] { collect.getMsg(), collect.getCtime(), Integer.valueOf(collect.getUpdateCount()), Integer.valueOf(collect.getMainId()) };
					db.execSQL(sql, values);
				} else {
					String sql = "insert into message_collect(uid,msg,ctime,newnum) values(?,?,?,?)";
					values = new Object[] { Integer.valueOf(collect.getSubId()), collect.getMsg(), collect.getCtime(), Integer.valueOf(collect.getUpdateCount()) };
					db.execSQL(sql, values);
				}
			}
			db.setTransactionSuccessful();
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (db.inTransaction())
				db.endTransaction();
			close();
		}
	}

	/**
	 * Always inserts a new row, never updates. credit and all six score columns start at 0
	 * whatever the profile's score and stats hold; updatePlayer writes those later.
	 */
	public void savePlayer(PlayerProfile profile) {
		try {
			db = dbHelper.acquireDatabase();
			SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// lastGame is stamped with the current local time in the form listPlayers sorts on.
			profile.lastGame = timeFormat.format(new Date());
			// A null avatarPath leaves image out of the column list, so nothing is bound for it.
			if (profile.avatarPath == null) {
				String sql = "insert into saved_player (nick,credit,score1,score2,score3,score4,score5,score6,last) values(?,0,0,0,0,0,0,0,?)";
				Object values[] = { profile.name, profile.lastGame };
				db.execSQL(sql, values);
			} else {
				String sql = "insert into saved_player (nick,image,credit,score1,score2,score3,score4,score5,score6,last) values(?,?,0,0,0,0,0,0,0,?)";
				Object values[] = { profile.name, profile.avatarPath, profile.lastGame };
				db.execSQL(sql, values);
			}
			// last_insert_rowid is read on the same connection right after the insert. It becomes
			// the profile's pid. If the value is not positive, pid keeps whatever it
			// held before.
			cursor = db.rawQuery("select last_insert_rowid()", null);
			while (cursor.moveToNext()) {
				int row = cursor.getInt(0);
				if (row > 0)
					profile.pid = row;
				break;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void updateFriendNote(int uid, String note) {
		try {
			db = dbHelper.acquireDatabase();
			// The value passed as uid is bound to fid, so it must be the fid that getFriend or
			// listFriends returned.
			String sql = "update friends set note=? where fid=?";
			Object values[] = { note, Integer.valueOf(uid) };
			db.execSQL(sql, values);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	public void updateMessageCollectNewnum(int sender, int num) {
		try {
			db = dbHelper.acquireDatabase();
			// Sets newnum to an absolute value for one sender; for example 0 resets the count that
			// saveMessageCollect raised.
			String sql = "update message_collect set newnum=? where uid=?";
			Object values[] = { Integer.valueOf(num), Integer.valueOf(sender) };
			db.execSQL(sql, values);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * Updates are keyed by pid, filled in by savePlayer or readPlayer. A profile
	 * without one matches no row.
	 */
	public void updatePlayer(PlayerProfile profile) {
		try {
			db = dbHelper.acquireDatabase();
			String sql = "update saved_player set credit=?,score1=?,score2=?,score3=?,score4=?,score5=?,score6=? where pid=?";
			// score goes to credit and stats[0..5] to score1..score6, the same pairing readPlayer
			// uses; stats needs at least six elements.
			Object values[] = { Integer.valueOf(profile.score),
					Integer.valueOf(profile.stats[0]),
					Integer.valueOf(profile.stats[1]),
					Integer.valueOf(profile.stats[2]),
					Integer.valueOf(profile.stats[3]),
					Integer.valueOf(profile.stats[4]),
					Integer.valueOf(profile.stats[5]),
					Integer.valueOf(profile.pid) };
			db.execSQL(sql, values);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * lastGame is stored as given; listPlayers keeps time order only if it is in savePlayer's
	 * yyyy-MM-dd HH:mm:ss form.
	 */
	public void updatePlayerLast(String lastGame, int pid) {
		try {
			db = dbHelper.acquireDatabase();
			String sql = "update saved_player set last=? where pid=?";
			Object values[] = { lastGame, Integer.valueOf(pid) };
			db.execSQL(sql, values);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			close();
		}
	}

	/**
	 * SpyApplication must already be initialized, since the helper is built from its application
	 * context with the name spydb.db and 5 passed to DatabaseHelper.
	 */
	public SpyDatabase() {
		db = null;
		cursor = null;
		dbHelper = new DatabaseHelper(SpyApplication.getInstance()
				.getApplicationContext(), "spydb.db", null, 5);
	}

	/**
	 * Set lazily by getInstance.
	 */
	private static SpyDatabase spyDatabase = null;
	/**
	 * Reassigned from acquireDatabase by each operation; close does not clear it.
	 */
	private SQLiteDatabase db;
	private DatabaseHelper dbHelper;
	/**
	 * Holds only the most recent query's cursor; close closes and nulls it.
	 */
	private Cursor cursor;
}
