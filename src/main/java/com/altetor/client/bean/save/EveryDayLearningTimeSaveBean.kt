/*
 * Serializable record of three mutable Long fields, startTime, endTime and duration, each
 * reassignable after construction.
 */
package com.altetor.client.bean.save

import java.io.Serializable

data class EveryDayLearningTimeSaveBean(var startTime:Long ,var endTime:Long,var duration:Long):Serializable
