// Working replacement for SuperTextView 3.x SuperTextView (not served): only the members this app calls.
package com.coorchice.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A TextView that runs its adjusters: each one draws at its opportunity (BEFORE_DRAWABLE and
 * BEFORE_TEXT both come after the background and before the text and compound drawables, which
 * TextView draws together; AT_LAST after them) and sees every touch first. Its shape is its
 * background: corners come from a GradientDrawable background; it draws no border of its own.
 */
public class SuperTextView extends TextView {

    private final List<Adjuster> adjusters = new ArrayList<>();

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView addAdjuster(Adjuster adjuster) {
        adjusters.add(adjuster);
        invalidate();
        return this;
    }

    /** Width of the border; this view draws none. */
    public float getStrokeWidth() {
        // Always 0, unlike SuperTextView, which returns the stroke width set by attribute or by
        // setStrokeWidth.
        return 0;
    }

    /** Radii of the four corners as x/y pairs (top-left, top-right, bottom-right, bottom-left). */
    public float[] getCorners() {
        float[] corners = new float[8];
        Drawable background = getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background;
            if (shape.getCornerRadii() != null) {
                return shape.getCornerRadii();
            }
            Arrays.fill(corners, shape.getCornerRadius());
        }
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        adjust(Adjuster.Opportunity.BEFORE_DRAWABLE, canvas);
        adjust(Adjuster.Opportunity.BEFORE_TEXT, canvas);
        super.onDraw(canvas);
        adjust(Adjuster.Opportunity.AT_LAST, canvas);
    }

    private void adjust(Adjuster.Opportunity opportunity, Canvas canvas) {
        for (Adjuster adjuster : adjusters) {
            if (adjuster.opportunity == opportunity) {
                adjuster.adjust(this, canvas);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (Adjuster adjuster : adjusters) {
            handled |= adjuster.onTouch(this, event);
        }
        return super.onTouchEvent(event) || handled;
    }

    /** Draws on the view at its opportunity and may react to its touches. */
    public abstract static class Adjuster {

        public enum Opportunity {
            BEFORE_DRAWABLE, BEFORE_TEXT, AT_LAST
        }

        private Opportunity opportunity = Opportunity.BEFORE_TEXT;

        public Adjuster setOpportunity(Opportunity opportunity) {
            this.opportunity = opportunity;
            return this;
        }

        protected abstract void adjust(SuperTextView v, Canvas canvas);

        /** Returns true to take the touch; the default leaves it to the view. */
        public boolean onTouch(SuperTextView v, MotionEvent event) {
            return false;
        }
    }
}
