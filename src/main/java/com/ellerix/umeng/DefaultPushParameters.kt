/*
 * Reads push-service keys from the app's metadata once, in the constructor, and serves them
 * through the PushParameters getters. When MetaDataReader.readMetaData returns null, every field
 * keeps its default. In that case getUmengAppKey, getUmengMessageSecret and getUmengChannel return
 * empty strings, and all other getters return null. Missing values for those three Umeng keys also
 * become empty strings, while the master secret and vendor keys stay nullable. Field names differ
 * from the keys they hold, so map each getter by the init block rather than by name.
 */
package com.ellerix.umeng

import android.content.Context
import push.core.base.PushParameters
import app.logging.MetaDataReader

/**
 * 读取推送配置参数
 */
open class DefaultPushParameters(context: Context) : PushParameters {

    private var appKey: String = ""
    private var appSecret: String =  ""

    private var deviceToken: String =  ""

    private var channelId: String? = null

    private var title: String? =null
    private var pushTitle: String? = null

    private var pushContent: String? = null

    private var pushSound: String? = null
    private var pushImage: String? = null
    private var pushUrl: String? = null
    private var pushAction: String? = null
    private var pushExtra: String? = null
    private var pushBadge: String? = null

    init {
        val bundle = MetaDataReader.readMetaData(context)
        if (bundle != null) {
            val reader = MetaDataReader(bundle)
            appKey = reader.umengAppKey ?: ""
            appSecret = reader.umengMessageSecret ?: ""
            // channelId holds the Umeng master secret and deviceToken holds the Umeng channel;
            // getUmengMasterSecret and getUmengChannel return them.
            channelId = reader.umengMasterSecret
            deviceToken = reader.umengChannel ?: ""

            // title and the push fields hold the vendor keys read on the right side of each line,
            // and each vendor getter returns the field filled here from its matching reader
            // property.
            title = reader.xiaomiApiKey
            pushTitle = reader.xiaomiAppId
            pushContent = reader.huaweiAppId
            pushSound = reader.meizuApiKey
            pushImage = reader.meizuAppId
            pushUrl = reader.oppoApiKey
            pushAction = reader.oppoAppSecret
            pushExtra = reader.vivoApiKey
            pushBadge = reader.vivoAppId
        }
    }

    override fun getUmengAppKey(): String {
        return appKey
    }

    override fun getXiaomiAppId(): String? {
        return pushTitle
    }

    override fun getVivoAppId(): String? {
        return pushBadge
    }


    override fun getUmengMessageSecret(): String {
        return appSecret
    }

    override fun getMeizuApiKey(): String? {
        return pushSound
    }

    override fun getXiaomiApiKey(): String? {
        return title
    }

    override fun getOppoApiKey(): String? {
        return pushUrl
    }

    override fun getVivoApiKey(): String? {
        return pushExtra
    }

    override fun getOppoAppSecret(): String? {
        return pushAction
    }

    override fun getUmengChannel(): String {
        return deviceToken
    }


    override fun getUmengMasterSecret(): String? {
        return channelId
    }

    override fun getMeizuAppId(): String? {
        return pushImage
    }

    override fun getHuaweiAppId(): String? {
        return pushContent
    }
}
