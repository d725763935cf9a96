package org.n.account.equity.model

import java.io.Serializable

/** What an equity check grants: the login mode it allows. */
data class Options(
    val grantLoginMode: Int
) : Serializable
