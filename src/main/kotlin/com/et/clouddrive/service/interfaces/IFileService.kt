/*
 * Declares the operations the controller depends on: fetching the file list and a token.
 */
package com.et.clouddrive.service.interfaces

import com.et.clouddrive.model.aliyun.AliyunFileList
import com.et.clouddrive.model.aliyun.AliyunToken

interface IFileService {
    fun getFileList(): AliyunFileList
    fun getToken(): AliyunToken
}
