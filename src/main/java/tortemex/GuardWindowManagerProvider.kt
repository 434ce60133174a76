package tortemex

import android.content.Context
import android.view.WindowManager
import kotlin.jvm.internal.Lambda

class GuardWindowManagerProvider(private val views: TorteMexViews) : Lambda<WindowManager>(0), () -> WindowManager {
    override fun invoke(): WindowManager {
        // Called once through TorteMexViews' lazy delegate. Any service other than a WindowManager
        // would fail this cast.
        return this.views.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
