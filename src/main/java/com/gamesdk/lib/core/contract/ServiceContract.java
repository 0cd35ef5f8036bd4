/*
 * A marker type with no members; each BaseLoader holds one.
 */
package com.gamesdk.lib.core.contract;

public interface ServiceContract {
}
