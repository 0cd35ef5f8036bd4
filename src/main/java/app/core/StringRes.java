package app.core;

/**
 * String resource ids, from the R class that aapt makes of res/values/strings.xml.
 */
public final class StringRes {
    /**
     * These are ids, not text; resolve them through a Context's getString.
     */
    public static final int appName = R.string.app_name;
    public static final int appLabel = R.string.app_label;
    public static final int responseEmpty = R.string.response_empty;
}
