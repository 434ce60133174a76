/*
 * Pre-draw listener that copies fab.q's rotation into fab.j and calls fab.m() only when the value
 * changed, so m runs once per change rather than every frame. Returning true never cancels the
 * draw.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

public final class FabRotationListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingActionButtonImpl fab;

    public FabRotationListener(FloatingActionButtonImpl fab) {
        this.fab = fab;
    }

    @Override
    public boolean onPreDraw() {
        FloatingActionButtonImpl fab = this.fab;
        float rotation = fab.q.getRotation();
        if (fab.j != rotation) {
            fab.j = rotation;
            fab.m();
        }
        return true;
    }
}
