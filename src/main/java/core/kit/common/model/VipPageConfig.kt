package core.kit.common.model

/**
 * The VIP goods page's texts and switches from the config: whether the agreement box starts ticked,
 * the title, its text size and the agreement line. Until a config arrives: unticked, and the
 * layout's own title and line.
 */
object VipPageConfig {
    var agreementChecked = false
    var configTitleTextSize = ""
    var configTitle = ""
    var configTip = ""

    fun isAgreementChecked(): Boolean = agreementChecked

    fun getTitleTextSize(): String = configTitleTextSize

    fun getTitle(): String = configTitle

    fun getTip(): String = configTip
}
