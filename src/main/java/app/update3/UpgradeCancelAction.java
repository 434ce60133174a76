package app.update3;

import app.collect.Checks;

import functions.RunAction;

public final class UpgradeCancelAction implements RunAction {
   public final UpdateManager owner;

   public UpgradeCancelAction(UpdateManager owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      UpdateManager owner = this.owner;
      Checks.checkNotNullParameter(owner, "this$0");
      // Each run makes the same call with false, so running it again repeats the call.
      owner.handleAvailableUpgrade(false);
   }
}
