package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The reply of api/userCourse/queryLengthenPeriod: how many validity extensions the course has
 * left (data > 0 allows one).
 */
public class LenthenPeriodBean extends BaseDataT<Integer> {
}
