package app.update3;

import app.collect.Checks;

import functions.ValueConsumer;

import io.belvinor.android.update.model.Upgrade;

/**
 * Forwards the error to onUpgradeFailed along with the upgrade and manual flag captured at
 * construction.
 */
public final class UpgradeErrorConsumer implements ValueConsumer {

    public final UpdateManager owner;

    public final Upgrade upgrade;

    public final boolean manual;

    public UpgradeErrorConsumer(UpdateManager owner, Upgrade upgrade, boolean manual) {
        this.owner = owner;
        this.upgrade = upgrade;
        this.manual = manual;
    }

    @Override
    public void accept(Object t) {
        // Any delivered value that is not a Throwable fails this cast with ClassCastException.
        Throwable error = (Throwable)t;
        UpdateManager owner = this.owner;
        Checks.checkNotNullParameter(owner, "this$0");
        Upgrade upgrade = this.upgrade;
        Checks.checkNotNullParameter(upgrade, "$upgrade");
        Checks.checkNotNullExpressionValue(error, "it");
        owner.onUpgradeFailed(upgrade, this.manual, error);
    }
}
