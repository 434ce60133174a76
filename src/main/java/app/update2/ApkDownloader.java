package app.update2;

import androidx.lifecycle.m_2;

import io.sentry.instrumentation.file.k_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import config.ConfigLoader;

import errors.DownloadException;
import errors.HttpStatusException;

import http.ClientConfig;

import http.body.a0_2;
import http.body.c0_2;
import http.body.u_2;
import http.body.w_2;

import app.lazy.i_2;

import r7.e_2;

import z6.a_2;
import z6.l_2;

public final class ApkDownloader {
    public final String apkUrl;
    public final File apkFile;
    public final l_2 onError;
    public final l_2 progressListener;
    public final a_2 onSuccess;

    public ApkDownloader(String apkUrl, OnErrorCallback onError, File apkFile, OnProgressCallback progressListener, OnSuccessCallback onSuccess) {
        this.apkUrl = apkUrl;
        this.onError = onError;
        this.apkFile = apkFile;
        this.progressListener = progressListener;
        this.onSuccess = onSuccess;
    }

    public final void download(h6.a_2.a_3 it) {
        final String $apkUrl = apkUrl;
        final l_2 $onError = onError;
        final File $apkFile = apkFile;
        final l_2 $progressListener = progressListener;
        final a_2 $onSuccess = onSuccess;

        w_2.a_2 builder = new w_2.a_2();
        builder.e($apkUrl);
        w_2 request = builder.a();
        a0_2 response;
        c0_2 body;
        long contentLength;
        try {
            ClientConfig clientConfig = DownloadHolder.config.clientConfig;
            u_2 okClient = clientConfig.okClient;
            e_2 call = new e_2(okClient, request, false);
            response = call.e();
            body = response.g;
            contentLength = body != null ? body.e() : 0L;
        } catch (IOException e) {
            throw new DownloadException(8, e);
        }
        long downloaded = 0;
        byte[] buffer = new byte[1024];
        i_2 result;
        if (body != null) {
            try {
                InputStream input = body.f().f0();
                if (input != null) {
                    try {
                        k_2 output = k_2.a_2.a(new FileOutputStream($apkFile), $apkFile);
                        try {
                            long lastNotifyTime = System.currentTimeMillis();
                            while (true) {
                                int read = input.read(buffer);
                                if (read < 0) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                                downloaded += read;
                                int percent = (int) (100L * downloaded / contentLength);
                                long now = System.currentTimeMillis();
                                // Throttle progress updates, but always report completion
                                if ((now - lastNotifyTime >= 1200) || (percent >= 100)) {
                                    ConfigLoader.post(new ProgressNotifyAction($progressListener, percent));
                                    lastNotifyTime = now;
                                }
                            }
                        } catch (Throwable t) {
                            m_2.b(output, t);
                            throw t;
                        }
                        m_2.b(output, null);
                    } catch (Throwable t) {
                        m_2.b(input, t);
                        throw t;
                    }
                    m_2.b(input, null);
                    result = i_2.a;
                } else {
                    result = null;
                }
            } catch (Throwable t) {
                throw new DownloadException(9, t);
            }
        } else {
            result = null;
        }
        i_2 done;
        if (result != null) {
            $onSuccess.w();
            done = i_2.a;
        } else {
            done = null;
        }
        if (done == null) {
            $onError.m(new DownloadException(7, new HttpStatusException(response.c)));
        }
    }
}
