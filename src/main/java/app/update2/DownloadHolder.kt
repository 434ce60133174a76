/*
 * Holds shared download-progress listeners and a client config that gets a default ClientConfig
 * when loading left it null.
 */
package app.update2

import app.config.ClientConfigs
import http.ClientConfig

internal class DownloadHolder {

    companion object {

        val listeners = ArrayList<(Int) -> Unit>()

        val config = ClientConfigs.load("ifupdate_download").apply {
            if (clientConfig == null) {
                clientConfig = ClientConfig.Builder().build()
            }
        }

    }

}
