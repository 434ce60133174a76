/*
 * Builds HttpService instances from clientConfig, which must be set before newService is called.
 */
package http

import service.HttpService
import kotlin.reflect.KClass

class ServiceFactory {
    lateinit var clientConfig: ClientConfig

    fun <T : Any> newService(
        url: String,
        serviceClass: KClass<T>,
    ) = HttpService(clientConfig, url, serviceClass.java)
}
