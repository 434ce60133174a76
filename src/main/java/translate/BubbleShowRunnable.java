package translate;

import app.collect.Checks;
import app.collect.FlowFactory;
import app.util.ArrayUtils;
import app.utils.AppScope;
import kotlinx.coroutines.flow.y_2;

public final class BubbleShowRunnable implements Runnable {

	public final TranslateOverlay bubble;
	public final boolean animate;

	public BubbleShowRunnable(TranslateOverlay bubble, boolean animate) {
		this.bubble = bubble;
		this.animate = animate;
	}

	@Override
	public void run() {
		// Views outside the layout are cleared before a new translate job starts; the launched job
		// is kept in currentJob.
		final TranslateOverlay bubble = this.bubble;
		Checks.checkNotNullParameter(bubble, "this$0");
		bubble.removeNonLayoutViews();
		final y_2 flow = FlowFactory.createFlow(0, 7);
		bubble.currentJob = ArrayUtils.launch(AppScope.scope, null, 0, new StartToTranslate(flow, bubble, animate, null), 3);
	}
}
