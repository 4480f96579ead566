package com.i428.sylefen.model;

public class ChatMessage {
    
	public int kind;
    public int index, count;
    
    public String text;
    public String label;
    public String detail;
    public String tag;
    
    public int value;
    
    /**
     * kind records the constructor used: 0 label only, 1 role/res/word/label, 2 adds detail and
     * result value.
     */
    public ChatMessage(String msg) {
        kind = 0;
        label = msg;
    }
    
    public ChatMessage(int role, int res, String word, String msg) {
        kind = 1;
        index = role;
        count = res;
        text = word;
        label = msg;
    }
    
    public ChatMessage(int role, int res, String word, String msg, int result) {
        kind = 2;
        index = role;
        count = res;
        text = word;
        detail = msg;
        value = result;
    }
}
