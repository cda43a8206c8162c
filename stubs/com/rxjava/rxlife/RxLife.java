// Stands in for RxLife 2.x (com.rxjava.rxlife): `stream.as(RxLife.as(owner))` gives a wrapper whose
// subscribe(...) subscribes the stream and disposes that subscription when the LifecycleOwner
// (activity, fragment) reaches ON_DESTROY. Observable and Single streams are supported.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

public final class RxLife {
    private RxLife() {
    }

    public static <T> RxConverter<T> as(LifecycleOwner owner) {
        return new RxConverter<>(owner);
    }
}
