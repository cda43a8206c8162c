package com.altetor.client.bean.event

/** The phone area code picked on PhoneAreaActivity, such as "+86". */
class ChangePhoneAreaEvent(val code: String)
