// Stands in for RxLife 2.x's ObservableLife: an Observable bound to a LifecycleOwner; each subscribe
// disposes itself when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Subscribes upstream and disposes it on ON_DESTROY, as RxLife does by default. Only the
 * no-argument, onNext and onNext/onError subscribe forms exist here, not RxLife's onComplete or
 * Observer ones.
 */
public class ObservableLife<T> {
    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    public Disposable subscribe() {
        return subscribe(t -> { }, error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error)));
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, error -> RxJavaPlugins.onError(new OnErrorNotImplementedException(error)));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifecycleDisposer disposer = new LifecycleDisposer(owner);
        if (disposer.isOwnerDestroyed()) {
            return Disposables.disposed();
        }
        Disposable disposable = upstream.doFinally(disposer::finish).subscribe(onNext, onError);
        disposer.attach(disposable);
        return disposable;
    }
}
