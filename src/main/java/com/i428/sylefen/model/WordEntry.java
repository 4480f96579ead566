package com.i428.sylefen.model;

public class WordEntry {

	public int wid, sid, rankC, cate, type;
    public String word;
    
    public boolean system;
    
    public WordEntry() {
        wid = 0;
        sid = 0;
        rankC = 0;
        cate = 0;
        type = 0;
        
        word = null;
        system = true;
    }
    
    /**
     * Colon-separated; "a:b:c" gives three words. Trailing empty pieces are dropped. Null when
     * word is unset.
     */
    public String[] splitWords() {
    	if(word == null) return null;
        String[] words = word.split(":");
        return words;
    }
}
