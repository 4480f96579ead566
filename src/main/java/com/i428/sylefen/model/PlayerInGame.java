/*
 * Holds the state of one player at a game table, filled from a server JSON object with short keys
 * or copied from the local user's LocalUserData. The game record, credit and gold are then changed
 * in place by recordGame and the add methods.
 */
package com.i428.sylefen.model;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayerInGame {
    
    public int uid = 0;
    public int vip;
    public int status = 0;
    public String nick = null;
    public String image = null;
    public int sex = 0;
    public String loc = null;
    public String desc = null;
    public String url = null;
    public String activeNick = null;
    
    public int gold = 0;
    public int credit = 0;
    public int level = 0;
    public int gr = 0;
    public int cr = 0;
    
    public int peopleCount = 0;
    public int peopleWin = 0;
    public int spyCount = 0;
    public int spyWin = 0;
    public int blankCount = 0;
    public int blankWin = 0;
    
    public int sn = 0;
    public int spareCount = 0;
    public int spareValue = 0;
    
    /**
     * Indexed by gift id, so addGift, parseJson and copyFrom all need ids from 0 to 39.
     */
    public int gifts[] = new int[40];
    
    public PlayerInGame() {
        for(int i = 0; i < 40; ++i) gifts[i] = 0;
    }
    
    /**
     * sex 0 gives the first text, 1 gives "BOY", and any other value gives "GIRL".
     */
    public String getGenderText() {
        return (sex == 0)? "未知" : ((sex == 1)? "BOY" : "GIRL");
    }
    
    public void addGold(int amount) {
        if(amount != 0) gold += amount;
    }
    
    public void addGift(int giftId, int count) {
        gifts[giftId] += count;
    }
    
    /**
     * Uses the same role and win rules as LocalUserData.recordGame: money 0, 1 or 2 selects
     * people, spy or blank, and a win counts only when result is 1, 2 or 3 respectively.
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
     * Keys pc/pw/sc/sw/bc/bw fill the same counters that LocalUserData reads under long names.
     * Missing keys keep current values. A bad gift id or an odd-length gifts array stops parsing
     * at that point, with the failure logged.
     */
    public void parseJson(JSONObject obj) {
        try {
            if(obj.has("uid")) uid = obj.getInt("uid");
            if(obj.has("vip")) vip = obj.getInt("vip");
            if(obj.has("sn")) sn = obj.getInt("sn");

            if(obj.has("sex")) sex = obj.getInt("sex");
            if(obj.has("loc")) loc = obj.getString("loc");
            if(obj.has("desc")) desc = obj.getString("desc");
            if(obj.has("url")) url = obj.getString("url");
            if(obj.has("nick")) nick = obj.getString("nick");
            if(obj.has("image")) image = obj.getString("image");

            if(obj.has("level")) level = obj.getInt("level");
            if(obj.has("credit")) credit = obj.getInt("credit");
            if(obj.has("gold")) gold = obj.getInt("gold");
            if(obj.has("gr")) gr = obj.getInt("gr");
            if(obj.has("cr")) cr = obj.getInt("cr");
            
            if(obj.has("pc")) peopleCount = obj.getInt("pc");
            if(obj.has("pw")) peopleWin = obj.getInt("pw");
            if(obj.has("sc")) spyCount = obj.getInt("sc");
            if(obj.has("sw")) spyWin = obj.getInt("sw");
            if(obj.has("bc")) blankCount = obj.getInt("bc");
            if(obj.has("bw")) blankWin = obj.getInt("bw");
            
            if(obj.has("gifts")) {
                JSONArray array = obj.getJSONArray("gifts");
                for(int i = 0; i < array.length(); i += 2) {
                    int giftId = array.getInt(i);
                    int count = array.getInt(i + 1);
                    gifts[giftId] = count;
                }
            }
        } catch(Exception e) {
            Log.e("PlayerInGame", e.getMessage());
        }
    }
    
    /**
     * status is reset to 0. activeNick, desc and url are set only for authType 2 or 3 and
     * otherwise keep their previous values.
     */
    public void copyFrom(LocalUserData userData) {
        uid = userData.userId;
        vip = userData.vipLevel;
        status = 0;
        nick = userData.nick;
        image = userData.avatar;
        sex = userData.gender;
        loc = userData.location;

        if(userData.authType == 2) {
            activeNick = userData.type2Name;
            desc = userData.type2Avatar;
            url = userData.type2Extra;
        } else if(userData.authType == 3) {
            activeNick = userData.type3Name;
            desc = userData.type3Avatar;
            url = userData.type3Extra;
        }
        
        gold = userData.gold;
        gr = userData.gr;
        cr = userData.cr;
        credit = userData.credit;
        level = userData.level;
        
        peopleCount = userData.peopleCount;
        peopleWin = userData.peopleWin;
        spyCount = userData.spyCount;
        spyWin = userData.spyWin;
        blankCount = userData.blankCount;
        blankWin = userData.blankWin;
        
        // Copies element by element, so this player's gift array stays separate from the user's.
        // It relies on userData.gifts having 40 entries, which resetFields provides.
        for(int i = 0; i < 40; ++i) gifts[i] = userData.gifts[i];
    }
    
    public void addCredit(int amount) {
        if(amount != 0) credit += amount;
    }
}
