package com.weldeza.bridge.paster

/**
 * The app's settings for the outside services it talks to (WeChat, the pay and member server,
 * the agreement pages). None of them is in the sources: they stay empty until the app sets them,
 * and a job that needs one stops there.
 */
object PasteManager {
    var appId: String = ""
    var hostName: String = ""
    var wechatId: String = ""
    var wechatSecret: String = ""
    var wechatPartnerId: String = ""
    var vipPrivacyAgreement: String = ""
}
