/*
 * Builds the login JSON that adapters hand the game, with the keys uid, name, sessionID, channel,
 * isGuest and others.
 */
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {

    /** The login result that the channel hands the game. */
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channelId,
                                               boolean isGuest, String others) {
        try {
            return new JSONObject().put("uid", uid).put("name", name).put("sessionID", sessionID)
                    .put("channel", channelId).put("isGuest", isGuest).put("others", others);
        } catch (JSONException e) {
            // The keys are literals and no value is a number, so put has nothing to reject. A null
            // argument just leaves its key out.
            throw new IllegalStateException(e);
        }
    }
}
