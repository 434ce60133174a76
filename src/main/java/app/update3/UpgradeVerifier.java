package app.update3;

import app.collect.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import errors.Md5Exception;

import io.belvinor.android.update.model.Upgrade;

import java.io.File;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Completes only when AppUtils.verify accepts the file for this upgrade. Otherwise it emits
 * Md5Exception.
 */
public final class UpgradeVerifier implements CompletableOnSubscribe {

    public final Upgrade upgrade;

    public final File file;

    public UpgradeVerifier(Upgrade upgrade, File file) {
        this.upgrade = upgrade;
        this.file = file;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        Upgrade upgrade = this.upgrade;
        Intrinsics.checkNotNullParameter(upgrade, "$upgrade");
        if (AppUtils.verify(upgrade, this.file)) {
            emitter.onComplete();
        } else {
            // A failed check arrives downstream as an error, not as a completion.
            emitter.onError(new Md5Exception());
        }
    }
}
