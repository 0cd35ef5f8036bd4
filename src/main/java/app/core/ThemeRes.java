/*
 * Integer resource identifier for one style, kept as a constant.
 */
package app.core;

public final class ThemeRes {
    public static final int themeStyle = 2131689635;
}
