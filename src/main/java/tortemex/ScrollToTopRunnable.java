package tortemex;

import app.binding.ListScreenBinding;

public final class ScrollToTopRunnable implements Runnable {
    public final ChooseTextHelper owner;

    public ScrollToTopRunnable(ChooseTextHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ((ListScreenBinding) owner.binding.a()).recyclerView.Z(0);
    }
}
