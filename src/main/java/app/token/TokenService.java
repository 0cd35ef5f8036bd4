/*
 * Service contract behind TokenLoader: it sends a token check and reports the outcome through a
 * ResultCallback.
 */
package app.token;

import com.gamesdk.lib.core.contract.ResultCallback;
import com.gamesdk.lib.core.contract.ServiceContract;

public interface TokenService extends ServiceContract {
    void requestToken(String channelId, String token, int permission, long timestamp, ResultCallback resultCallback);
}
