package com.client.ytkorean.library_base.utils;

import java.util.Collection;

public class ArrayListUtil {
    /** True when the collection exists and holds at least one element. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }
}
