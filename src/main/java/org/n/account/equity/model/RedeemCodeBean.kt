/*
 * Serializable redeem result; logId stays empty because RedeemCodeResult2 never sets it.
 */
package org.n.account.equity.model

import java.io.Serializable

@Suppress("SpellCheckingInspection")
data class RedeemCodeBean(
    val code: Int,
    val data: Any,
    val logId: String = "",
    val message: String
): Serializable
