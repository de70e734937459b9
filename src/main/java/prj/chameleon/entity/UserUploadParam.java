/*
 * Carries the game's role data to uploadUserData as public fields with plain getters. An adapter
 * may keep it for later calls, as buy does in the tests.
 */
package prj.chameleon.entity;

/** The game's role, uploaded on an action such as entering a server, creating or levelling up. */
public class UserUploadParam {
    /**
     * The adapter turns this code into its SDK's create-role and level-up flags, and some codes
     * send nothing.
     */
    public int actionType;
    public String serverId;
    public String serverName;
    public String roleId;
    public String roleName;
    public int roleLevel;
    public String partyName;
    public int balance;
    public int vipLevel;
    /**
     * Passed to the SDK as text, so 99 arrives as "99".
     */
    public long roleCreateTime;

    public int getActionType() { return actionType; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getRoleLevel() { return roleLevel; }
    public String getPartyName() { return partyName; }
    public int getBalance() { return balance; }
    public int getVipLevel() { return vipLevel; }
    public long getRoleCreateTime() { return roleCreateTime; }
}
