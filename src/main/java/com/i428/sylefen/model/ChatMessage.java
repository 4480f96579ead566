package com.i428.sylefen.model;

public class ChatMessage {
    
	public int kind;
    public int seat, level;
    
    public String avatar;
    public String label;
    public String detail;
    public String tag;
    
    public int value;
    
    /**
     * kind records the constructor used: 0 label only, 1 seat/level/avatar/label, 2 adds a voice file
     * (detail) and its length in seconds (value).
     */
    public ChatMessage(String msg) {
        kind = 0;
        label = msg;
    }
    
    public ChatMessage(int seat, int level, String avatar, String msg) {
        kind = 1;
        this.seat = seat;
        this.level = level;
        this.avatar = avatar;
        label = msg;
    }
    
    public ChatMessage(int seat, int level, String avatar, String file, int seconds) {
        kind = 2;
        this.seat = seat;
        this.level = level;
        this.avatar = avatar;
        detail = file;
        value = seconds;
    }
}
