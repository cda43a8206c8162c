// Stands in for room-rxjava2's RxRoom: createSingle(callable) is a Single that runs the query
// callable when subscribed and emits its result (a query with no row fails with
// EmptyResultSetException, thrown by the generated DAO code inside the callable).
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {
    private RxRoom() {
    }

    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
