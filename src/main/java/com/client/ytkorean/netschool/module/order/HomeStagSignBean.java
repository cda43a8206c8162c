package com.client.ytkorean.netschool.module.order;

import com.client.ytkorean.library_base.module.BaseDataT;

/**
 * The reply of api/projectCourse/getHomeUnPayOrder: the instalment now due, or null data when
 * none is. The instalment has the shape of an order's payInstallments entry.
 */
public class HomeStagSignBean extends BaseDataT<OrderNormalBean.DataBean.OrderBean.PayInstallmentsBean> {
}
