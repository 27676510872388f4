/*
 * Paints a pressed-state fill behind a SuperTextView's drawable while a finger is down, and can
 * swap the text color. onTouch sets the pressed flag and the colors, then requests a redraw.
 * adjust runs before the drawable is drawn and, when pressed, fills the view's rounded outline
 * inset by its stroke width.
 */
package app.ui.press;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.coorchice.library.SuperTextView;

public class PressDrawable extends SuperTextView.Adjuster{

    public int color = 0;
    /**
     * -99 marks a text color that has not been set, in this field and in normalTextColor.
     */
    public int pressTextColor = -99;
    public int normalTextColor = -99;

    public Paint paint;

    public PressDrawable(int color) {
        this.color = color;
        setOpportunity(Opportunity.BEFORE_DRAWABLE);
        initPaint();
    }

    @Override
    public void adjust(SuperTextView stv, Canvas canvas) {
        if(pressed) {
            if (path == null) {
                path = new Path();
            }else {
                path.reset();
            }
            if(rect == null){
                rect = new RectF();
            }else {
                rect.setEmpty();
            }
            float borderStrokeWidth = stv.getStrokeWidth();
            // Insets by the stroke width so the fill stays inside the border. Example: a 100 by 40
            // view with a 2 px stroke is filled from (2,2) to (98,38).
            rect.set(borderStrokeWidth, borderStrokeWidth, stv.getWidth() - borderStrokeWidth, stv.getHeight() - borderStrokeWidth);
            float[] corners = stv.getCorners();
            // Uses the view's own corner radii so the fill matches its rounded shape.
            path.addRoundRect(rect, corners, Path.Direction.CW);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        }

    }

    public Path path;

    public SuperTextView.Adjuster setColor(int color){
        this.color = color;
        return this;
    }

    public final void initPaint(){
        if(paint == null){
            paint = new Paint();
        }
        //AntiAlias ：抗锯齿
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public RectF rect;

    public SuperTextView.Adjuster setPressTextColor(int textColor){
        this.pressTextColor = textColor;
        return this;
    }

    public boolean pressed = false;

    @Override
    public boolean onTouch(SuperTextView stv, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN :
                // The normal color is captured once, on the first press, and restored on every
                // release or cancel after that.
                if(normalTextColor == -99){
                    normalTextColor = stv.getCurrentTextColor();
                }

                if(pressTextColor != -99 && stv.getCurrentTextColor() != pressTextColor){
                    stv.setTextColor(pressTextColor);
                }

                pressed = true;
                stv.postInvalidate();

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(normalTextColor != -99 && stv.getCurrentTextColor() != normalTextColor){
                    stv.setTextColor(normalTextColor);
                }

                // ACTION_MOVE is not handled, so the fill stays while the finger moves and clears
                // only on up or cancel.
                pressed = false;
                stv.postInvalidate();

                break;
        }
        return true;
    }

}
