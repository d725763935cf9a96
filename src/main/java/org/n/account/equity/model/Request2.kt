package org.n.account.equity.model

import java.io.Serializable

/** The equity check's answer: its code and message, and what it grants (data). */
data class Request2(
    val code: Int,
    val data: Options,
    val message: String
) : Serializable
