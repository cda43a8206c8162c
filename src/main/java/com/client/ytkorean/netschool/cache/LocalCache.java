/*
 * Wraps the course study record DAO in RxJava so each database call runs on the io scheduler and
 * any result arrives on the Android main thread. update and delete subscribe at once and return
 * nothing. insert returns a cold Observable that does nothing until it is subscribed. The two
 * reads pass the DAO's Single through with the same thread switch.
 */
package com.client.ytkorean.netschool.cache;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.List;

public class LocalCache {

    /**
     * Subscribes at once, so the update is queued on an io thread and the method returns before it
     * runs; the caller gets no handle to wait on or cancel.
     */
    public static void update(final Context context, final CourseStudyRecord study) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // The database instance is looked up inside subscribe, so that lookup also happens
                // on the io thread.
                AppDatabase.getInstance(context).courseStudyDao().update(study);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static Observable<Long> insert(final Context context, final CourseStudyRecord study) {

        // Cold: the insert only happens when the caller subscribes, and each extra subscription
        // runs the insert of the same record again.
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                // Emits the DAO's single Long result and then completes, so each subscriber sees
                // exactly one value.
                emitter.onNext(AppDatabase.getInstance(context).courseStudyDao().insert(study));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void delete(final Context context, final CourseStudyRecord study) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                AppDatabase.getInstance(context).courseStudyDao().delete(study);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public static Single<CourseStudyRecord> findById(final Context context, final long id) {
        // Unlike the writes, getInstance and the DAO call run on the caller's thread when this
        // method is called; only the Single's subscription is moved to io.
        return AppDatabase.getInstance(context).courseStudyDao().findById(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Single<List<CourseStudyRecord>> loadAll(final Context context) {
        return AppDatabase.getInstance(context).courseStudyDao().getAll().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
