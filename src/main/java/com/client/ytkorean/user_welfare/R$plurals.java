/*
 * Holds a single plurals resource id as a compile-time int constant, in a class that can't be
 * instantiated.
 */
package com.client.ytkorean.user_welfare;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131689472;

    private R$plurals() {
    }
}
