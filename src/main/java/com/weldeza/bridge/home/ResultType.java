package com.weldeza.bridge.home;

/**
 * The kind of result page a camera or tool leads to. The counting types (steel pipe, rebar,
 * square timber, logs, pills) are the AI ones: they go to the AI result page.
 */
public enum ResultType {
    TYPE_MEASURE(false),
    TYPE_DECIBEL(false),
    TYPE_RULER(false),
    TYPE_COMMON(false),
    TYPE_MULTIPLE_BODY(false),
    TYPE_CAR(false),
    TYPE_LOGO(false),
    TYPE_QR_CODE(false),
    TYPE_FRUIT(false),
    TYPE_VEGETABLES(false),
    TYPE_RED_WINE(false),
    TYPE_FOOD(false),
    TYPE_ANIMAL(false),
    TYPE_PLANT(false),
    TYPE_FLOWER(false),
    TYPE_WORD_NET_PHOTO(false),
    TYPE_WORD_WRITE_PHOTO(false),
    TYPE_WORD_COMMON(false),
    TYPE_TRANSLATE(false),
    TYPE_COMMON_SIGN(false),
    TYPE_GANGGUAN(true),
    TYEP_GANGJIN(true),
    TYEP_FANGMU(true),
    TYEP_YUANMU(true),
    TYEP_YAOWAN_KELI(true);

    private final boolean ai;

    ResultType(boolean ai) {
        this.ai = ai;
    }

    public boolean isAi() {
        return ai;
    }
}
