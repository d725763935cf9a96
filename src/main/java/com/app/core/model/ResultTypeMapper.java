package com.app.core.model;

import com.weldeza.bridge.home.ResultType;

/** Names a recognition type for the event records: the type's own constant name. */
public final class ResultTypeMapper {
    private ResultTypeMapper() {
    }

    public static String toName(ResultType type) {
        return type.name();
    }
}
