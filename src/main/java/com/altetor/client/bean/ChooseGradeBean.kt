package com.altetor.client.bean

// 选择的级别类
data class ChooseGradeBean(val grade: Int, val name: String, val des: String, val resId: Int, var isChoose: Boolean)
