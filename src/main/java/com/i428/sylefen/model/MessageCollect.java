package com.i428.sylefen.model;

/**
 * One row of the message_collect table (the inbox line of one peer): mainId = mcid, subId = the
 * peer's uid, msg and ctime = the last message and its time, updateCount = newnum.
 * title (shown name) and subtitle (avatar URL) are only filled for display.
 */
public class MessageCollect {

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
    
    String ctime;
    public void setCtime(String ctime) {
        this.ctime = ctime;
    }
    public String getCtime() {return ctime;}
    
    String msg;
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getMsg() {return msg;}

    int updateCount;
    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }
    public int getUpdateCount() {return updateCount;}
    
    boolean dirty;
    
    
    /**
     * A read message (vip set) leaves the row untouched. Otherwise its text (roomName) goes to
     * msg and its ctime (roleConfig) to ctime, and updateCount counts each unread
     * message.
     */
    public void applyUpdate(PrivateMessage message) {
        if(!message.isVip()) {
            msg = message.roomName;
            ctime = message.roleConfig;
            updateCount += 1;
            dirty = true;
        }
    }
}
