package app.token;

/**
 * Keeps the code of the last token check.
 */
public final class TokenStore {
    private static final TokenStore instance = new TokenStore();
    /**
     * Zero until setCode is first called; there is no getter.
     */
    private int code;

    public static TokenStore getInstance() {
        return instance;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
