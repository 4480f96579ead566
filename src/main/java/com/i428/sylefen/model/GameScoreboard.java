package com.i428.sylefen.model;

/**
 * One row of the message_collect table (the inbox line of one peer): mainId = mcid, subId = the
 * peer's uid, pendingAvatar = the last message, pendingName = its ctime, updateCount = newnum.
 * title (shown name) and subtitle (avatar URL) are only filled for display.
 */
public class GameScoreboard {

    int mainId;
    public void setMainId(int mainId) {
        this.mainId = mainId;
    }
    public int getMainId() {return mainId;}
    
    int subId;
    public void setSubId(int subId) {
        this.subId = subId;
    }
    public int getSubId() {return subId;}
    
    String title;
    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {return title;}

    String subtitle;
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
    public String getSubtitle() {return subtitle;}
    
    String pendingName;
    public void setPendingName(String pendingName) {
        this.pendingName = pendingName;
    }
    public String getPendingName() {return pendingName;}
    
    String pendingAvatar;
    public void setPendingAvatar(String pendingAvatar) {
        this.pendingAvatar = pendingAvatar;
    }
    public String getPendingAvatar() {return pendingAvatar;}

    int updateCount;
    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }
    public int getUpdateCount() {return updateCount;}
    
    boolean dirty;
    
    
    /**
     * A read message (vip set) leaves the row untouched. Otherwise its text (roomName) goes to
     * pendingAvatar and its ctime (roleConfig) to pendingName, and updateCount counts each unread
     * message.
     */
    public void applyUpdate(PrivateMessage message) {
        if(!message.isVip()) {
            pendingAvatar = message.roomName;
            pendingName = message.roleConfig;
            updateCount += 1;
            dirty = true;
        }
    }
}
