/*
 * Confirm-button handler of the delete dialog built by ItemActionListener, which passes in the
 * same differ holder it was given.
 */
package app.automation;

import android.content.DialogInterface;

import androidx.recyclerview.widget.AsyncListDiffer;

import kotlin.jvm.internal.Ref;
import app.tracker.TrackEvent;
import app.tracker.DeleteTrackEventTask;
import app.utils.AppScope;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs after a delete is confirmed: it starts DeleteTrackEventTask for the tracker, then removes the
 * tracker from the displayed list.
 */
public final class DeleteItemListener implements DialogInterface.OnClickListener {

	public final TrackEvent tracker;

	/**
	 * A shared Ref.ObjectRef holding the AsyncListDiffer behind the displayed list; its element
	 * can still be null when the click arrives, and then only the background delete runs.
	 */
	public final Ref.ObjectRef differ;

	public DeleteItemListener(TrackEvent tracker,
					   Ref.ObjectRef differ) {
		this.tracker = tracker;
		this.differ = differ;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TrackEvent tracker2 = this.tracker;
		Ref.ObjectRef differ2 = this.differ;

		// The delete is launched on the app-wide scope and not awaited, so the list update below
		// runs right away and does not wait for the delete to finish or succeed.
		BuildersKt.launch(AppScope.INSTANCE.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteTrackEventTask(tracker2));

		AsyncListDiffer d = (AsyncListDiffer) differ2.element;
		if (d != null) {
			List currentList = d.getCurrentList();
			// AsyncListDiffer's current list can't be changed in place, so it is copied first;
			// remove drops the first entry equal to the tracker, and if none matches, the same
			// contents are submitted again.
			ArrayList mutableList = new ArrayList<>(currentList);
			mutableList.remove(tracker2);
			final List immutableList = CollectionsKt.toList(mutableList);
			d.submitList(immutableList, null);
		}
	}

}
