/*
 * Declares the Room database that holds the creation-record and course-study tables at schema
 * version 1. It hands out one shared instance through getInstance, and callers reach the two DAOs
 * from that instance.
 */
package com.client.ytkorean.library_base.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.client.ytkorean.library_base.db.dao.CourseStudyDao;
import com.client.ytkorean.library_base.db.dao.MyCreationDao;
import com.client.ytkorean.library_base.db.entity.CourseStudyRecord;
import com.client.ytkorean.library_base.db.entity.MyCreationRecord;

/**
 * Version 1 with exportSchema off: if either entity's fields change without a version bump and a
 * migration, Room's identity check fails when the file is opened.
 */
@Database(entities = {MyCreationRecord.class, CourseStudyRecord.class}, version = 1, exportSchema = false)

public abstract class AppDatabase extends RoomDatabase {

    // Volatile, so that a thread taking the unlocked null check in getInstance sees a fully built
    // database.
    private static volatile AppDatabase instance;

    public abstract MyCreationDao myCreationDao();

    public abstract CourseStudyDao courseStudyDao();

    private static AppDatabase buildDatabase(Context context) {
        return Room.databaseBuilder(context,
                AppDatabase.class, "altetor.db")
                .build();
    }

    // Double-checked locking: only the first call builds the database, and the context passed on
    // any later call is ignored.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = buildDatabase(context);
                }
            }
        }
        return instance;
    }
}
