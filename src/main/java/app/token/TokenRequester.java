/*
 * Service side of the token flow. It logs the held token and the timestamp, then calls
 * TokenApi.checkToken with the result callback wrapped in a TokenResponseHandler that parses the
 * reply.
 */
package app.token;

import com.gamesdk.lib.core.contract.ResultCallback;
import com.gamesdk.lib.core.presenter.BasePresenter;
import com.gamesdk.lib.core.util.Logger;

public final class TokenRequester extends BasePresenter<TokenLoadPresenter> implements TokenService {
    public TokenRequester(TokenLoadPresenter presenter) {
        super(presenter);
    }

    // Log tag accessors used by TokenResponseHandler.
    public static String getSuccessLogTag(TokenRequester requester) {
        return requester.logTag;
    }

    public static String getCodeLogTag(TokenRequester requester) {
        return requester.logTag;
    }

    public static String getErrorLogTag(TokenRequester requester) {
        return requester.logTag;
    }

    /**
     * Arguments pass through unchanged. The token may be null when the loader holds none, and it
     * is written to the debug log in full.
     */
    @Override
    public final void requestToken(String channelId, String token, int permission, long timestamp, ResultCallback callback) {
        String tag = this.logTag;
        StringBuilder sb = new StringBuilder();
        sb.append("check anti_token:");
        sb.append(token);
        sb.append("time:");
        sb.append(timestamp);
        Logger.debug(tag, sb.toString());
        TokenApi.checkToken(channelId, token, permission, timestamp, new TokenResponseHandler(this, callback));
    }
}
