package app.update3;

import io.reactivex.rxjava3.functions.Action;

import app.collect.Checks;

public final class UpgradeCancelAction implements Action {
   public final UpdateManager owner;

   public UpgradeCancelAction(UpdateManager owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      UpdateManager owner = this.owner;
      Checks.checkNotNullParameter(owner, "this$0");
      // The verified APK is installed at once: the user already chose to download it.
      owner.handleAvailableUpgrade(false);
   }
}
