/*
 * Immutable holder for ten string fields, with Kotlin data-class style equals, hashCode and
 * toString. The no-argument constructor goes through the masked constructor, so every field starts
 * as an empty string. Only four fields have getters; the others are read directly as public final
 * fields.
 */
package app.wire.codec;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WechatPayRes {
    public final String wechatId;
    public final String wechatSecret;
    public final String partnerId;
    public final String prepayId;
    public final String packageValue;
    public final String nonceStr;
    public final String timeStamp;
    public final String sign;
    public final String signType;
    public final String extData;

    public WechatPayRes() {
        // 1023 is 2^10 - 1, which sets all ten low bits, so every argument is replaced by "".
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public WechatPayRes(String wechatId, String wechatSecret, String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, String signType, String extData) {
        this.wechatId = wechatId;
        this.wechatSecret = wechatSecret;
        this.partnerId = partnerId;
        this.prepayId = prepayId;
        this.packageValue = packageValue;
        this.nonceStr = nonceStr;
        this.timeStamp = timeStamp;
        this.sign = sign;
        this.signType = signType;
        this.extData = extData;
    }

    // Each set bit in the mask replaces the matching argument with an empty string
    public WechatPayRes(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10, int i, DefaultConstructorMarker constructorMarker) {
        // Example: mask 5 sets bits 1 and 4, so str and str3 become "" and the other eight pass
        // through. The last test is written with == 0 but has the same effect as the others.
        this((i & 1) != 0 ? "" : str, (i & 2) != 0 ? "" : str2, (i & 4) != 0 ? "" : str3, (i & 8) != 0 ? "" : str4, (i & 16) != 0 ? "" : str5, (i & 32) != 0 ? "" : str6, (i & 64) != 0 ? "" : str7, (i & 128) != 0 ? "" : str8, (i & 256) != 0 ? "" : str9, (i & 512) == 0 ? str10 : "");
    }

    @Override
    public String toString() {
        // Lists all ten fields in declaration order as name=value pairs.
        return "WechatPayRes(wechatId=" + this.wechatId + ", wechatSecret=" + this.wechatSecret + ", partnerId=" + this.partnerId + ", prepayId=" + this.prepayId + ", packageValue=" + this.packageValue + ", nonceStr=" + this.nonceStr + ", timeStamp=" + this.timeStamp + ", sign=" + this.sign + ", signType=" + this.signType + ", extData=" + this.extData + ")";
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier fold over the fields in declaration order. It calls
        // hashCode on each field without a null check, so an instance built with a null through
        // the ten-argument constructor throws NullPointerException here, while equals below still
        // works.
        return (((((((((((((((((this.wechatId.hashCode() * 31) + this.wechatSecret.hashCode()) * 31) + this.partnerId.hashCode()) * 31) + this.prepayId.hashCode()) * 31) + this.packageValue.hashCode()) * 31) + this.nonceStr.hashCode()) * 31) + this.timeStamp.hashCode()) * 31) + this.sign.hashCode()) * 31) + this.signType.hashCode()) * 31) + this.extData.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The instanceof check also rejects null.
        if (!(other instanceof WechatPayRes)) {
            return false;
        }
        WechatPayRes wechatPayRes = (WechatPayRes) other;
        // Intrinsics.areEqual treats two nulls as equal, so the field-by-field comparison never
        // throws.
        return Intrinsics.areEqual(this.wechatId, wechatPayRes.wechatId) && Intrinsics.areEqual(this.wechatSecret, wechatPayRes.wechatSecret) && Intrinsics.areEqual(this.partnerId, wechatPayRes.partnerId) && Intrinsics.areEqual(this.prepayId, wechatPayRes.prepayId) && Intrinsics.areEqual(this.packageValue, wechatPayRes.packageValue) && Intrinsics.areEqual(this.nonceStr, wechatPayRes.nonceStr) && Intrinsics.areEqual(this.timeStamp, wechatPayRes.timeStamp) && Intrinsics.areEqual(this.sign, wechatPayRes.sign) && Intrinsics.areEqual(this.signType, wechatPayRes.signType) && Intrinsics.areEqual(this.extData, wechatPayRes.extData);
    }

    public final String getPartnerId() {
        return this.partnerId;
    }

    public final String getPrepayId() {
        return this.prepayId;
    }

    public final String getWechatId() {
        return this.wechatId;
    }

    public final String getWechatSecret() {
        return this.wechatSecret;
    }
}
