/*
 * Error handler for the download Completable that hands every throwable to onError as a
 * DownloadException. DownloadException instances pass through as they are, and anything else is
 * wrapped in GenericDownloadException.
 */
package app.update2;

import io.reactivex.rxjava3.functions.Consumer;

import errors.DownloadException;
import errors.GenericDownloadException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ErrorConsumer implements Consumer<Throwable> {
    public final Function1<? super DownloadException, Unit> onError;

    public ErrorConsumer(Function1<? super DownloadException, Unit> onError) {
        this.onError = onError;
    }

    @Override
    public final void accept(Throwable it) {
        // Codes 8 and 9 thrown by ApkDownloader.download keep their code on this path.
        if (it instanceof DownloadException) {
            onError.invoke((DownloadException) it);
            return;
        }

        onError.invoke(
                new GenericDownloadException(
                        it
                )
        );
    }
}
