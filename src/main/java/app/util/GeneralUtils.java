package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.internal.ThreadContextKt;

import kotlinx.coroutines.internal.ScopeCoroutine;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okio.Buffer;
import okio.ByteString;

public class GeneralUtils {

    public static GeneralUtils sInstance;

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    public static void checkArgument(String message, boolean condition) {
        if (condition) return;
        throw new IllegalArgumentException(message);
    }

    /**
     * Unwraps ContextWrappers recursively down to an Activity. Returns null when the chain ends
     * without one or a base context is null.
     */
    public static final Context findActivity(Context context) {
        Context activity = null;
        if (context instanceof Activity) {
            return context;
        }
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        Context baseContext = ((ContextWrapper) context).getBaseContext();
        if (baseContext != null) {
            activity = findActivity(baseContext);
        }
        return activity;
    }

    public static final void appendValue(
            StringBuilder sb, Object value,
            Function1<Object, ? extends CharSequence> consumer) throws IOException {
        if (consumer == null) {
            // A null value is appended as the text "null", following Appendable.
            if (value == null || (value instanceof CharSequence)) {
                sb.append((CharSequence) value);
                return;
            } else {
                // A Character goes in as a single char; anything else goes in through
                // String.valueOf.
                if (value instanceof Character) {
                    sb.append(((Character) value).charValue());
                    return;
                } else {
                    sb.append(String.valueOf(value));
                    return;
                }

            }

        } else {
            sb.append(consumer.invoke(value));
        }
    }

    /**
     * Writes the trie node for the options in [fromIndex, toIndex) at byte position {@code byteIndex};
     * child nodes are collected in a separate sink and appended after the node.
     */
    public static void writeOptionsTrie(long nodeOffset, Buffer byteSink, int byteIndex,
                                        ArrayList<ByteString> list, int fromIndex, int toIndex, ArrayList<Integer> results) {
        // Preconditions: the range is non-empty and every entry is at least byteIndex bytes long.
        // Entries must be sorted for equal bytes to form runs.
        if (!(fromIndex < toIndex)) throw new IllegalArgumentException("Failed requirement.");
        for (int i = fromIndex; i < toIndex; i++) {
            if (!(list.get(i).size() >= byteIndex)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
        }
        ByteString first = list.get(fromIndex);
        ByteString last = list.get(toIndex - 1);
        int prefixResult = -1;
        int start = fromIndex;
        // An entry that ends exactly at byteIndex becomes this node's prefix result and is
        // skipped. Otherwise the prefix result stays -1.
        if (byteIndex == first.size()) {
            int value = results.get(fromIndex).intValue();
            start = fromIndex + 1;
            first = list.get(start);
            prefixResult = value;
        }
        // Differing first and last bytes make a select node; matching ones fall through to a scan
        // node over the common prefix.
        if (first.getByte(byteIndex) != last.getByte(byteIndex)) {
            int i = start + 1;
            int rangeCount = 1;
            while (i < toIndex) {
                if (list.get(i - 1).getByte(byteIndex) != list.get(i).getByte(byteIndex)) {
                    rangeCount++;
                }
                i++;
            }
            // Children follow this node: 2 header slots, rangeCount bytes and rangeCount pointers.
            // Offsets count four-byte units of the sink's size.
            long childOffset = nodeOffset + 2 + (byteSink.size() / 4) + (rangeCount * 2);
            byteSink.writeByte(rangeCount);
            byteSink.writeByte(prefixResult);
            for (int j = start; j < toIndex; j++) {
                byte b = list.get(j).getByte(byteIndex);
                if (j == start || b != list.get(j - 1).getByte(byteIndex)) {
                    byteSink.writeByte(b & 255);
                }
            }
            Buffer children = new Buffer();
            while (start < toIndex) {
                byte b = list.get(start).getByte(byteIndex);
                int rangeStart = start;
                int rangeEnd = rangeStart + 1;
                while (rangeEnd < toIndex && b == list.get(rangeEnd).getByte(byteIndex)) {
                    rangeEnd++;
                }
                // A single entry that ends right after this byte stores its result directly.
                // Anything else stores a negated child offset, so pointers are told apart from
                // results by sign.
                if (rangeEnd == rangeStart + 1 && byteIndex + 1 == list.get(start).size()) {
                    byteSink.writeByte(results.get(start).intValue());
                } else {
                    byteSink.writeByte(((int) ((children.size() / 4) + childOffset)) * -1);
                    writeOptionsTrie(childOffset, children, byteIndex + 1, list, start, rangeEnd, results);
                }
                start = rangeEnd;
            }
            // Children are written after the whole node so the offsets computed above hold.
            byteSink.write(children, children.size());
            return;
        }
        int minSize = Math.min(first.size(), last.size());
        int prefixLength = 0;
        while (byteIndex < minSize && first.getByte(byteIndex) == last.getByte(byteIndex)) {
            prefixLength++;
            byteIndex++;
        }
        // A scan node has a negated prefix length, the prefix result, the prefix bytes and one
        // pointer or result.
        long childOffset = nodeOffset + 2 + (byteSink.size() / 4) + prefixLength + 1;
        byteSink.writeByte(-prefixLength);
        byteSink.writeByte(prefixResult);
        int k = byteIndex - prefixLength;
        while (k < byteIndex) {
            byteSink.writeByte(first.getByte(k) & 255);
            k++;
        }
        // A lone entry must end exactly at the prefix end, else the check fails.
        if (start + 1 == toIndex) {
            if (!(byteIndex == list.get(start).size())) {
                throw new IllegalStateException("Check failed.");
            }
            byteSink.writeByte(results.get(start).intValue());
            return;
        }
        Buffer children = new Buffer();
        byteSink.writeByte(((int) ((children.size() / 4) + childOffset)) * -1);
        writeOptionsTrie(childOffset, children, byteIndex, list, start, toIndex, results);
        byteSink.write(children, children.size());
    }

    public static final int dpToPx(Context context, float dp) {
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        float px = dp * resources.getDisplayMetrics().density;
        // NaN is rejected rather than letting Math.round turn it into 0. For example, 16 dp at
        // density 2.75 gives 44 px.
        if (Float.isNaN(px)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(px);
    }

    public static final int dipToPx(Context context, int dip) {
        Intrinsics.checkNotNullParameter(context, "$this$dip");
        Resources resources = context.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Rounds to nearest: 3 dip at density 1.5 is 4.5, which rounds to 5.
        float px = dip * resources.getDisplayMetrics().density;
        if (Float.isNaN(px)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(px);
    }

    /**
     * Returns the last element of the progression from {@code start} towards {@code end} with the given step.
     */
    public static final int alignToStep(int start, int end, int step) {
        // Start 1, end 10, step 4 gives 9, the last of 1, 5, 9. When start is not below end, end
        // is returned.
        if (step > 0) {
            if (start >= end) return end;
            int i4 = end % step;
            int endMod = i4 < 0 ? i4 + step : i4;
            int startRem = start % step;
            int diff = (endMod - (startRem < 0 ? startRem + step : startRem)) % step;
            return end - (diff < 0 ? diff + step : diff);
        }
        // Step 0 is rejected. A negative step walks downward: start 10, end 1, step -4 gives 2.
        if (step >= 0) {
            throw new IllegalArgumentException("Step is zero.");
        }
        if (start <= end) return end;
        int negStep = -step;
        int startRem = start % negStep;
        int startMod = startRem < 0 ? startRem + negStep : startRem;
        int endRem = end % negStep;
        int diff = (startMod - (endRem < 0 ? endRem + negStep : endRem)) % negStep;
        return end + (diff < 0 ? diff + negStep : diff);
    }

    public static final Object withContextUndispatched(
            CoroutineContext coroutineContext,
            Object receiver, Object threadState, Function2<Object, Object, Object> suspendBlock2,
            Continuation continuation) {
        Object result;
        // The previous thread state is restored on both the normal and the throwing path.
        Object oldState = ThreadContextKt.updateThreadContext(
                coroutineContext, threadState);
        try {
            ScopeCoroutine<Object> scopeReceiver = new ScopeCoroutine<Object>(
                    coroutineContext, continuation);
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(suspendBlock2, 2);
            result = suspendBlock2.invoke(receiver, scopeReceiver);
            ThreadContextKt.restoreThreadContext(
                    coroutineContext, oldState);
            // A suspended result is returned as is; the caller resumes later through
            // scopeReceiver.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                Intrinsics.checkNotNullParameter(continuation, "frame");
            }
            return result;
        } catch (Throwable th) {
            ThreadContextKt.restoreThreadContext(
                    coroutineContext, oldState);
            throw th;
        }
    }
}
