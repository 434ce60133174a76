/*
 * Starts a translation pass for the overlay. It first clears the overlay's non-layout views, then
 * launches StartToTranslate as a coroutine in the app-wide scope.
 */
package translate;

import app.utils.AppScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class BubbleShowRunnable implements Runnable {

	public final TranslateOverlay bubble;
	public final boolean localTranslateApi;

	public BubbleShowRunnable(TranslateOverlay bubble, boolean localTranslateApi) {
		this.bubble = bubble;
		this.localTranslateApi = localTranslateApi;
	}

	@Override
	public void run() {
		final TranslateOverlay bubble = this.bubble;
		Intrinsics.checkNotNullParameter(bubble, "this$0");
		bubble.removeNonLayoutViews();
		// With no replay and no extra buffer, an emit suspends until the current subscribers take
		// the value, and the value is dropped if none are collecting.
		final MutableSharedFlow flow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
		// The new job replaces any job reference already stored on the overlay.
		bubble.currentJob = BuildersKt.launch(AppScope.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartToTranslate(flow, bubble, localTranslateApi));
	}
}
