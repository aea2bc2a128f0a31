/*
 * Holds the access and refresh tokens as nullable strings.
 */
package com.et.clouddrive.model.aliyun

class AliyunToken {
    var access_token: String? = null
    var refresh_token: String? = null
}
