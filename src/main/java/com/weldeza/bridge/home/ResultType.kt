package com.weldeza.bridge.home

/**
 * The kinds of result page a camera or tool leads to.
 */
enum class ResultType {
    TYEP_FANGMU,
    TYEP_GANGJIN,
    TYEP_YAOWAN_KELI,
    TYEP_YUANMU,
    TYPE_ANIMAL,
    TYPE_CAR,
    TYPE_COMMON,
    TYPE_COMMON_SIGN,
    TYPE_DECIBEL,
    TYPE_FLOWER,
    TYPE_FOOD,
    TYPE_FRUIT,
    TYPE_GANGGUAN,
    TYPE_LOGO,
    TYPE_MEASURE,
    TYPE_MULTIPLE_BODY,
    TYPE_PLANT,
    TYPE_QR_CODE,
    TYPE_RED_WINE,
    TYPE_RULER,
    TYPE_TRANSLATE,
    TYPE_VEGETABLES,
    TYPE_WORD_NET_PHOTO,
    XXX
}
