/*
 * Returns the phonetic text unchanged, or an empty string when it is null.
 */
package com.altetor.client.utils

class WordUtils {
    companion object {

        /**
         * 获取音标
         * @param phonetic 音标
         */
        fun getPhonetic(phonetic : String?): String {
            return if (phonetic != null ){
                phonetic
            } else {
                ""
            }
        }
    }
}
