package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The reply of api/lesson/queryLessonIsPlay: whether the live lesson can be played now.
 */
public class SystemTimeBean extends BaseDataT<Boolean> {
}
