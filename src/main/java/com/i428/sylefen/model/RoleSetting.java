package com.i428.sylefen.model;

public class RoleSetting {

	public int rankA, rankB, rankC, rankD, rankE;
    public String roleString;
    
    public boolean active;
    
    public RoleSetting() {
        rankA = 0;
        rankB = 0;
        rankC = 0;
        rankD = 0;
        rankE = 0;
        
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
