package com.weldeza.stepcount.home.data

/**
 * The answer codes of the translate request. OTHERS is the page's own code for an answer it could
 * not read (showResult tells it by -1). The server's numbers for the rest are nowhere in the
 * sources: these are placeholders, told apart from each other and from SUCCESS.
 */
enum class TranslateResultCode(@JvmField val CODE: Int) {
    SUCCESS(200),
    SESSION_CHICK_ERROR(401),
    TRANSLATE_COUNT_UPPER_LIMIT(429),
    TRANSLATE_ERROR(500),
    UNKNOWN_ERROR(520),
    INPUT_NULL(400),
    OTHERS(-1)
}
