package app.update3;

import app.collect.AppUtils;
import app.collect.Checks;

import errors.VerifyFailedException;

import io.belvinor.android.update.model.Upgrade;

import java.io.File;

import reactive.CompletableAction;
import reactive.CompletionEmitter;

/**
 * Completes only when AppUtils.verify accepts the file for this upgrade. Otherwise it emits
 * VerifyFailedException.
 */
public final class UpgradeVerifier implements CompletableAction {

    public final Upgrade upgrade;

    public final File file;

    public UpgradeVerifier(Upgrade upgrade, File file) {
        this.upgrade = upgrade;
        this.file = file;
    }

    @Override
    public void subscribe(CompletionEmitter emitter) {
        Upgrade upgrade = this.upgrade;
        Checks.checkNotNullParameter(upgrade, "$upgrade");
        if (AppUtils.verify(upgrade, this.file)) {
            emitter.onComplete();
        } else {
            // A failed check arrives downstream as an error, not as a completion.
            emitter.onError(new VerifyFailedException());
        }
    }
}
