/*
 * Moves a floating overlay window to follow raw touch coordinates, passing each event to a gesture
 * detector first. Two shared float holders keep the last touch point, where -1 means no anchor. A
 * down sets the anchor, and each move shifts the window by the delta and stores the new position
 * on the overlay. An up, a cancel or an event the detector consumes clears the anchor.
 */
package translate;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Drag translate bubble.
 */
public final class BubbleDragListener implements View.OnTouchListener {

	public final GestureDetector detector;
	public final Ref.FloatRef lastX;
	public final Ref.FloatRef lastY;
	public final TranslateOverlay bubble;

	public BubbleDragListener(GestureDetector detector, Ref.FloatRef lastX, Ref.FloatRef lastY, TranslateOverlay bubble) {
		this.detector = detector;
		this.lastX = lastX;
		this.lastY = lastY;
		this.bubble = bubble;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motion) {
		// These Kotlin intrinsic checks throw if any captured value is null.
		Intrinsics.checkNotNullParameter(detector, "$detector");
		Intrinsics.checkNotNullParameter(lastX, "$lastX");
		Intrinsics.checkNotNullParameter(lastY, "$lastY");
		Intrinsics.checkNotNullParameter(bubble, "this$0");

		// When the detector consumes an event, the anchor is cleared so that a later move
		// re-anchors instead of jumping by the distance from a stale point.
		if (detector.onTouchEvent(motion)) {
			lastX.element = -1.0F;
			lastY.element = -1.0F;
		} else {
			final float x = motion.getRawX();
			final float y = motion.getRawY();
			switch (motion.getActionMasked()) {
				// Other actions, such as extra pointers, leave the anchor as it is and still
				// report the event as handled.
				default: {
					return true;
				}
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP: {
					lastX.element = -1.0F;
					lastY.element = -1.0F;
				} break;
				case MotionEvent.ACTION_MOVE: {
					// No anchor (-1) after an event the detector took: this point becomes the anchor.
					if (lastX.element == -1.0F) {
						lastX.element = x;
						lastY.element = y;
						return true;
					}
					// Example: with the anchor at (100, 200), a move to (112.7, 195) gives dx 12.7
					// and dy -5. The window shifts by 12 and -5 because the cast truncates, and
					// the anchor becomes (112.7, 195).
					final float dx = x - lastX.element;
					final float dy = y - lastY.element;
					final WindowManager.LayoutParams params = bubble.getLayoutParams();
					//Move window
					int x1 = params.x + (int) dx;
					params.x = x1;
					int y1 = params.y + (int) dy;
					params.y = y1;

					// The overlay also keeps the latest dragged position in its saved fields.
					bubble.savedX = x1;
					bubble.savedY = y1;
					//Update params
					bubble.getWindowManager().updateViewLayout(bubble.getBinding().root, params);
					//Record current point
					lastX.element = x;
					lastY.element = y;
					return true;
				}
				case MotionEvent.ACTION_DOWN: {
					lastX.element = x;
					lastY.element = y;
				} break;
			}
		}
		return true;
	}
}
