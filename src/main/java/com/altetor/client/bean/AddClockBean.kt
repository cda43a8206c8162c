/*
 * Carries one clock record as an immutable value that Java serialization can write.
 */
package com.altetor.client.bean

import java.io.Serializable

/**
 * Only the four String fields accept null, while the Int and Long fields always hold a value.
 */
data class AddClockBean(val clockImage: String?,
                        val createTime: Long,
                        val id: Int,
                        val runningDays: Int,
                        val sayingChinese: String?,
                        val sayingEnglish: String?,
                        val status: Int,
                        val todayScore: Int,
                        val userId: String?): Serializable
