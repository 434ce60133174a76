package com.torrinia.pandora.thirdservice.model

import androidx.annotation.Keep

/** The translate service answers with one result per text sent. */
@Keep
class MsTranslateResponse : ArrayList<MsTranslateResult>()

@Keep
class MsTranslateResult(val translations: List<Translation>? = null) {
    @Keep
    class Translation(val text: String? = null, val to: String? = null)
}
