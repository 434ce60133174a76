package motion;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintHelper;
import androidx.constraintlayout.widget.ConstraintLayout;

import res.Styleables;

public final class MotionHelper extends ConstraintHelper implements MotionHost.TransitionListener {
   public boolean useOnShow;
   public boolean useOnHide;
   public float progress;
   public View[] views;

   protected MotionHelper() {
      super(null);
   }

   public float getProgress() {
      return this.progress;
   }

   @Override
   public final void a() {
   }

   @Override
   public final void b() {
   }

   /**
    * Only the stored progress value persists. The resolved views are not changed here, so
    * getProgress is the sole effect.
    */
   public void setProgress(float progress) {
      this.progress = progress;
      int i;
      int length;
      View view;
      if (this.b > 0) {
        ConstraintLayout cl = (ConstraintLayout)this.getParent();
        if (this.g == null || this.g.length != this.b) {
           this.g = new View[this.b];
        }

        for(i = 0; i < this.b; ++i) {
           int id = this.a[i];
           this.g[i] = cl.a.get(id);
        }

        // views refers to the same array instance, so a later refill shows through both.
        this.views = this.g;

        // The referenced views are resolved, but no per-view update is applied.
        for(i = 0; i < this.b; ++i) {
           view = this.views[i];
        }
      } else {
         ViewGroup vg = (ViewGroup)this.getParent();
         length = vg.getChildCount();

         for(i = 0; i < length; ++i) {
            boolean isHelper = vg.getChildAt(i) instanceof MotionHelper;
         }
      }

   }

   @Override
   public final void init(AttributeSet attrs) {
      super.init(attrs);
      // With no attributes, useOnShow and useOnHide keep their default of false.
      if (attrs != null) {
         TypedArray st = this.getContext().obtainStyledAttributes(attrs, Styleables.motionHelper);
         int N = st.getIndexCount();

         for(int i = 0; i < N; ++i) {
            // The current field values serve as fallbacks, so a missing attribute leaves a flag
            // unchanged. Other indices are ignored.
            int attr = st.getIndex(i);
            if (attr == 1) {
               this.useOnShow = st.getBoolean(attr, this.useOnShow);
            } else if (attr == 0) {
               this.useOnHide = st.getBoolean(attr, this.useOnHide);
            }
         }

         // The TypedArray must not be read after recycle, so every read happens before this.
         st.recycle();
      }

   }
}
