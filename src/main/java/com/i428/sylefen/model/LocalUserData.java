/*
 * Keeps the signed-in player's profile, game record and login token in one shared object that is
 * mirrored in Prefs. getInstance builds it once and fills it from the "user_info" entry and the
 * encrypted "user_auth" entry. Server replies go through loadUserInfo, which stores the raw JSON
 * and overwrites only the fields the reply names. saveAuth, clearAuth and loadAuth keep the token
 * fields and the stored copy in step. The "lingxi_account" entry is a JSON array of known account
 * names, of which one is marked used.
 */
package com.i428.sylefen.model;

import android.util.Log;

import com.i428.sylefen.core.Prefs;
import com.i428.sylefen.net.CryptoUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalUserData {

	/**
	 * Created lazily by getInstance, so the first call pays for reading Prefs and decrypting the
	 * auth entry.
	 */
	private static LocalUserData instance = null;
    public static LocalUserData getInstance() {
    	if(instance == null) {
    		instance = new LocalUserData();
    		// Loading happens after construction, so the stored values overwrite the zeroed
    		// defaults set by the constructor.
    		instance.loadFromStorage();
    	}
        return instance;
    }
    
    public int userId, vipLevel;
    public String username, nick, avatar, location;
    public int gender, gold, diamond, credit, level, gr, cr;
    public int peopleCount, peopleWin;
    public int spyCount, spyWin;
    public int blankCount, blankWin;
    public int spareCount, spareValue;
    /**
     * Not touched by resetFields or loadUserInfo, so it keeps its value across a reset.
     */
    public int stamina; // tili
    public int chengyuSuccess, chengyuFail;
    /**
     * Holds 40 counts indexed by gift id, filled from the flat id/count pairs read in
     * loadUserInfo.
     */
    public int[] gifts;
    
    // lingxi account name
    public String lingxiName;
    public String lingxiAvatar;
    
    // auth
    public int authType;
    public String authToken;
    public String authKey;
    /**
     * Text form of authExpireDate in yyyyMMddHHmmss, the form written to and parsed back from
     * storage.
     */
    public String authExpire;
    private Date authExpireDate;
    
    /**
     * Read by PlayerInGame.copyFrom when authType is 2, and the type3 fields when it is 3.
     */
    public String type2Name;
    public String type2Avatar;
    public String type2Extra;
    
    public String type3Name;
    public String type3Avatar;
    public String type3Extra;
    
    /**
     * resetFields leaves the auth fields alone, so the constructor clears them itself.
     */
    public LocalUserData() {
    	resetFields();
        authType = 0;
        authToken = null;
        authKey = null;
        authExpire = null;
        authExpireDate = null;
    }
    
    public void addCredit(int credit) {
        if(credit != 0) this.credit += credit;
    }
    
    public void addGold(int gold) {
        if(gold != 0) this.gold += gold;
    }
    
    /**
     * money picks the role and result counts a win only when it matches that role: 0 with result
     * 1, 1 with result 2, 2 with result 3. For example, recordGame(2, 1, 5, -10) adds a spy game
     * and a spy win, 5 credit and -10 gold. Any other money value changes only credit and gold.
     */
    public void recordGame(int result, int money, int credit, int gold) {
        if(money == 0) {
        	peopleCount += 1;
        	if(result == 1) peopleWin += 1;
        } else if(money == 1) {
        	spyCount += 1;
        	if(result == 2) spyWin += 1;
        } else if(money == 2) {
        	blankCount += 1;
        	if(result == 3) blankWin += 1;
        }
        if(credit != 0) this.credit += credit;
        if(gold != 0) this.gold += gold;
    }
    
    /**
     * Auth, lingxi, type2/type3 fields and stamina are kept; the gifts array is created once and
     * then only zeroed, so references to it stay valid.
     */
    public void resetFields() {
        userId = 0;
        vipLevel = 0;
        username = null;
        nick = null;
        avatar = null;
        gender = 0;
        location = null;
        
        gold = 0;
        gr = 0;
        cr = 0;
        credit = 0;
        level = 0;
        diamond = 0;
        
        spareCount = 0;
        spareValue = 0;
        
        peopleCount = 0;
        peopleWin = 0;
        spyCount = 0;
        spyWin = 0;
        blankCount = 0;
        blankWin = 0;

        chengyuSuccess = 0;
        chengyuFail = 0;
        
        if(gifts == null) gifts = new int[40];
        for(int i = 0; i < 40; ++i) gifts[i] = 0;
    }
    
    /**
     * expires is in seconds from now; with 3600 the expiry is one hour after the call. The values
     * are written as a JSON string, AES-encrypted with a fixed key, hex-encoded and stored under
     * "user_auth", which loadAuth reverses.
     */
    public void saveAuth(int type, String token, String key, int expires) {
    	authType = type;
        authToken = token;
        authKey = key;
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.SECOND, expires);
        authExpireDate = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        authExpire = sdf.format(authExpireDate);
        
        String json = String.format("{\"type\":%d,\"token\":\"%s\",\"key\":\"%s\",\"expire\":\"%s\"}",
        		authType, authToken, authKey, authExpire);
        // The same key string must be used in loadAuth or the stored entry cannot be read back.
        String enc = CryptoUtils.bytesToHexString(CryptoUtils.aesEncrypt("STORE_KEY_PLACEHOLDER", json));
        Prefs.getInstance().putString("user_auth", enc);
    }
    
    /**
     * Clears memory and storage together, so a later loadAuth finds nothing and isAuthExpired
     * returns true.
     */
    public void clearAuth() {
        authType = 0;
        authToken = null;
        authKey = null;
        authExpireDate = null;
        authExpire = null;
    	
        Prefs.getInstance().removeKey("user_auth");
    }
    
    /**
     * Any decrypt, JSON or date parse failure is logged and leaves the fields as they were before
     * the failing step. A null decrypt result leaves them all unchanged.
     */
    public void loadAuth() {
    	String enc = Prefs.getInstance().getString("user_auth");
        if(enc != null) {
            try {
				String json = CryptoUtils.decryptHexToString("STORE_KEY_PLACEHOLDER", enc);
                if(json != null) {
                	JSONObject obj = new JSONObject(json);
                    authType = obj.getInt("type");
                    authToken = obj.getString("token");
                    authKey = obj.getString("key");
                    authExpire = obj.getString("expire");
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    authExpireDate = sdf.parse(authExpire);
                }
			} catch(Exception e) {
				Log.e("LocalUserData", e.toString());
			}
        }
    }

    /**
     * Expired covers both a missing login (type 0 or any token part null) and an expiry time
     * already past.
     */
    public boolean isAuthExpired() {
        return (authType == 0 || authExpireDate == null || authToken == null || authKey == null)
                || authExpireDate.before(new Date());
    }
    
    /**
     * Passes fromServer false, so nothing is written back to Prefs and no lingxi account is saved
     * while loading.
     */
    public void loadFromStorage() {
    	String saveInfo = Prefs.getInstance().getString("user_info");
        if(saveInfo != null) {
            loadUserInfo(saveInfo, false);
        }
        loadAuth();
    }
    
    /**
     * With fromServer true the reply is the new truth: null wipes the stored copy and resets the
     * fields, and non-null is stored before parsing. With fromServer false a null does nothing.
     * Keys absent from the JSON keep their current values.
     */
    public void loadUserInfo(String saveInfo, boolean fromServer) {
    	if(saveInfo == null) {
            if(fromServer) {
                Prefs.getInstance().removeKey("user_info");
                resetFields();
            }
        } else {
            if(fromServer) {
                Prefs.getInstance().putString("user_info", saveInfo);
            }
            try {
				JSONObject obj = new JSONObject(saveInfo);
				if(obj != null) {
					if(obj.has("id")) userId = obj.getInt("id");
					if(obj.has("vip")) vipLevel = obj.getInt("vip");

		            if(obj.has("nick")) nick = obj.getString("nick");
		            if(obj.has("avatar")) avatar = obj.getString("avatar");
		            if(obj.has("username")) {
		                String newName = obj.getString("username");
		                // avatar has already been updated from the same object a few lines up, so
		                // the account list records the new avatar with the new name. A repeat of
		                // the same username from the server does not touch the list.
		                if(fromServer && (username == null || !username.equals(newName))) saveLingxiAccount(newName, avatar);
		                username = obj.getString("username");
		            }
		            if(obj.has("gender")) gender = obj.getInt("gender");
		            if(obj.has("location")) location = obj.getString("location");
		            
		            if(obj.has("gold")) gold = obj.getInt("gold");
		            if(obj.has("gr")) gr = obj.getInt("gr");
		            if(obj.has("credit")) credit = obj.getInt("credit");
		            if(obj.has("cr")) cr = obj.getInt("cr");
		            if(obj.has("level")) level = obj.getInt("level");
		            if(obj.has("diamond")) diamond = obj.getInt("diamond");
		            
		            if(obj.has("peoplecount")) peopleCount = obj.getInt("peoplecount");
		            if(obj.has("peoplewin")) peopleWin = obj.getInt("peoplewin");
		            if(obj.has("spycount")) spyCount = obj.getInt("spycount");
		            if(obj.has("spywin")) spyWin = obj.getInt("spywin");
		            if(obj.has("blankcount")) blankCount = obj.getInt("blankcount");
		            if(obj.has("blankwin")) blankWin = obj.getInt("blankwin");
		            
		            if(obj.has("chengyu_s")) chengyuSuccess = obj.getInt("chengyu_s");
		            if(obj.has("chengyu_f")) chengyuFail = obj.getInt("chengyu_f");
		            
		            // The array holds pairs, for example [3,5,7,1] sets gifts[3]=5 and gifts[7]=1.
		            // An id outside 0..39 or an odd length throws, which stops parsing there and
		            // keeps earlier assignments.
		            if(obj.has("gifts")) {
		                JSONArray array = obj.getJSONArray("gifts");
		                for(int i = 0; i < array.length(); i += 2) {
		                    int giftId = array.getInt(i);
		                    int count = array.getInt(i + 1);
		                    gifts[giftId] = count;
		                }
		            }
				}
            } catch(Exception e) {
            	Log.e("LocalUserData", e.toString());
            }
        }
    }

    /**
     * After a call, accName is the only entry marked used 1 and all others are 0. The avatar of an
     * existing entry is not replaced. A null name changes nothing.
     */
    public void saveLingxiAccount(String accName, String avatarUrl) {
    	if(accName != null) {
            String saveInfo = Prefs.getInstance().getString("lingxi_account");
            try {
                // An empty or missing list starts a new one holding just this account.
                if(saveInfo == null || saveInfo.isEmpty()) {
                	JSONArray array = new JSONArray();
                	JSONObject obj = new JSONObject();
                	obj.put("name", accName);
                    if(avatarUrl != null && !avatarUrl.isEmpty()) obj.put("avatar", avatarUrl);
                    obj.put("used", 1);
                    array.put(obj);
                    Prefs.getInstance().putString("lingxi_account", array.toString());
                    lingxiName = accName;
                    lingxiAvatar = avatarUrl;
                } else {
                	JSONArray array = new JSONArray(saveInfo);
                    boolean exist = false;
                    for(int i = 0; i < array.length(); i += 1) {
                    	JSONObject obj = array.getJSONObject(i);
                        String acc = obj.getString("name");
                        if(acc.equals(accName)) {
                            exist = true;
                            obj.put("used", 1);
                        } else {
                        	obj.put("used", 0);
                        }
                    }
                    if(!exist) {
                    	JSONObject obj = new JSONObject();
                        obj.put("name", accName);
                        if(avatarUrl != null && !avatarUrl.isEmpty()) obj.put("avatar", avatarUrl);
                        obj.put("used", 1);
                        array.put(obj);
                    }
                    lingxiName = accName;
                    lingxiAvatar = avatarUrl;
                    Prefs.getInstance().putString("lingxi_account", array.toString());
                }
            } catch(Exception e) {
				e.printStackTrace();
			}
        }
    }

    /**
     * Returns the first entry marked used and copies its name and avatar into lingxiName and
     * lingxiAvatar. If no entry is marked used, or the stored text does not parse, it returns null
     * and leaves those fields as they were.
     */
    public JSONObject getUsedLingxiAccount() {
    	String saveInfo = Prefs.getInstance().getString("lingxi_account");
        if(saveInfo != null && !saveInfo.isEmpty()) {
        	try {
        		JSONArray array = new JSONArray(saveInfo);
        		for(int i = 0; i < array.length(); i += 1) {
        			JSONObject obj = array.getJSONObject(i);
        			if(obj.has("used") && obj.getInt("used") == 1) {
        	            lingxiName = obj.getString("name");
        	            lingxiAvatar = (obj.has("avatar"))? obj.getString("avatar") : null;
        				return obj;
        			}
        		}
    		} catch(Exception e) {
    			e.printStackTrace();
    		}
    	}
    	return null;
    }
}
