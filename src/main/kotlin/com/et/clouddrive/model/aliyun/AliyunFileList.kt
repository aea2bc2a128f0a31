/*
 * Holds a file list, one loosely typed key-value map per item.
 */
package com.et.clouddrive.model.aliyun

class AliyunFileList {
    var items: List<Map<String, Any>>? = null
}
