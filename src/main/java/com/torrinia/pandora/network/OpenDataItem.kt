/*
 * Gson target for one streamed event; defaults leave fields absent from the JSON empty or null.
 */
package com.torrinia.pandora.network

import androidx.annotation.Keep

@Keep
class OpenDataItem(val choices: List<Choice> = emptyList()) {

	@Keep
	class Choice(
		val delta: Delta? = null,
		val finish_reason: String? = null
	)

	@Keep
	class Delta(
		val content: String? = null
	)
}
