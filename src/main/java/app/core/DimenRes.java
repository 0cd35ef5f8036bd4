/*
 * Constant integer resource identifiers for two dimension values.
 */
package app.core;

public final class DimenRes {
    public static final int marginRes = 2131165286;
    public static final int paddingRes = 2131165289;
}
