package com.altetor.client.utils

/** Prepares a question's HTML for display: a blank written as underscores shows as an underlined gap. */
object FilterHtmlLabel {
    fun isUnderline(text: String): String =
        text.replace(Regex("_{2,}")) { "<u>" + "&nbsp;".repeat(it.value.length) + "</u>" }
}
