/* Stand-in for the channel's sign-in and billing SDK, which no registry serves. */
package com.datasdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameRoleInfo {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setServerID(String v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setGameRoleID(String v) { values.put("gameRoleID", v); }
    public void setGameRoleName(String v) { values.put("gameRoleName", v); }
    public void setGameRoleLevel(String v) { values.put("gameRoleLevel", v); }
    public void setVipLevel(String v) { values.put("vipLevel", v); }
    public void setGameBalance(String v) { values.put("gameBalance", v); }
    public void setPartyName(String v) { values.put("partyName", v); }
    public void setRoleCreateTime(String v) { values.put("roleCreateTime", v); }

    @Override
    public String toString() {
        return "GameRoleInfo" + values;
    }
}
