/*
 * Singleton that drives word draws and truth-or-dare question draws on top of SpyDatabase, and
 * keeps the user's choices in Prefs. The constructor binds the database. loadConfig then reads
 * categories, counts and the selected categories, and loadCounts reads the level mask and question
 * totals; each runs only once because of its flag. The draw methods choose between the personal
 * and system pools by weighted random, and clear the used marks in the database when a pool runs
 * dry. checkUpdate fetches a remote JSON config through fetchText, which reports failure through
 * errorMessage and a null return.
 */
package com.i428.sylefen.core;

import android.util.Log;

import com.i428.sylefen.model.WordEntry;
import com.i428.sylefen.model.Question;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class WordManager {

	//--全局变量---------------------------------------------------

	private static WordManager instance = null; //对象实例

	/**
	 * Category names by index; the indices in selectedCategories and those passed to the database
	 * are positions in this list.
	 */
	public List categories = null;
	public int categoryCount = 0;
	private boolean loaded = false;
	private boolean configLoaded = false;
	private String errorMessage;
	private List selectedCategories = new ArrayList<Integer>();

	/**
	 * Word counts per category index. loadConfig fills only the first categoryCount slots, and
	 * getCategoryCount returns 0 for any index at or past categoryCount.
	 */
	public int[] categoryCounts = new int[15];
	public boolean privateOnly;

	public int poolSize; //系统词库条目数
	public int drawnCount; //已抽取词条数
	public int privWordCount; //个人词条数

	public String[] levelNames = new String[] {"正常", "刺激", "很刺激"};
	public int questionCount = 0; //题库内容总数
	public int usedQuestionCount = 0; //已抽取题目总数
	public int privQuestionCount = 0; //个人题目总数
	/**
	 * Bit mask of enabled question levels: 1 for level 0, 2 for level 1, 4 for level 2. It stays
	 * within 1..7 because a cleared mask is forced back to 1.
	 */
	private int levelState = 0; //题库设置状态
	/**
	 * Starts at 3, the proportional mix in drawEntry, and nothing in this class changes it.
	 */
	private int drawMode = 3;

	public int privDareCount = 0;
	public int privTruthCount = 0;
	public int truthCount = 0;
	public int dareCount = 0;

	public Question currentEntry = null;
	public WordEntry currentWord = null; //当前词库条目

	private SpyDatabase pool; //系统词库管理器


	//--构造方法---------------------------------------------------

	// 构造方法
	public WordManager() {
		super();

		// Must run first: it assigns pool, which loadConfig and loadCounts both query.
		this.linkWordManager();
		this.loadConfig(); //读取配置
		this.loadCounts(); //统计问题数量
	}


	//--静态方法---------------------------------------------------

	// 获取单个实例
	public static synchronized WordManager getInstance(){
		// Lazy creation under synchronization; the first call runs the constructor, which queries
		// the database and Prefs on the calling thread.
		if(instance == null){
			WordManager.instance = new WordManager();
		}
		return WordManager.instance;
	}


	//--定义方法---------------------------------------------------

	//获取网络数据
	private String fetchText(final String url){

		// Returns the body only for HTTP 200 with non-blank text. Every other outcome sets
		// errorMessage and returns null, so a null return is the only failure signal.
		final HttpGet get = new HttpGet(url);

		try {
			//创建请求对象
			final HttpClient client = new DefaultHttpClient();
			//发送请求
			final HttpResponse response = client.execute(get);
			if(response.getStatusLine().getStatusCode()!= HttpStatus.SC_OK){

				this.errorMessage = "词库服务器出现错误,请稍候重试.";
				return null;
			}
			else{
				//得到数据
				final String info = EntityUtils.toString(response.getEntity());
				if(info == null || info.trim().length() < 1){
					// A blank body is taken to mean the server has nothing newer, not that the
					// request failed.
					this.errorMessage = "当前词库数据是最新的,请稍候再更新.";
					return null;
				}
				else{
					return info;
				}
			}
		} catch (ClientProtocolException e) {
			this.errorMessage = "系统服务出现错误,请稍候重试.";
		} catch (IOException e) {
			this.errorMessage = "系统服务不可用,请稍后再试.";
		} catch (Exception e) {
			this.errorMessage = "获取数据出现错误,请稍候重试.";
		}
		return null;
	}

	// 获取分类词汇的数量
	public int getCategoryCount(final int index){
		return index>=this.categoryCount? 0: this.categoryCounts[index];
	}

	// 提交词汇
	public WordEntry submitWord(String wordA, String wordB){
		WordEntry word = null;
		// Joins the parts as "A:B" when both are given and otherwise uses whichever one exists.
		// With both null nothing is stored and null is returned. Example: ("a","b") stores "a:b"
		// and (null,"b") stores "b".
		if(wordA != null || wordB != null){
			if(wordA != null){
				if(wordB == null){
					wordB = wordA;
				}
				else{
					wordB = wordA + ":" + wordB;
				}
			}
			//添加个人词
			word = this.pool.insertPrivWord(wordB);
			//保存
			this.privWordCount++;
			// Each submitted word is appended to the comma-separated spy_upload_words list; the
			// first submission starts the list.
			final String words = Prefs.getInstance().getString("spy_upload_words");
			if(words == null){
				Prefs.getInstance().putString("spy_upload_words", wordB);
			}
			else{
				Prefs.getInstance().putString("spy_upload_words", words+","+wordB);
			}
		}
		return word;
	}

	// 保存分类信息
	public void setCategories(final List categories){
		// The given list is copied into the field, not kept. A null or empty list leaves no
		// category selected.
		this.selectedCategories.clear();
		if(categories == null || categories.size() < 1){
			Prefs.getInstance().removeKey("spy_word_cate_sel");
		}
		else{
			this.selectedCategories.addAll(categories);
		}
		Prefs.getInstance().putIntList("spy_word_cate_sel", this.selectedCategories);
	}

	// 保存设置
	public void setPrivateOnly(final boolean isPrivate){
		this.privateOnly = isPrivate;
		Prefs.getInstance().putBoolean("spy_word_priv_sel", this.privateOnly);
	}

	// 保存题库修改
	public boolean setLevelBit(final int level, final boolean set){
		// Toggles one bit of levelState by testing value ranges instead of using bit operators.
		// Example: state 3 (levels 0 and 1) with setLevelBit(2, true) becomes 7, and state 5 with
		// setLevelBit(1, true) also becomes 7.
		boolean changed = false;
		if(level == 0){
			if(set){
				if(this.levelState % 2 == 0){
					this.levelState ++;
					changed = true;
				}
			}
			else{
				if(this.levelState % 2 == 1){
					this.levelState --;
					changed = true;
				}
			}
		}
		else if(level == 1){
			if(set){
				// Level 1's bit is clear exactly in states 1, 4 and 5; loadCounts has already
				// turned a stored 0 into 1.
				if(this.levelState == 1 || this.levelState == 4 || this.levelState == 5){
					this.levelState += 2;
					changed = true;
				}
			}
			else{
				if(this.levelState == 2 || this.levelState == 3 || this.levelState > 5){
					this.levelState -= 2;
					changed = true;
				}
			}
		}
		else{
			if(set){
				if(this.levelState <= 3){
					this.levelState += 4;
					changed = true;
				}
			}
			else{
				if(this.levelState > 3){
					this.levelState -= 4;
					changed = true;
				}
			}
		}
		// Clearing the last enabled level leaves 0, which is replaced by 1, so level 0 comes back
		// on and the call still reports a change. Example: state 1 with setLevelBit(0, false) ends
		// at 1 and returns true.
		if(this.levelState == 0){
			this.levelState = 1;
			changed = true;
		}
		if(changed){
			//保存设置
			Prefs.getInstance().putInt("spy_tod_level_cfg", this.levelState);
		}
		return changed;
	}

	// 获取已选分类
	public String getCategoryNames(){
		// Example with the default categories, privateOnly set and selection [0, 2]: the result is
		// "个人,精选,天文&地理". An index past the list adds no name but still adds its separating comma.
		StringBuilder wordCategories = new StringBuilder();
		boolean first = true;
		if(this.privateOnly){
			wordCategories.append("个人");
			first = false;
		}
		if(selectedCategories == null || selectedCategories.size() == 0){
			return wordCategories.toString();
		}
		for(final int index: (List<Integer>) this.selectedCategories){
			if(first){
				first = false;
			}
			else{
				wordCategories.append(",");
			}
			if(index < this.categories.size()){
				wordCategories.append((String)this.categories.get(index));
			}
		}
		return wordCategories.toString();
	}

	//判断是否已选分类
	public boolean isCategorySelected(final int index){
		return this.selectedCategories.size()<1? false: this.selectedCategories.contains(index);
	}

	//链接词库管理器
	private void linkWordManager(){
		// Puts every field back to empty before binding the SpyDatabase singleton. categoryCounts
		// is recreated with 15 slots, which is how many category counts loadConfig can store.
		this.categories = null;
		this.categoryCount = 0;
		this.loaded = false;
		this.selectedCategories = new ArrayList<Integer>();

		this.categoryCounts = new int[15];
		for(int i=0; i<15; i++){
			this.categoryCounts[i] = 0;
		}
		this.currentWord = null;
		this.poolSize = 0;
		this.drawnCount = 0;
		this.privWordCount = 0;

		this.pool = SpyDatabase.getInstance();
	}

	//读取配置信息
	public void loadConfig(){
		// loaded is set here and cleared only by linkWordManager, so later calls do nothing.
		if(!this.loaded){
			this.categories = Prefs.getInstance().getStringList("spy_word_cate");
			// With no stored list, nine built-in names are used, and index 0 becomes the default
			// selection further down.
			if(this.categories == null){
				this.categories = new ArrayList<String>();
				this.categories.add("精选");
				this.categories.add("娱乐&影视");
				this.categories.add("天文&地理");
				this.categories.add("人文&艺术");
				this.categories.add("历史&军事");
				this.categories.add("生活&数码");
				this.categories.add("动漫&游戏");
				this.categories.add("学霸专属");
				this.categories.add("成人专属");
			}
			this.privateOnly = Prefs.getInstance().getBoolean("spy_word_priv_sel");
			//数据库里的类型逐个处理
			this.categoryCount = this.categories.size();
			for(int i=0; i<this.categoryCount; i++){
				//统计分类下的词汇数量
				this.categoryCounts[i] = this.pool.countWordsByCategory(i);
			}
			//统计词汇数量
			this.poolSize = this.pool.countSysWords();
			this.drawnCount = this.pool.countUsedSysWords();
			this.privWordCount = this.pool.countPrivWords();
			//获取已选分类
			if(this.selectedCategories == null){
				this.selectedCategories = new ArrayList<Integer>();
			}
			else{
				this.selectedCategories.clear();
			}
			List list = Prefs.getInstance().getIntList("spy_word_cate_sel");
			// With no saved selection, category 0 is selected unless only personal words were
			// chosen.
			if(list == null){
				if(!this.privateOnly) this.selectedCategories.add(0);
			}
			else{
				this.selectedCategories.addAll(list);
			}
			this.loaded = true;
		}
	}

	//删除备用词
	public void discardWord(final int rank){
		// The count is decremented without checking what the delete did.
		this.pool.deletePrivWord(rank);
		this.privWordCount--;
	}

	//查询配置信息并下载更新
	public void checkUpdate(){

		SpyApplication app = SpyApplication.getInstance();
		String updateTime = null;

		//带上最后更新时间
		if(Prefs.getInstance().getString("spy_cf_update_time") != null){
			// A stored time that fails to parse is dropped, and the request is then sent without
			// the time parameter.
			try{
				final Date date = app.getDateFormat().parse(Prefs.getInstance().getString("spy_cf_update_time"));
				// Converts from the app's date format to the hyphenated form sent in the query
				// string.
				updateTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(date);
			}
			catch(ParseException pe){}
		}
		final String appName = app.getVersionName();
		String url;
		if(updateTime == null){
			url = AppConfig.baseUrl+"updateversion.php?app=galbefen&lang=cn&" +
					"platform=android&version="+appName+"&sign=";
		}else{
			url = AppConfig.baseUrl+"updateversion.php?app=galbefen&lang=cn&" +
					"platform=android&version="+appName+"&time="+updateTime+"&sign=";
		}
		this.errorMessage = null;
		String info = fetchText(url);
		if(info != null){
			if(errorMessage != null){
				return;
			}
			else if(info.charAt(0) != '{'){
				// Only a body that starts with '{' reaches the JSON parse; anything else stops
				// here with this message.
				this.errorMessage = "获取数据出现错误，\n请联系管理员";
			}
			else{
				try {
					JSONObject json = new JSONObject(info).getJSONObject("android");
					// The time is stored before any required key is read, so a missing key that
					// raises JSONException still records this check as done.
					Prefs.getInstance().putString("spy_cf_update_time", app.getDateFormat().format(new Date()));

					//是否显示推荐
					Prefs.getInstance().putInt("spy_cf_show_tuijian", json.getInt("show_tuijian"));

					//官方公告
					Prefs.getInstance().putBoolean("spy_cf_show_info", json.getInt("show_info")==1);

					JSONObject version = json.getJSONObject("version");
					Prefs.getInstance().putString("spy_cf_version_code", version.getString("code"));
					Prefs.getInstance().putString("spy_cf_version_update", version.getString("update"));
					//公告内容
					JSONObject infoDetail = json.getJSONObject("info");
					final String oldContent = Prefs.getInstance().getString("spy_cf_info_content");
					if(oldContent == null){
						// The notice is shown again (spy_notice_closed set to false) when its
						// content is longer than one character and is either new or different from
						// the stored content.
						if(infoDetail.getString("content").length() > 1){
							Prefs.getInstance().putBoolean("spy_notice_closed", false);
						}
					}
					else if(infoDetail.getString("content").length() > 1){
						if(!oldContent.equals(infoDetail.getString("content"))){
							Prefs.getInstance().putBoolean("spy_notice_closed", false);
						}
					}
					Prefs.getInstance().putString("spy_cf_info_button", infoDetail.getString("button_title"));
					Prefs.getInstance().putString("spy_cf_info_content", infoDetail.getString("content"));
					Prefs.getInstance().putString("spy_cf_info_action", infoDetail.getString("action"));
					//服务器地址
					if(json.has("server_ip")){
						// server_ip and server_port keep their stored values when absent, while
						// the four URL keys below are removed when absent.
						Prefs.getInstance().putString("spy_cf_server_ip", json.getString("server_ip"));
					}
					if(json.has("server_port")){
						Prefs.getInstance().putInt("spy_cf_server_port", json.getInt("server_port"));
					}
					//排行地址
					if(json.has("rank_url")){
						Prefs.getInstance().putString("spy_rank_url", json.getString("rank_url"));
					}
					else{
						Prefs.getInstance().removeKey("spy_rank_url");
					}
					//分享地址
					if(json.has("share_url")){
						Prefs.getInstance().putString("spy_share_url", json.getString("share_url"));
					}
					else{
						Prefs.getInstance().removeKey("spy_share_url");
					}
					//新浪微博回调地址
					if(json.has("sina_cb")){
						Prefs.getInstance().putString("spy_cf_sina_callback", json.getString("sina_cb"));
					}
					else{
						Prefs.getInstance().removeKey("spy_cf_sina_callback");
					}
					//腾讯微博回调地址
					if(json.has("tx_cb")){
						Prefs.getInstance().putString("spy_cf_tx_callback", json.getString("tx_cb"));
					}
					else{
						Prefs.getInstance().removeKey("spy_cf_tx_callback");
					}
					//写入最后更新时间
					Prefs.getInstance().putString("spy_cf_update_time", app.getDateFormat().format(new Date()));
				}
				catch (JSONException e) {
					// A malformed or incomplete config is only logged; settings written before the
					// failing key stay written.
					Log.e(null, e.toString());
				}
			}
		}
	}

	//检查题库是否选中
	public boolean isLevelEnabled(final int level){
		// Reads the layout that setLevelBit writes: odd states for level 0, states 2, 3, 6 and 7
		// for level 1, and states 4 to 7 for level 2.
		if(level == 0){
			return (this.levelState % 2 == 1);
		}
		if(level == 1){
			return (this.levelState == 2 || this.levelState == 3 || this.levelState > 5);
		}
		return this.levelState > 3;
	}

	//抽取问题
	public Question drawEntry(final int type){
		boolean isPriv = false;
		int poolSize = 0;
		int libSize = 0;
		// Type 0 uses the truth counts; any other type uses the dare counts.
		if(type==0){
			poolSize = this.truthCount;
			libSize = this.privTruthCount;
		}
		else{
			poolSize = this.dareCount;
			libSize = this.privDareCount;
		}
		// Returns null when both pools for this type are empty, which also keeps nextInt below
		// from being called with 0.
		if(poolSize + libSize < 1){
			return null;
		}
		final Random random = new Random();
		if(this.drawMode == 2 && libSize > 0){
			isPriv = true;
		}
		else if(this.drawMode == 3){
			// Picks personal with probability libSize/(libSize+poolSize). Example: 30 system and
			// 10 personal truths give nextInt(40), and the values 30 to 39 choose personal, so one
			// draw in four is personal.
			isPriv = (random.nextInt(libSize+poolSize) >= poolSize);
		}
		if(isPriv){
			this.currentEntry = this.pool.getRandomPrivQuestion(type, this.levelState);
			// An exhausted pool has its used marks cleared and is drawn from again. If the
			// personal pool still yields nothing, the draw falls back to the system pool.
			if(this.currentEntry == null){
				this.pool.resetPrivQuestions();
				this.currentEntry = this.pool.getRandomPrivQuestion(type, this.levelState);
			}
			if(this.currentEntry == null){
				isPriv = false;
			}
		}
		if(!isPriv){
			this.currentEntry = this.pool.getRandomQuestion(type, this.levelState);
			if(this.currentEntry == null){
				this.pool.resetSysQuestions();
				this.currentEntry = this.pool.getRandomQuestion(type, this.levelState);
			}
		}
		if(this.currentEntry != null){
			// Marking the question as used here keeps it out of later draws until its pool is
			// reset.
			this.pool.markQuestionUsed(this.currentEntry.qid, isPriv);
		}
		return this.currentEntry;
	}

	//重置词库
	public void resetPool(){
		// Only system words are reset; drawWord resets the personal words when they run out.
		this.pool.resetSysWords();
		this.drawnCount = 0;
	}

	//获取所有备用词
	public List getWords(){
		return this.pool.listPrivWords();
	}

	//抽取词条
	public WordEntry drawWord(){

		boolean isPriv = false;
		final Random random = new Random();

		if(this.privateOnly){
			//检查备用词
			if(this.privWordCount > 0){
				// Personal words are drawn only when privateOnly is set and at least one personal
				// word exists.
				isPriv = true;
				//检查词库
				if(this.selectedCategories.size() != 0){
					//计算已选分类的词条数
					final int rankCount = this.pool.countWordsByCategories(this.selectedCategories);
					// Weighted by counts. Example: 5 personal words and 15 words in the selected
					// categories give nextInt(20), and values below 15 switch to a system word, so
					// a personal word is drawn one time in four.
					if(rankCount > 0 && random.nextInt(this.privWordCount + rankCount) < rankCount){
						isPriv = false;
					}
				}
			}
		}
		else{
			// When privateOnly is off and nothing is selected, category 0 is added to the live
			// selection but not saved to Prefs.
			if(this.selectedCategories.size() == 0){
				this.selectedCategories.add(0);
			}
		}
		if(isPriv){
			//抽取备用词
			this.currentWord = this.pool.getRandomUnusedPrivWord();
			if(this.currentWord == null){
				this.pool.resetPrivWords();
			}
			this.currentWord = this.pool.getRandomUnusedPrivWord();
			isPriv = this.currentWord != null;
		}
		if(!isPriv){
			this.currentWord = this.pool.getRandomSysWord(this.selectedCategories);
			// If the selected categories yield nothing, category 0 is added to the live selection
			// and the draw is tried once more.
			if(this.currentWord == null && !this.selectedCategories.contains(0)){
				//尝试分类
				this.selectedCategories.add(0);
				this.currentWord = this.pool.getRandomSysWord(this.selectedCategories);
			}
		}
		// drawWord leaves the word unmarked; recycleWord marks currentWord as used afterward.
		if(this.currentWord == null){
			return null;
		}
		return this.currentWord;
	}

	//回收词条
	public void recycleWord(){
		// Marks the word in the system table or the personal table, as its system flag says; with
		// no current word it does nothing.
		if(this.currentWord != null){
			//标记已使用
			if(this.currentWord.system){
				this.pool.markWordUsed(this.currentWord.wid);
			}
			else{
				this.pool.markPrivWordUsed(this.currentWord.wid);
			}
		}
	}

	//加载统计信息
	public void loadCounts() {
		// Runs only once. A stored level of 0 means nothing was saved, so it becomes 1 (level 0
		// only) and is written back, keeping Prefs and the field in step.
		if(!this.configLoaded){
			//获取设置
			this.levelState = Prefs.getInstance().getInt("spy_tod_level_cfg");
			if(this.levelState == 0){
				this.levelState = 1;
				Prefs.getInstance().putInt("spy_tod_level_cfg", 1);
			}

			//统计题目数量
			this.dareCount = this.pool.countSysQuestions(1);
			this.truthCount = this.pool.countSysQuestions(0);
			this.privDareCount = this.pool.countPrivQuestions(1);
			this.privTruthCount = this.pool.countPrivQuestions(0);
			this.questionCount = this.dareCount + this.truthCount;
			// The used total counts system questions of both types; used personal questions are
			// not counted.
			this.usedQuestionCount = this.pool.countUsedSysQuestions(1)
					+ this.pool.countUsedSysQuestions(0);
			this.privQuestionCount = this.privDareCount + this.privTruthCount;
			this.configLoaded = true;
		}
	}

}
