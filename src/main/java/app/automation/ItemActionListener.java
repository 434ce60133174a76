/*
 * Handles a choice from the per-item action list on the detail screen. Choices 0 to 3 parse the
 * amount from the price text and pass it, with the title and remark, to a different sync target;
 * choice 4 opens a delete confirmation that carries the tracker and the shared differ holder on to
 * DeleteItemListener. The targets get different values: only choices 0 and 1 also pass the
 * tracker's timestamp.
 */
package app.automation;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.DetailBinding;
import app.collect.AppUtils;
import kotlin.jvm.internal.Ref;
import app.tracker.TrackEvent;
import app.utils.AppScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ItemActionListener implements DialogInterface.OnClickListener {

    /**
     * Raw price text; BillParser.parseAmount extracts the number only when a sync choice is made.
     */
    public final String priceStr;

    public final DetailBinding binding;

    public final String title;

    /**
     * May be null; each sync choice replaces null with an empty string before passing it on.
     */
    public final String remark;

    public final TrackEvent tracker;

    /**
     * Used only by the delete choice, which forwards it unchanged to DeleteItemListener.
     */
    public final Ref.ObjectRef differ;

    public ItemActionListener(DetailBinding binding, TrackEvent tracker, String priceStr, String title, String remark, Ref.ObjectRef differ) {
        this.priceStr = priceStr;
        this.binding = binding;
        this.title = title;
        this.remark = remark;
        this.tracker = tracker;
        this.differ = differ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which2) {

        String priceStr2 = this.priceStr;
        DetailBinding binding2 = this.binding;
        String title2 = this.title;

        TrackEvent tracker2 = this.tracker;
        Ref.ObjectRef differ2 = this.differ;
        String remark2 = this.remark;

        // The root view supplies the Context for both the sync calls and the confirmation dialog.
        View root = binding2.rootView;
        // Options 0-3 parse the amount from the price text and hand it to a sync target; 4 asks to delete the item.
        switch (which2) {
            // A which value other than 0 to 4 matches no case and does nothing.
            case 0:
                Number value = BillParser.parseAmount(priceStr2);
                // A null result means no number was found in the price text, so a toast is shown
                // and nothing is synced; choices 1 to 3 use the same check.
                if (value != null) {
                    float amount = value.floatValue();
                    Context context = root.getContext();
                    String str = remark2;
                    if (str == null) {
                        str = "";
                    }
                    QianjiSyncKt.syncToQianji(context, amount, title2, str, tracker2.timestamp);
                } else {
                    AppUtils.showToast("没找到数字");
                }
                break;
            case 1:
                Number value2 = BillParser.parseAmount(priceStr2);
                if (value2 != null) {
                    float amount2 = value2.floatValue();
                    Context context2 = root.getContext();
                    String str2 = remark2;
                    if (str2 == null) {
                        str2 = "";
                    }
                    String note = str2;
                    // Taken from the tracker, so the synced entry keeps the event's own time
                    // rather than the moment of the click.
                    long timestamp = tracker2.timestamp;
                    // Main.immediate starts the coroutine on the main thread without posting first
                    // when the caller is already on it, as a dialog click is.
                    CoroutineScope coroutineScope = AppScope.INSTANCE.getScope();
                    // Unlike the other options, this hands the values to YiyuSyncCoroutine with
                    // the shared AppScope.scope instead of calling a sync helper directly.
                    BuildersKt.launch(coroutineScope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, new YiyuSyncCoroutine(amount2, title2, note, timestamp, context2));
                } else {
                    AppUtils.showToast("没找到数字");
                }
                break;
            case 2:
                Number value3 = BillParser.parseAmount(priceStr2);
                if (value3 != null) {
                    float amount3 = value3.floatValue();
                    Context context3 = root.getContext();
                    String title3 = title2;
                    String str3 = remark2;
                    if (str3 == null) {
                        str3 = "";
                    }
                    SharkSyncKt.syncToShark(context3, amount3, title3, str3);
                } else {
                    AppUtils.showToast("没找到数字");
                }
                break;
            case 3:
                Number value4 = BillParser.parseAmount(priceStr2);
                if (value4 != null) {
                    float amount4 = value4.floatValue();
                    Context context4 = root.getContext();
                    String title4 = title2;
                    String str4 = remark2;
                    if (str4 == null) {
                        str4 = "";
                    }
                    MumuSyncHelper.syncToMumu(context4, amount4, title4, str4);
                } else {
                    AppUtils.showToast("没找到数字");
                }
                break;
            // Nothing is deleted here; removal waits for the user to confirm in a second dialog.
            case 4:
                AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
                builder.setMessage("确定要删除吗？");
                builder.setPositiveButton("删除",
                    new DeleteItemListener(tracker2, differ2));
                // With a null listener, the negative button only dismisses the dialog.
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
        }
    }

}
