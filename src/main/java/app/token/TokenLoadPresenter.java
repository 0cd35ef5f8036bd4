/*
 * Presenter contract for loading a token by channel, time and permission, and for discarding the
 * held token.
 */
package app.token;

import com.gamesdk.lib.core.contract.PresenterContract;

public interface TokenLoadPresenter extends PresenterContract {
    void clearToken();

    void loadToken(String channelId, long timestamp, int permission);
}
