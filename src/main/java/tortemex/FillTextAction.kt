/*
 * Writes text into the editable node that findNode returns from the active window. It moves the
 * flow to Done only if the state is still ProcessFinish. With no root node or no editable node, it
 * shows a toast instead.
 */
package tortemex

import access.findNode
import access.getActiveRootNode
import app.collect.showToast
import access.fillText
import pandora.process.PandoraManager
import pandora.process.PandoraManagerHolder

class FillTextAction(val text: String) : () -> Unit {

    override fun invoke() {
        val rootNode = getActiveRootNode()
        val editableNode = if (rootNode != null)
            rootNode.findNode(EditableNodeFinder)
        else
            null
        if (editableNode != null) {
            editableNode.fillText(text)

            PandoraManagerHolder.instance
                .let {
                    // This check means a fill made after the flow has moved on does not change the
                    // state.
                    if (it.state.value is PandoraManager.ProcessFinish)
                        it
                    else
                        null
                }
                ?.updateState(PandoraManager.Done)
        } else {
            showToast("找不到输入框")
        }
    }
}
