/*
 * Response whose data is a list of OneByOneTeacherBean.DataBean, reusing the single-teacher
 * element type.
 */
package com.altetor.client.bean.study;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class OneByOneTeacherListBean extends BaseDataT<List<OneByOneTeacherBean.DataBean>> {
}
