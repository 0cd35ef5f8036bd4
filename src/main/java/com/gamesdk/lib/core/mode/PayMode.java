package com.gamesdk.lib.core.mode;

public enum PayMode {
    /**
     * The only value, so PAY's ordinal is zero.
     */
    PAY
}
