/*
 * Starts the Spring Boot application and serves one GET endpoint that returns the injected file
 * service's list result as the response body.
 */
package com.et.clouddrive

import com.et.clouddrive.service.interfaces.IFileService
import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.RestController

@SpringBootApplication
@RestController
open class CloudDriveApplication(val fileService: IFileService) {
    @GetMapping("/file/list")
    fun getFileList() = fileService.getFileList()
}

fun main(args: Array<String>) {
    // Command-line arguments reach Spring here, so options such as --aliyun.host can override
    // configuration.
    runApplication<CloudDriveApplication>(*args)
}
