/*
 * Click handler that moves the shared PandoraManager from TextsFound to PickedText with the held
 * string, then clears the owner's list.
 */
package tortemex;

import android.view.View;

import androidx.recyclerview.widget.AsyncListDiffer;

import java.util.Collections;

import pandora.process.PandoraManager;
import pandora.process.PandoraManagerHolder;

public final class PickTextClickListener implements View.OnClickListener {
    public final String str;
    public final ChooseTextHelper owner;

    public PickTextClickListener(String str, ChooseTextHelper owner) {
        this.str = str;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        PandoraManager pm = PandoraManagerHolder.instance;
        // In any other state the manager is left unchanged, but the list is still cleared.
        if (!(pm.state.getValue() instanceof PandoraManager.TextsFound)) {
            pm = null;
        }
        if (pm != null) pm.updateState(new PandoraManager.PickedText(str));
        AsyncListDiffer<String> adapter = owner.getAdapter();
        // Skipped when getAdapter returns null; no commit callback is passed.
        if (adapter != null) adapter.submitList(Collections.emptyList(), null);
    }
}
