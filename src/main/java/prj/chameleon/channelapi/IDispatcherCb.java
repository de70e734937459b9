/*
 * Every adapter call reports its result through this one callback.
 */
package prj.chameleon.channelapi;

import org.json.JSONObject;

/** The loading program's callback: a result code and its data. */
public interface IDispatcherCb {
    void onFinished(int retCode, JSONObject data);
}
