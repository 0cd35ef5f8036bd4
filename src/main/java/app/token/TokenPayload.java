package app.token;

import org.json.JSONObject;

/**
 * The token and user info of a token check's result; a missing one stays null.
 */
public final class TokenPayload {
    private String token;
    private JSONObject userInfo;

    public void parse(JSONObject result) {
        // A null result leaves both fields as they were.
        if (result != null) {
            // The null fallback keeps a missing token null rather than empty.
            this.token = result.optString("token", null);
            this.userInfo = result.optJSONObject("userInfo");
        }
    }

    public String getToken() {
        return this.token;
    }

    public JSONObject getUserInfo() {
        return this.userInfo;
    }
}
