package app.token;

import com.gamesdk.lib.core.result.ApiResponse;

/**
 * The reply of a token check; its data is a TokenPayload.
 */
public final class TokenResult extends ApiResponse {
}
