/*
 * Wraps one boolean; the true initializer is always overwritten by the only constructor.
 */
package com.client.ytkorean.netschool.event;

public class BoolValue {
    boolean enabled = true;

    public BoolValue(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
