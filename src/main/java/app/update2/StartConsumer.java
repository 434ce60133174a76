package app.update2;

import io.belvinor.android.update.download.DownloadService$CancelAction;

import a6.c_2;

import z6.a_2;

public final class StartConsumer implements c_2 {
    public final a_2 onStart;

    public StartConsumer() {
        this.onStart = DownloadService$CancelAction.INSTANCE;
    }

    @Override
    public final void accept(Object o) {
        onStart.w();
    }
}
