/*
 * Holds int ids for two raw resources, error and right, as consecutive compile-time constants.
 */
package com.client.ytkorean.user_welfare;

public final class R$raw {
    public static final int error = 2131755008;
    public static final int right = 2131755009;

    private R$raw() {
    }
}
