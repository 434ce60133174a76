package app.update2;

import a6.c_2;

import errors.DownloadException;
import errors.GenericDownloadException;

import z6.l_2;

public final class ErrorConsumer implements c_2 {
    public final l_2 onError;

    public ErrorConsumer(OnErrorCallback onError) {
        this.onError = onError;
    }

    @Override
    public final void accept(Object o) {
        Throwable it = (Throwable) o;
        if (it instanceof DownloadException) {
            onError.m(it);
            return;
        }

        onError.m(
                new GenericDownloadException(
                        it
                )
        );
    }
}
