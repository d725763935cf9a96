/*
 * Fetches goods groups, places purchases, pages through orders, files refunds and checks the
 * account's rights against a server at baseUrl() plus a path, each through requestType with one
 * lambda that fills the request JSON and one that turns the reply object into the result. Outgoing
 * parameters are signed with the private key in PayKeys, and three of the reply parsers verify a
 * sign field with the public key, giving null on a mismatch. The account id comes from the
 * MineService found in ServiceRegistry. Goods groups are cached in goodsCache, and a verified
 * rights reply is also stored in PrefsHolder.
 */
package com.weldeza.stepcount.mine.api

import android.os.Build
import android.util.Log
import app.main.module.codec.StringDecoder
import app.order.ui.PrefsHolder
import ads.core.registry.ServiceRegistry
import app.module.service.api.MineService
import app.net.http2.SignedRequest as DebugConfig
import app.device.Pair2
import app.device.PayKeys
import app.device.Record
import app.net.http2.ListHolder
import app.net.http2.StringUtils
import app.net.http2.SignedRequest.request as requestType
import app.internal.cloud.config.CloudSettings
import com.weldeza.bridge.paster.PasteManager
import org.json.JSONArray
import org.json.JSONObject
import apk.channel.reader.AppContext
import app.store.ipc.PrefsCompat

/**
 * Holds no state besides goodsCache; account id, group id, base URL and device details are read
 * fresh on every call.
 */
object VipRepo {
    @JvmField
    val CHANNEL: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    private fun baseUrl(): String {
        // Read on every request rather than kept, so a change in CloudSettings takes effect on the
        // next call.
        val base = CloudSettings.baseUrl()
        if (DebugConfig.isDebug()) Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + base)
        return base
    }

    // Signs the request parameters; null when signing fails.
    private fun signParams(params: Map<String, String?>): String? {
        return try {
            // With the private key, joinParams returns the signature string. Any exception becomes
            // null, and JSONObject.put with a null value removes the key, so the request then goes
            // out without a signature field.
            StringUtils.joinParams(params, PayKeys.INSTANCE.privateKey)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Read on each call; parseGoodsGroups filters by it, and loadOrderList and
     * hasRightAndInterests send it in the body.
     */
    private fun groupId(): String = CloudSettings.groupId()

    // The signed-in account's id, from the account service the start registers; none while sign-in refuses.
    private fun accountUid(): String? {
        // uid stays null if the service is not registered, if the info passed back is null, or if
        // fetchAccountInfo has not invoked the callback by the time it returns.
        var uid: String? = null
        (ServiceRegistry.services[MineService::class.java.name] as? MineService)?.fetchAccountInfo(false) { uid = it?.uid }
        return uid
    }

    /**
     * Returns an empty list, never null, when the array is absent.
     */
    private fun parseStringList(array: JSONArray?): List<String> {
        val result = ArrayList<String>()
        if (array == null) return result
        // optString turns each element into its string form, so numeric entries come back as text.
        for (i: Int in 0 until array.length()) {
            val value = array.optString(i)
            if (value != null) result.add(value)
        }
        return result
    }

    /**
     * Fills the fifteen GoodsExtra constructor arguments by position, so their order must match
     * the constructor. Absent keys read as empty strings, except for the two calls that pass a
     * second argument, which fall back to that value.
     */
    private fun parseExtra(json: JSONObject): GoodsExtra {
        return GoodsExtra(
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
    }

    /**
     * Arguments map by position to VipGoods: absent strings become empty, absent ints become 0,
     * and the two list fields become empty lists when their arrays are missing.
     */
    private fun parseGoods(json: JSONObject): VipGoods {
        return VipGoods(
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            parseStringList(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            parseStringList(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            parseExtra(json.optJSONObject(StringDecoder.decode(byteArrayOf(), byteArrayOf()))),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
    }

    /**
     * Array entries that are not JSON objects are skipped, so the result can be shorter than the
     * array.
     */
    private fun parseGoodsArray(array: JSONArray?): List<VipGoods> {
        if (array == null) return emptyList()
        val result = ArrayList<VipGoods>()
        for (i: Int in 0 until array.length()) {
            val json = array.optJSONObject(i) ?: continue
            result.add(parseGoods(json))
        }
        return result
    }

    /**
     * The third argument is the group's goods list, parsed element by element through
     * parseGoodsArray.
     */
    private fun parseGoodsGroup(json: JSONObject): VipGoodsGroup {
        return VipGoodsGroup(
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            parseGoodsArray(json.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf())))
        )
    }

    /**
     * Takes the raw reply; anything other than a JSONArray yields an empty list rather than null.
     */
    private fun parseGoodsGroups(obj: Any?): List<VipGoodsGroup> {
        val result = ArrayList<VipGoodsGroup>()
        if (DebugConfig.isDebug()) Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + obj)
        if (obj is JSONArray) {
            for (i: Int in 0 until obj.length()) {
                val item = obj.optJSONObject(i) ?: continue
                val groupIdValue = obj.optJSONObject(i).optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                // groupId() is read once per entry. For example, with groupId() "g1" and entries
                // for g1, g2 and g1, two groups are kept in array order.
                if (groupId().equals(groupIdValue)) {
                    result.add(parseGoodsGroup(item))
                }
            }
        }
        // Debug builds log the equityName of each group that was kept.
        if (DebugConfig.isDebug()) for (group: VipGoodsGroup in result) {
            Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + group.equityName)
        }
        return result
    }

    /**
     * Nine positional arguments: two strings, an int, three longs and three strings. Absent
     * numbers read as 0 and absent strings as empty.
     */
    private fun parseOrder(json: JSONObject): VipOrder {
        return VipOrder(
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf())),
            json.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        )
    }

    /**
     * The same skipping rule as parseGoodsArray applies: entries that are not objects are dropped
     * and a null array gives an empty list.
     */
    private fun parseOrders(array: JSONArray?): List<VipOrder> {
        if (array == null) return emptyList()
        val result = ArrayList<VipOrder>()
        for (i: Int in 0 until array.length()) {
            val json = array.optJSONObject(i) ?: continue
            result.add(parseOrder(json))
        }
        return result
    }

    /**
     * Rebuilds status, type and time as decimal strings in a sorted map and checks them against
     * the reply's sign with the public key. For example, status 1, type 2 and time 5000 are
     * checked as "1", "2" and "5000". A non-object reply, or values that do not match the sign,
     * return null and leave PrefsHolder untouched.
     */
    private fun parseCheckResult(obj: Any?): Pair2? {
        if (obj is JSONObject) {
            val status: Long = obj.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val sign: String? = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val type: Int = obj.optInt(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val time: Long = obj.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val params = mapOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to status.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to type.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to time.toString()
            ).toSortedMap()
            // Only a response with a valid signature updates the stored rights.
            if (StringUtils.joinParams(params, PayKeys.INSTANCE.publicKey, sign)) {
                // Both values are stored only after verification, and the same pair is returned as
                // Pair2(type, time).
                PrefsHolder.setExpireTime(time)
                PrefsHolder.setType(type)
                return Pair2(type, time)
            }
        }
        return null
    }

    /**
     * Verifies status together with the returned JSON text and, on success, hands back that text
     * unparsed, so buy's caller receives a string rather than an object.
     */
    private fun parseVerified(obj: Any?): String? {
        if (obj is JSONObject) {
            val status: Long = obj.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val sign: String? = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val json: String? = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val params = mapOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to status.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to json.toString()
            ).toSortedMap()
            if (StringUtils.joinParams(params, PayKeys.INSTANCE.publicKey, sign)) {
                return json
            }
        }
        return null
    }

    /**
     * Unlike the three verifying parsers, this one checks no sign. Absent fields read as an empty
     * string, false or 0.
     */
    private fun parseRecord(obj: Any?): Record? {
        if (obj is JSONObject) {
            val text: String? = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val success: Boolean = obj.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val time: Long = obj.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val msg: String? = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return Record(text, success, time, msg)
        }
        return null
    }

    /**
     * Returns the cache only when it holds at least one group. An empty cache, including one left
     * by an earlier fetch that matched no group, triggers a new request.
     */
    fun loadGoodList(): List<VipGoodsGroup>? {
        if (goodsCache.isNotEmpty()) {
            if (DebugConfig.isDebug()) Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return goodsCache
        }
        if (DebugConfig.isDebug()) Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        // The body carries only the app id. The reply handler replaces goodsCache with the
        // filtered groups before returning them.
        return requestType(baseUrl() + StringDecoder.decode(byteArrayOf(), byteArrayOf()), { json: JSONObject -> json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), PasteManager.appId) }, { obj: Any? ->
            goodsCache = parseGoodsGroups(obj)
            goodsCache
        })
    }

    /**
     * Starts empty, which loadGoodList takes to mean nothing has been loaded.
     */
    private var goodsCache: List<VipGoodsGroup> = ArrayList()

    /**
     * Builds the purchase parameters, signs them, adds device details and posts them to one of
     * three endpoints. The result is the verified JSON text from parseVerified, or null.
     */
    fun buy(goodsId: String?, channelId: String?, useComponentCoupon: Boolean, couponNo: String): String? {
        if (DebugConfig.isDebug()) Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + useComponentCoupon + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + couponNo)
        val appId = PasteManager.appId
        // With no account, the purchase is still sent, with an empty user id.
        val userId = accountUid() ?: ""
        val time = System.currentTimeMillis()
        val map = mutableMapOf<String, String?>(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to appId,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to userId,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to channelId,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to goodsId,
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) to time.toString()
        )
        // A coupon purchase adds one more entry, holding couponNo when it is non-empty and goodsId
        // otherwise. For example, couponNo "" with goodsId "42" adds "42".
        if (useComponentCoupon) {
            if (couponNo.isNotEmpty()) {
                map.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), couponNo)
            } else {
                map.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), goodsId)
            }
        }
        map.toSortedMap()
        // Device and app details travel as one nested object that is not part of the signed map.
        // Null device or Android ids are sent as empty strings.
        val baseParam = JSONObject()
        baseParam.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), PrefsCompat.deviceId(AppContext.getContext()) ?: "")
        baseParam.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), PrefsCompat.androidId(AppContext.getContext()) ?: "")
        baseParam.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), PasteManager.versionCode)
        baseParam.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), PasteManager.versionFull)
        baseParam.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Build.MODEL)
        baseParam.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), PasteManager.applicationId)
        // The signature is computed before the body is built, over the same entries that the loop
        // in the request lambda copies into the body.
        val signature = signParams(map)
        // The endpoint is chosen in this order: CHANNEL with a coupon but no coupon number, then
        // any other coupon purchase, then a plain purchase. For example, channelId equal to
        // CHANNEL, useComponentCoupon true and couponNo "" pick the first; the same call with
        // couponNo "C1" picks the second.
        val url: String = if (channelId == CHANNEL && useComponentCoupon && couponNo.isEmpty()) {
            if (DebugConfig.isDebug()) Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else if (useComponentCoupon) {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        } else {
            StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }
        if (DebugConfig.isDebug()) Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + url + " ")
        return requestType(baseUrl() + url, { json: JSONObject ->
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signature)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), channelId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), goodsId)
            // This is a fresh clock read, separate from the time value in the signed map, which
            // the loop below also writes under its own key.
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), System.currentTimeMillis())
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), baseParam)
            // Copies every signed entry into the body. A key equal to one written above overwrites
            // it, and an entry with a null value removes its key.
            for (entry: MutableMap.MutableEntry<String, String?> in map.entries) {
                json.put(entry.key, entry.value)
            }
        }, { obj: Any? -> parseVerified(obj) })
    }

    /**
     * Signs timestamp, appId, userId, page and pageSize; groupId is sent in the body but is not
     * signed. The reply goes through parseOrderHolder.
     */
    fun loadOrderList(page: Int, pageSize: Int): ListHolder<VipOrder>? {
        val timestamp = System.currentTimeMillis()
        val appId = PasteManager.appId
        val userId = accountUid() ?: ""
        val signature = signParams(
            mapOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to timestamp.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to appId,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to userId,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to page.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to pageSize.toString()
            ).toSortedMap()
        )
        return requestType(baseUrl() + StringDecoder.decode(byteArrayOf(), byteArrayOf()), { json: JSONObject ->
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signature)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), page)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageSize)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), groupId())
        }, { obj: Any? -> parseOrderHolder(obj) })
    }

    /**
     * Only timestamp and hasMore are covered by the reply's sign. The order list is read from the
     * same object once that check passes, and a failed check returns null rather than an empty
     * holder.
     */
    private fun parseOrderHolder(obj: Any?): ListHolder<VipOrder>? {
        if (obj is JSONObject) {
            val timestamp = obj.optLong(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val hasMore = obj.optBoolean(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val sign = obj.optString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val params = mapOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to timestamp.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to hasMore.toString()
            ).toSortedMap()
            return if (StringUtils.joinParams(params, PayKeys.INSTANCE.publicKey, sign)) {
                val holder: ListHolder<VipOrder> = ListHolder()
                holder.setHasMore(hasMore)
                holder.setItems(parseOrders(obj.optJSONArray(StringDecoder.decode(byteArrayOf(), byteArrayOf()))))
                holder
            } else {
                null
            }
        }
        return null
    }

    /**
     * vipOrder must be non-null, since its fields are read with !! inside the body lambda. The
     * reply is parsed by parseRecord without any sign check.
     */
    fun refund(vipOrder: VipOrder?, userName: String?, phone: String?, appName: String?, refundReason: Int, suggest: String?): Record? {
        val timestamp = System.currentTimeMillis()
        val appId = PasteManager.appId
        val userId = accountUid() ?: ""
        // Only timestamp, appId and userId are signed. The order, contact details, reason and
        // suggestion go in the body unsigned.
        val signature = signParams(
            mapOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to timestamp.toString(),
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to appId,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to userId
            ).toSortedMap()
        )
        // userId is appended to the path as well as signed, so with no account the path ends right
        // after the decoded segment.
        return requestType(baseUrl() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userId, { json: JSONObject ->
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signature)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipOrder!!.channelId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), vipOrder.orderId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), userName)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), phone)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appName)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), refundReason)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 6)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), suggest)
        }, { obj: Any? -> parseRecord(obj) })
    }

    /**
     * Returns null without any request when no account id is available. Otherwise it returns the
     * verified Pair2 from parseCheckResult, which also stores it in PrefsHolder.
     */
    fun hasRightAndInterests(): Pair2? {
        if (accountUid() == null) {
            if (DebugConfig.isDebug()) Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return null
        }
        val appId = PasteManager.appId
        val timestamp = System.currentTimeMillis()
        // accountUid is asked a second time here, so the id sent is whatever the service reports
        // on this call, or empty.
        val userId = accountUid() ?: ""
        if (DebugConfig.isDebug()) Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userId)
        // Only appId and timestamp are signed; the user id reaches the server through the path,
        // and groupId through the body.
        val signature = signParams(
            mapOf(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to appId,
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) to timestamp.toString()
            ).toSortedMap()
        )
        return requestType(baseUrl() + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + userId, { json: JSONObject ->
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), timestamp)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), signature)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), appId)
            json.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), groupId())
        }, { obj: Any? -> parseCheckResult(obj) })
    }
}
