package com.i428.sylefen.model;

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
     * VIP states leave the scoreboard untouched. Otherwise roomName goes to pendingAvatar and
     * roleConfig to pendingName, and updateCount counts each applied update.
     */
    public void applyUpdate(GameState gameState) {
        if(!gameState.isVip()) {
            pendingAvatar = gameState.roomName;
            pendingName = gameState.roleConfig;
            updateCount += 1;
            dirty = true;
        }
    }
}
