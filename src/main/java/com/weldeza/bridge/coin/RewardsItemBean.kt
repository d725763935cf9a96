package com.weldeza.bridge.coin

import androidx.annotation.Keep

// The coin server's answer names this part; no file reads a field of it
@Keep
class RewardsItemBean
