package com.i428.sylefen.model;

public class RoleSetting {

	public int rankLevel, rankScore, rankCount, rankBonus, rankIndex;
    public String roleString;
    
    public boolean active;
    
    public RoleSetting() {
        rankLevel = 0;
        rankScore = 0;
        rankCount = 0;
        rankBonus = 0;
        rankIndex = 0;
        
        roleString = null;
        active = true;
    }
    
    /**
     * Colon-separated; "a:b:c" gives three roles. Trailing empty pieces are dropped. Null when
     * roleString is unset.
     */
    public String[] splitRoles() {
    	if(roleString == null) return null;
        String[] roles = roleString.split(":");
        return roles;
    }
}
