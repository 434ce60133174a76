package app.update3;

import io.reactivex.rxjava3.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class UpgradeVerifiedAction implements Action {
   public final UpdateManager owner;

   public UpgradeVerifiedAction(UpdateManager owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      UpdateManager owner = this.owner;
      Intrinsics.checkNotNullParameter(owner, "this$0");
      // The verified APK is installed at once: the user already chose to download it.
      owner.handleAvailableUpgrade(false);
   }
}
