/*
 * Subscribe-time hook that ignores the Disposable it receives and invokes the fixed Function0
 * DownloadService.CancelAction.INSTANCE once for each subscription it is attached to.
 */
package app.update2;

import io.belvinor.android.update.download.DownloadService;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartConsumer implements Consumer<Disposable> {
    public final Function0<Unit> onStart;

    public StartConsumer() {
        this.onStart = DownloadService.CancelAction.INSTANCE;
    }

    @Override
    public final void accept(Disposable d) {
        onStart.invoke();
    }
}
