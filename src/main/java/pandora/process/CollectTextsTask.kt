/*
 * Adds to the given list the trimmed, non-empty text of each visible node from the first value of
 * nodeFlow.
 */
package pandora.process

import access.forEachNode
import access.nodeFlow
import kotlinx.coroutines.flow.first

suspend fun collectTexts(texts: MutableList<String>) {
    nodeFlow.first().forEachNode {
        if (!it.isVisibleToUser) {
            return@forEachNode
        }
        it.text?.toString()?.trim()?.takeIf { text -> text.isNotEmpty() }?.apply { texts.add(this) }
    }
}
