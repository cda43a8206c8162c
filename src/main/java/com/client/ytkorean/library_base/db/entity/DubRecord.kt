package com.client.ytkorean.library_base.db.entity

/** A dubbing left unfinished is kept as the creation record of its video. */
typealias DubRecord = MyCreationRecord
