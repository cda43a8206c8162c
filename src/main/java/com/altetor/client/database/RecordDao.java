package com.altetor.client.database;

import android.content.Context;

import com.client.ytkorean.library_base.db.AppDatabase;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;

import io.reactivex.c0.b.a;
import io.reactivex.o;
import io.reactivex.r;
import io.reactivex.w;

import java.util.List;

/**
 * Static helpers for MyCreationRecord rows. Each one chains b(...) and then a(...) after the DAO
 * call.
 */
public class RecordDao {

    /**
     * Ends with e(), so the caller gets nothing back and cannot learn when or whether the insert
     * finished.
     */
    public static void saveRecord(Context context, MyCreationRecord record) {
        o.a((r<Object>) e -> AppDatabase.getInstance(context).myCreationDao().insert(record))
                .b(io.reactivex.k0.b.b())
                .a(a.a())
                .e();
    }

    /**
     * Emits the id from insertForId once, then completes. The insert runs inside the emitter
     * lambda.
     */
    public static o<Long> saveRecordForId(Context context, MyCreationRecord record) {
        return o.a((r<Long>) e -> {
                    e.onNext(AppDatabase.getInstance(context).myCreationDao().insertForId(record));
                    e.onComplete();
                }
        ).b(io.reactivex.k0.b.b())
                .a(a.a());

    }

    /**
     * Like saveRecord, this returns nothing, so callers cannot wait for the delete.
     */
    public static void deleteRecord(Context context, MyCreationRecord record) {
        o.a((r<Object>) e -> AppDatabase.getInstance(context).myCreationDao().delete(record))
                .b(io.reactivex.k0.b.b())
                .a(a.a())
                .e();
    }

    /**
     * The query comes straight from the DAO. Only the b(...)/a(...) pair is added.
     */
    public static w<MyCreationRecord> getRecordById(Context context, int id) {
        return AppDatabase.getInstance(context).myCreationDao().getById(id)
                .b(io.reactivex.k0.b.b())
                .a(a.a())
                ;
    }

    public static w<List<MyCreationRecord>> getAllRecords(Context context) {
        return AppDatabase.getInstance(context).myCreationDao().getAll()
                .b(io.reactivex.k0.b.b())
                .a(a.a());
    }
}
