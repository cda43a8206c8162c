/*
 * Request body for a verification code, with the phone and area both as text.
 */
package com.altetor.client.bean

data class GetVerifyCodeBody(val phone: String, val area: String)
