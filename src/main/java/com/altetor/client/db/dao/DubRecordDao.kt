package com.altetor.client.db.dao

import android.content.Context
import com.altetor.client.database.RecordDao
import com.client.ytkorean.library_base.db.entity.DubRecord
import io.reactivex.Observable
import io.reactivex.Single

/** The dubbing screen's drafts: the creation records of RecordDao, by video id. */
object DubRecordDao {
    fun queryByVideoId(context: Context, videoId: Int): Single<DubRecord> = RecordDao.getRecordById(context, videoId)

    fun insert(context: Context, record: DubRecord): Observable<Long> = RecordDao.saveRecordForId(context, record)

    /** The insert replaces the row with the record's id. */
    fun update(context: Context, record: DubRecord) = RecordDao.saveRecord(context, record)

    fun delete(context: Context, record: DubRecord) = RecordDao.deleteRecord(context, record)
}
