/*
 * Launches a Python stub on port 8732, points aliyun.host at it, and checks that the listing
 * endpoint returns item names in the expected order.
 */
package com.et.clouddrive

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.boot.test.context.SpringBootTest

@SpringBootTest(args = ["--aliyun.host=http://127.0.0.1:8732"])
class CloudDriveApplicationTest(@Autowired val application: CloudDriveApplication) {
    companion object {
        /**
         * Runs when the test class loads, before Spring builds the context, so the stub process
         * exists before the application first calls it.
         */
        init {
            val stub = ProcessBuilder("python3", "stubs/aliyundrive.py", "8732", "<REFRESH_TOKEN>", "stubs/drive.json")
                .inheritIO().start()
            Runtime.getRuntime().addShutdownHook(Thread(stub::destroy))
        }
    }

    @Test
    fun listsFolderNewestFirstAfterRefreshingToken() {
        // Passes only if items holds exactly two entries named b then a; a null items fails.
        assertEquals(listOf("b", "a"), application.getFileList().items?.map { it["name"] })
    }
}
