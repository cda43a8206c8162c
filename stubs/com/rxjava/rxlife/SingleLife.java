// Stands in for RxLife 2.x's SingleLife: a Single bound to a LifecycleOwner; each subscribe
// disposes itself when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Subscribes upstream and disposes it on ON_DESTROY, as RxLife does by default. Only the
 * no-argument, onSuccess and onSuccess/onError subscribe forms exist here, not RxLife's BiConsumer
 * or SingleObserver ones.
 */
public class SingleLife<T> {
    private final Single<T> upstream;
    private final LifecycleOwner owner;

    SingleLife(Single<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe() {
        return subscribe(t -> { }, error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error)));
    }

    public Disposable subscribe(Consumer<? super T> onSuccess) {
        return subscribe(onSuccess, error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error)));
    }

    public Disposable subscribe(Consumer<? super T> onSuccess, Consumer<? super Throwable> onError) {
        LifecycleDisposer disposer = new LifecycleDisposer(owner);
        if (disposer.isOwnerDestroyed()) {
            return Disposables.disposed();
        }
        Disposable disposable = upstream.doFinally(disposer::finish).subscribe(onSuccess, onError);
        disposer.attach(disposable);
        return disposable;
    }
}
