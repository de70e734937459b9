/*
 * The signed-in user's uid, display name and session id.
 */
package prj.chameleon.entity;

/** The signed-in user as the channel reports it to the game. */
public class UserInfo {
    public String uid;
    public String name;
    public String sessionID;
}
