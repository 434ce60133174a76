/*
 * Runnable that, when run, scrolls the recycler view in the owner's chooseText binding back to
 * position 0.
 */
package tortemex;

public final class ScrollToTopRunnable implements Runnable {
    public final ChooseTextHelper owner;

    public ScrollToTopRunnable(ChooseTextHelper owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.getChooseTextBinding().recyclerView.scrollToPosition(0);
    }
}
