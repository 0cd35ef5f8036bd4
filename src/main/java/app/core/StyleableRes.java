/*
 * One-element array of attribute IDs, with the index into it.
 */
package app.core;

public final class StyleableRes {
    public static final int[] attrIds = {2130903187};
    public static final int defaultIndex = 0;
}
