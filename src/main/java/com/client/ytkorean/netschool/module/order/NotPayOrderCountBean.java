package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The reply of api/projectCourse/getUnpaidOrderNum: the number of unpaid orders.
 */
public class NotPayOrderCountBean extends BaseDataT<Integer> {
}
