/*
 * Null-safe emptiness check for any Collection, where null counts as empty.
 */
package com.caldazo.yymw.utils;

import java.util.Collection;

public class CollectionUtils {

    public CollectionUtils() {
    }

    public static <E> boolean isCollectionEmpty(Collection<E> collection) {
        return (collection == null || collection.isEmpty());
    }

}
