/*
 * Static helpers around the myCreationDao of AppDatabase for MyCreationRecord rows. Each one moves
 * database work onto the RxJava io scheduler and delivers results on the Android main thread.
 * saveRecord and deleteRecord subscribe themselves and return nothing, so the caller cannot tell
 * when they finish. The other three return a stream that does nothing until the caller subscribes.
 */
package com.altetor.client.database;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

import java.util.List;

public class RecordDao {

    /**
     * Subscribes at once, so the insert starts as soon as this is called, without waiting for a
     * subscriber. The emitter never emits, which leaves the main-thread observer with nothing to
     * receive.
     */
    public static void saveRecord(Context context, MyCreationRecord record) {
        Observable.create((ObservableOnSubscribe<Object>) e -> AppDatabase.getInstance(context).myCreationDao().insert(record))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * The insert runs once for each subscription, so subscribing twice inserts the record twice.
     * It does not run at all if nobody subscribes.
     */
    public static Observable<Long> saveRecordForId(Context context, MyCreationRecord record) {
        return Observable.create((ObservableOnSubscribe<Long>) e -> {
                    // The value returned by insertForId is emitted once, followed by completion.
                    // Both reach the subscriber on the main thread.
                    e.onNext(AppDatabase.getInstance(context).myCreationDao().insertForId(record));
                    e.onComplete();
                }
        ).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    public static void deleteRecord(Context context, MyCreationRecord record) {
        Observable.create((ObservableOnSubscribe<Object>) e -> AppDatabase.getInstance(context).myCreationDao().delete(record))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * The Single comes from the DAO, so what happens when no row matches that id is decided by the
     * DAO, not here. The query runs on the io thread, and its result or error arrives on the main
     * thread.
     */
    public static Single<MyCreationRecord> getRecordById(Context context, int id) {
        return AppDatabase.getInstance(context).myCreationDao().getById(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * Like getRecordById, this only sets the threads. The query runs when the returned Single is
     * subscribed, and the whole list arrives in one emission.
     */
    public static Single<List<MyCreationRecord>> getAllRecords(Context context) {
        return AppDatabase.getInstance(context).myCreationDao().getAll()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
