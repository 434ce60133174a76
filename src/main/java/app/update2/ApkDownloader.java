/*
 * Downloads an APK over HTTP into a file and reports progress, success or failure through
 * callbacks. downloadApkAsync wraps download in a Completable that runs on an RxJava io thread,
 * calls StartConsumer on subscribe and routes thrown errors through ErrorConsumer. download
 * executes a GET request with the OkHttpClient from DownloadHolder's config and streams the body
 * to apkFile in 1 KB chunks. It posts throttled percentages through MainThreadBus and calls
 * onSuccess once the copy finishes. Failures become DownloadException with code 8 (request I/O), 9
 * (file or stream) or 7 (no usable body).
 */
package app.update2;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.schedulers.Schedulers;

import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import config.MainThreadBus;

import errors.DownloadException;
import errors.HttpStatusException;

import http.ClientConfig;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ApkDownloader {
    public final String apkUrl;
    public final File apkFile;
    public final Function1<? super DownloadException, Unit> onError;
    public final Function1<? super Integer, Unit> progressListener;
    public final Function0<Unit> onSuccess;

    public ApkDownloader(String apkUrl, Function1<? super DownloadException, Unit> onError, File apkFile, Function1<? super Integer, Unit> progressListener, Function0<Unit> onSuccess) {
        this.apkUrl = apkUrl;
        this.onError = onError;
        this.apkFile = apkFile;
        this.progressListener = progressListener;
        this.onSuccess = onSuccess;
    }

    /**
     * Downloads on a Schedulers.io() thread; errors (also a thrown DownloadException) go to onError.
     */
    public static Disposable downloadApkAsync(String apkUrl, Function1<? super DownloadException, Unit> onError, File apkFile, Function1<? super Integer, Unit> progressListener, Function0<Unit> onSuccess) {
        ApkDownloader downloader = new ApkDownloader(apkUrl, onError, apkFile, progressListener, onSuccess);
        // The emitter-taking download method is the Completable's source, so nothing runs until
        // subscribe is called here. Disposing the returned Disposable ends the subscription, and
        // EMPTY_ACTION ignores completion.
        return Completable.create(downloader::download)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new StartConsumer())
                .subscribe(Functions.EMPTY_ACTION, new ErrorConsumer(onError));
    }

    public final void download(CompletableEmitter it) {
        final String $apkUrl = apkUrl;
        final Function1<? super DownloadException, Unit> $onError = onError;
        final File $apkFile = apkFile;
        final Function1<? super Integer, Unit> $progressListener = progressListener;
        final Function0<Unit> $onSuccess = onSuccess;

        Request.Builder builder = new Request.Builder();
        builder.url($apkUrl);
        Request request = builder.build();
        Response response;
        ResponseBody body;
        long contentLength;
        try {
            // Only an IOException from this block becomes code 8. Any other exception leaves
            // download unwrapped, and ErrorConsumer then turns it into GenericDownloadException.
            ClientConfig clientConfig = DownloadHolder.Companion.getConfig().getClientConfig();
            OkHttpClient okClient = clientConfig.client;
            response = okClient.newCall(request).execute();
            // An error answer (its page is no APK) is not saved: it ends with code 7 below.
            body = response.isSuccessful() ? response.body() : null;
            // Closing here releases a response whose body will not be read; a successful response
            // is released later, when its stream is closed.
            if (body == null) {
                response.close();
            }
            contentLength = body != null ? body.contentLength() : 0L;
        } catch (IOException e) {
            throw new DownloadException(8, e);
        }
        long downloaded = 0;
        byte[] buffer = new byte[1024];
        Unit result;
        if (body != null) {
            try {
                InputStream input = body.byteStream();
                // A null stream leaves result null, so it ends in the code 7 report.
                if (input != null) {
                    try {
                        // Opening the FileOutputStream replaces any existing content of apkFile;
                        // the Sentry factory wraps the stream so file writes are instrumented.
                        FileOutputStream output = SentryFileOutputStream.Factory.create(new FileOutputStream($apkFile), $apkFile);
                        try {
                            long lastNotifyTime = System.currentTimeMillis();
                            while (true) {
                                int read = input.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                                downloaded += read;
                                // An unknown (-1) or zero length gives no percentage until the end.
                                int percent = contentLength > 0 ? (int) (100L * downloaded / contentLength) : 0;
                                // For the percentage just computed, 512000 of 1024000 bytes gives
                                // 100 * 512000 / 1024000 = 50. Integer division rounds down, so
                                // 100 appears only once downloaded reaches contentLength.
                                long now = System.currentTimeMillis();
                                // Throttle progress updates, but always report completion
                                if ((now - lastNotifyTime >= 1200) || (percent >= 100)) {
                                    MainThreadBus.post(new ProgressNotifyAction($progressListener, percent));
                                    // The timer resets only after a report, so the 1200 ms gap is
                                    // measured from the last post, not from the last chunk.
                                    lastNotifyTime = now;
                                }
                            }
                        } catch (Throwable t) {
                            // closeFinally closes output and adds any failure on close to t as
                            // suppressed, so t is still the error that is rethrown.
                            CloseableKt.closeFinally(output, t);
                            throw t;
                        }
                        // Output is closed before input, the reverse of the order in which they
                        // were opened.
                        CloseableKt.closeFinally(output, null);
                    } catch (Throwable t) {
                        CloseableKt.closeFinally(input, t);
                        throw t;
                    }
                    CloseableKt.closeFinally(input, null);
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                // Any failure from opening the file through the last write, including the errors
                // rethrown above, becomes code 9.
                throw new DownloadException(9, t);
            }
        } else {
            result = null;
        }
        Unit done;
        if (result != null) {
            // This runs on the io thread, after both streams have been closed.
            $onSuccess.invoke();
            done = Unit.INSTANCE;
        } else {
            done = null;
        }
        // Code 7 goes straight to onError rather than through the Completable's error path. A 404
        // answer, for example, gives HttpStatusException(404).
        if (done == null) {
            $onError.invoke(new DownloadException(7, new HttpStatusException(response.code())));
        }
    }
}
