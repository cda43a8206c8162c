/*
 * Stateless class with a public no-argument constructor and a getSource accessor.
 */
package com.client.ytkorean.library_base.event;

public class Provider {

    public Provider() {
    }

    public String getSource() {
        throw null;
    }
}
