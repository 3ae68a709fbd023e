/*
 * The Umeng app key, message secret and channel are non-null, while the master secret and every
 * vendor-channel key may be null, so readers must handle their absence.
 */
package push.core.base

/**
 * 推送配置参数（友盟与各厂商通道的 key），名称与 app.push.config.PushKeys 的 meta-data 键一一对应
 */
interface PushParameters {

    fun getUmengAppKey(): String

    fun getUmengMessageSecret(): String

    fun getUmengMasterSecret(): String?

    fun getUmengChannel(): String

    fun getXiaomiAppId(): String?

    fun getXiaomiApiKey(): String?

    fun getHuaweiAppId(): String?

    fun getMeizuAppId(): String?

    fun getMeizuApiKey(): String?

    fun getOppoApiKey(): String?

    fun getOppoAppSecret(): String?

    fun getVivoAppId(): String?

    fun getVivoApiKey(): String?
}
