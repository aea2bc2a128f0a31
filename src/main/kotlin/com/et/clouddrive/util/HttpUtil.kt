/*
 * Sends JSON POST requests and returns the response body as a string, or null if the call fails.
 */
package com.et.clouddrive.util

import org.springframework.http.MediaType
import org.springframework.web.client.RestClient

object HttpUtil {
    fun postGetList(url: String, body: String, token: String) = post(url, body, token)

    fun postGetToken(url: String, body: String) = post(url, body, null)

    /**
     * A null token adds no Authorization header, and any exception becomes null. exchange skips
     * the default status handlers, so error responses still return their body.
     */
    private fun post(url: String, body: String, token: String?) = runCatching {
        RestClient.create().post().uri(url).contentType(MediaType.APPLICATION_JSON)
            .headers { headers -> token?.let(headers::setBearerAuth) }.body(body)
            .exchange { _, response -> response.bodyTo(String::class.java) }
    }.getOrNull()
}
