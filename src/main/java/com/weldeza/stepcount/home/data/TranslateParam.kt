/*
 * Carries a translation request: the input text, source and target languages, a package name and
 * an app id. Every field defaults to an empty string, so an instance can be built with no
 * arguments and filled in later.
 */
package com.weldeza.stepcount.home.data

import app.main.module.codec.StringDecoder

/**
 * 翻译请求体
 */
data class TranslateParam(
    var input: String = "",
    var sourceLanguage: String = "",
    var targetLanguage: String = "",
    var packageName: String = "",
    var appId: String = "",
){
    /**
     * Fields are joined in declaration order, each after its own decoded label, and the text ends
     * with a closing parenthesis.
     */
    override fun toString(): String = StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            input + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            sourceLanguage + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            targetLanguage + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            packageName + StringDecoder.decode(byteArrayOf(), byteArrayOf()) +
            appId + ")"
}
