/*
 * Extends the Material FloatingActionButtonImpl so elevation changes run through a platform
 * StateListAnimator on q, built from ObjectAnimators on the elevation and translationZ properties.
 * j assembles one AnimatorSet per state, most of them from createElevationAnimator, then installs
 * the result and remembers it in stateListAnimator. f sets a padding rectangle from the same
 * condition that shouldSkipPadding tests. g, i, l and m are overridden with empty bodies.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class ElevatedFabImpl extends FloatingActionButtonImpl {
    /**
     * The animator j last installed, compared against q's current one to decide whether to
     * rebuild.
     */
    public StateListAnimator stateListAnimator;

    public ElevatedFabImpl(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public float e() {
        return q.getElevation();
    }

    @Override
    public void f(Rect rect) {
        if (((FloatingActionButton.ShadowDelegateImpl) r).this$0.j) {
            super.f(rect);
        } else if (b && q.getSizeDimension() < 0) {
            int sizeDimension = (0 - q.getSizeDimension()) / 2;
            rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void g() {
    }

    @Override
    public void h() {
        n();
        throw null;
    }

    @Override
    public void i(int[] states) {
    }

    @Override
    public void j(float elevation, float translationZ, float alternateTranslationZ) {
        View view = q;
        // Rebuilds only while q still carries the animator this class last installed, or at first
        // when both are null. A StateListAnimator set on q from elsewhere is left in place.
        if (view.getStateListAnimator() == stateListAnimator) {
            StateListAnimator stateListAnimator = new StateListAnimator();
            AnimatorSet alternateSet = createElevationAnimator(elevation, alternateTranslationZ);
            // StateListAnimator applies the first added state whose spec matches, so the order of
            // these addState calls decides precedence.
            stateListAnimator.addState(FloatingActionButtonImpl.C, alternateSet);
            AnimatorSet translatedSet = createElevationAnimator(elevation, translationZ);
            stateListAnimator.addState(FloatingActionButtonImpl.D, translatedSet);
            AnimatorSet secondTranslatedSet = createElevationAnimator(elevation, translationZ);
            stateListAnimator.addState(FloatingActionButtonImpl.E, secondTranslatedSet);
            AnimatorSet thirdTranslatedSet = createElevationAnimator(elevation, translationZ);
            stateListAnimator.addState(FloatingActionButtonImpl.F, thirdTranslatedSet);
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList<Animator> arrayList = new ArrayList<>();
            arrayList.add(ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(0L));
            arrayList.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            // Unlike createElevationAnimator, which starts both animators together, this state
            // plays them one after another: elevation jumps at once, then translationZ eases to 0
            // over 100 ms.
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.x);
            stateListAnimator.addState(FloatingActionButtonImpl.G, animatorSet);
            AnimatorSet flatSet = createElevationAnimator(0.0f, 0.0f);
            stateListAnimator.addState(FloatingActionButtonImpl.H, flatSet);
            this.stateListAnimator = stateListAnimator;
            view.setStateListAnimator(stateListAnimator);
        }
        if (shouldSkipPadding()) {
            n();
            throw null;
        }
    }

    @Override
    public void l() {
    }

    @Override
    public void m() {
    }

    /**
     * A zero duration makes the elevation change immediate, while translationZ animates over 100
     * ms alongside it.
     */
    public AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(q, "elevation", elevation).setDuration(0L)).with(ObjectAnimator.ofFloat(q, View.TRANSLATION_Z, translationZ).setDuration(100L));
        animatorSet.setInterpolator(FloatingActionButtonImpl.x);
        return animatorSet;
    }

    /**
     * True under exactly the two conditions in which f does not zero the rect.
     */
    public boolean shouldSkipPadding() {
        return ((FloatingActionButton.ShadowDelegateImpl) r).this$0.j || (b && q.getSizeDimension() < 0);
    }
}
