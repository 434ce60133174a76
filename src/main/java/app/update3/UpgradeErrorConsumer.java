package app.update3;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import io.belvinor.android.update.model.Upgrade;

/**
 * Forwards the error to onUpgradeFailed along with the upgrade and manual flag captured at
 * construction.
 */
public final class UpgradeErrorConsumer implements Consumer<Throwable> {

    public final UpdateManager owner;

    public final Upgrade upgrade;

    public final boolean manual;

    public UpgradeErrorConsumer(UpdateManager owner, Upgrade upgrade, boolean manual) {
        this.owner = owner;
        this.upgrade = upgrade;
        this.manual = manual;
    }

    @Override
    public void accept(Throwable error) {
        UpdateManager owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Upgrade upgrade = this.upgrade;
        Intrinsics.checkNotNullParameter(upgrade, "$upgrade");
        Intrinsics.checkNotNullExpressionValue(error, "it");
        owner.onUpgradeFailed(upgrade, this.manual, error);
    }
}
