package app.push.config

/**
 * 配置说明
 * `com.vivo.push.api_key` - VIVO 平台的 ApiKey
 * `com.vivo.push.app_id` - VIVO 平台的 AppId
 *
 * `com.oppo.push.api_key` - OPPO 平台的 ApiKey
 * `com.oppo.push.app_secret` - OPPO 平台的 AppSecret
 *
 * `com.xiaomi.push.api_key` - 小米平台的 ApiKey
 * `com.xiaomi.push.app_id` - 小米平台的 AppId
 *
 * `com.huawei.hms.client.appid` - 华为平台的 AppId
 *
 * `com.meizu.push.api_key` - 魅族平台的 ApiKey
 * `com.meizu.push.app_id` - 魅族平台的 AppId
 *
 * `com.umeng.push.app_key` - 友盟平台的 AppKey
 * `com.umeng.push.message_secret` - 友盟平台的消息加密秘钥
 * `com.umeng.push.master_secret` - 友盟平台推送 API 的 Secret 秘钥
 * `com.umeng.push.channel` - 友盟应用市场渠道
 */
object PushKeys {
    /////////////////////////////////////////////////////////
    // UMENG push config
    /////////////////////////////////////////////////////////
    const val umengAppKey = "com.umeng.push.app_key"
    /**
     * The constants are key names, not credentials; each value is read under the key shown, so
     * changing a string here changes which entry must be configured.
     */
    const val umengMessageSecret = "com.umeng.push.message_secret"
    /**
     * The API secret is kept separate from the message secret above; the list above describes what
     * each one holds.
     */
    const val umengMasterSecret = "com.umeng.push.master_secret"
    /**
     * Only Umeng takes a channel entry; the other platforms define credentials only.
     */
    const val umengChannel = "com.umeng.push.channel"

    /////////////////////////////////////////////////////////
    // XIAOMI push config
    /////////////////////////////////////////////////////////
    const val xiaomiApiKey = "com.xiaomi.push.api_key"
    /**
     * Xiaomi uses both this AppId and the ApiKey above.
     */
    const val xiaomiAppId = "com.xiaomi.push.app_id"

    /////////////////////////////////////////////////////////
    // HUAWEI push config
    /////////////////////////////////////////////////////////
    const val huaweiAppId = "com.huawei.hms.client.appid"

    /////////////////////////////////////////////////////////
    // MEIZU push config
    /////////////////////////////////////////////////////////
    const val meizuApiKey = "com.meizu.push.api_key"
    const val meizuAppId = "com.meizu.push.app_id"

    /////////////////////////////////////////////////////////
    // OPPO push config
    /////////////////////////////////////////////////////////
    const val oppoApiKey = "com.oppo.push.api_key"
    /**
     * OPPO pairs its ApiKey with an AppSecret instead of an AppId.
     */
    const val oppoAppSecret = "com.oppo.push.app_secret"

    /////////////////////////////////////////////////////////
    // VIVO push config
    /////////////////////////////////////////////////////////
    const val vivoApiKey = "com.vivo.push.api_key"
    /**
     * VIVO uses an ApiKey and an AppId, like Xiaomi and Meizu.
     */
    const val vivoAppId = "com.vivo.push.app_id"
}
