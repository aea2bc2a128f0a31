/*
 * Fetches one folder listing from the Aliyun drive API and maps the JSON reply to AliyunFileList.
 * The access and refresh tokens are mutable fields shared across calls. When a listing reply lacks
 * "items", the refresh endpoint is called, both tokens are replaced, and the listing is retried
 * once.
 */
package com.et.clouddrive.service

import com.alibaba.fastjson.JSON
import com.et.clouddrive.model.aliyun.AliyunFileList
import com.et.clouddrive.model.aliyun.AliyunToken
import com.et.clouddrive.service.interfaces.IFileService
import com.et.clouddrive.util.HttpUtil
import org.springframework.beans.factory.annotation.Value
import org.springframework.stereotype.Service

@Service
class FileService() : IFileService {
    @Value("\${aliyun.host:https://api.aliyundrive.com}/v2/file/list")
    private lateinit var aliyunFileListUrl: String
    @Value("\${aliyun.host:https://websv.aliyundrive.com}/token/refresh")
    private lateinit var aliyunRefreshTokenUrl: String

    private var refreshToken = "<REFRESH_TOKEN>"
    private var token = "<ACCESS_TOKEN>"

    /**
     * Serialised so that concurrent callers cannot interleave a refresh and overwrite each other's
     * tokens.
     */
    @Synchronized
    override fun getFileList(): AliyunFileList {
        // Asks for the first page (null marker) of up to 50 entries, with the most recently
        // updated first.
        val body =
            "{\"limit\":50,\"marker\":null,\"drive_id\":\"358447\",\"parent_file_id\":\"5fb9e7e8ae205d4c0a4e4305b6609f1f9dce5a92\",\"image_thumbnail_process\":\"image/resize,w_160/format,jpeg\",\"image_url_process\":\"image/resize,w_1920/format,jpeg\",\"video_thumbnail_process\":\"video/snapshot,t_0,f_jpg,w_300\",\"fields\":\"*\",\"order_by\":\"updated_at\",\"order_direction\":\"DESC\"}"
        var result = HttpUtil.postGetList(aliyunFileListUrl, body, token)
        // An empty reply, or one without "items", is treated as an expired token.
        if (result.isNullOrEmpty() || !result.contains("items")) {
            // if the token is invalid, try to refresh it
            val tokenBody = "{\"refresh_token\":\"${refreshToken}\"}"
            val tokenResult = HttpUtil.postGetToken(aliyunRefreshTokenUrl, tokenBody)
            // If the refresh fails, result keeps the failed listing reply and is parsed as it is.
            if (!tokenResult.isNullOrEmpty() && tokenResult.contains("access_token")) {
                val tokenResultJson = JSON.parseObject(tokenResult, AliyunToken::class.java)
                // Each refresh returns a new refresh token, so both are stored for later calls. A
                // reply missing either field throws here.
                refreshToken = tokenResultJson.refresh_token!!
                token = tokenResultJson.access_token!!
                // try again
                result = HttpUtil.postGetList(aliyunFileListUrl, body, token)
            }
        }
        // A null parse result yields an empty AliyunFileList instead of null.
        return JSON.parseObject(result, AliyunFileList::class.java) ?: AliyunFileList()
    }

    override fun getToken(): AliyunToken {
        TODO("not implemented")
    }

}
