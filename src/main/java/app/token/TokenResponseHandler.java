/*
 * Turns the raw token-check reply into a TokenResult for the caller's ResultCallback. Transport
 * errors, empty bodies and parse errors become onFailure; otherwise the JSON body becomes a code,
 * a message and a TokenPayload built from its result object. Each failure, and server codes 401 to
 * 403, is also reported through TokenApi.reportError with the full request URL.
 */
package app.token;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONObject;

import app.core.SdkConfig;
import app.core.StringRes;
import com.gamesdk.lib.core.contract.ResultCallback;
import com.gamesdk.lib.core.net.callback.ApiCallback;
import com.gamesdk.lib.core.result.ApiResponse;
import com.gamesdk.lib.core.util.Logger;
import com.gamesdk.lib.core.util.UrlBuilder;

public final class TokenResponseHandler implements ApiCallback {
    public final ResultCallback callback;
    public final TokenRequester requester;

    public TokenResponseHandler(TokenRequester requester, ResultCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public final void onResponseError(String url, Map<String, Object> params, int status, String reason) {
        String errorTag = TokenRequester.getErrorLogTag(this.requester);
        StringBuilder sb = new StringBuilder();
        sb.append("checkAnti onResponseError:");
        sb.append(status);
        sb.append(",errorMessage:");
        sb.append(reason);
        Logger.debug(errorTag, sb.toString());
        // The callback may be null; the error is reported either way.
        if (callback != null) {
            callback.onFailure(status, reason);
        }
        TokenApi.reportError(UrlBuilder.buildUrl(url, params), status, reason);
    }

    @Override
    public final void onResponseSuccess(String url, Map<String, Object> params, String body) {
        String requesterTag = TokenRequester.getSuccessLogTag(this.requester);
        StringBuilder sb = new StringBuilder();
        sb.append("checkAnti onResponseSuccess:");
        sb.append(body);
        Logger.debug(requesterTag, sb.toString());
        // A null or empty body counts as failure with status -1. The caller's text comes from a
        // string resource, while the report uses a fixed English text.
        if (TextUtils.isEmpty(body)) {
            if (callback != null) {
                // SdkConfig must hold a context here; otherwise getContext returns null and this
                // throws.
                callback.onFailure(-1, SdkConfig.getInstance().getContext().getString(StringRes.responseEmpty));
            }
            TokenApi.reportError(UrlBuilder.buildUrl(url, params), -1, "response is empty");
        } else {
            // Any parse or runtime error below ends in onFailure(-1, ...); the callback's onSuccess
            // runs after the try, so its own errors do not turn into onFailure.
            ApiResponse response;
            try {
                // Invalid JSON throws a JSONException, which the catch below turns into a failure.
                JSONObject json = new JSONObject(body);
                response = new TokenResult();
                // optInt and optString fall back to 0 and an empty string when a key is missing. A
                // reply without a code therefore gives code 0, which TokenLoader handles with
                // onComplete only.
                response.setCode(json.optInt("code"));
                response.setMessage(json.optString("message"));
                String codeTag = TokenRequester.getCodeLogTag(this.requester);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("code:");
                sb2.append(response.getCode());
                sb2.append(":");
                sb2.append(response.getMessage());
                Logger.debug(codeTag, sb2.toString());
                TokenPayload payload = new TokenPayload();
                // The payload is attached before it is parsed. optJSONObject gives null when
                // result is missing or is not an object.
                response.setData(payload);
                payload.parse(json.optJSONObject("result"));
                int code = response.getCode();
                // Codes 401, 402 and 403 are reported but still delivered through onSuccess, so
                // the loader receives them as well.
                if (code == 401 || code == 402 || code == 403) {
                    TokenApi.reportError(UrlBuilder.buildUrl(url, params), response.getCode(), response.getMessage());
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.onFailure(-1, e.getMessage());
                }
                // e.getMessage() may be null, for instance for a NullPointerException.
                TokenApi.reportError(UrlBuilder.buildUrl(url, params), -1, e.getMessage());
                return;
            }
            if (callback != null) {
                callback.onSuccess(response);
            }
        }
    }
}
