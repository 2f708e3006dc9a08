/*
 * Text view that paints a circle behind its text on every draw, sized to the larger of its width
 * and height. A white circle is drawn at full radius and a black one a little smaller on top of
 * it, which leaves a thin white ring around a black disc.
 */
package ru.bribelia.restaurants.widget.certificates_views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import ru.bribelia.restaurants.R;

public class CertificateRuleNumberView extends AppCompatTextView {

    int blackColor;
    int whiteColor;

    public CertificateRuleNumberView(Context context) {
        super(context);
    }

    public CertificateRuleNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CertificateRuleNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void draw(Canvas canvas) {
        float strokeWidth = 1;
        // Holds 1 dp converted to pixels, for example 3 on a screen of density 3; this is the
        // width of the white ring.
        float density = strokeWidth * getContext().getResources().getDisplayMetrics().density;

        blackColor = ContextCompat.getColor(getContext(), R.color.black);
        whiteColor = ContextCompat.getColor(getContext(), R.color.white);

        Paint blackBorderPaint = new Paint();
        blackBorderPaint.setColor(blackColor);
        blackBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        Paint whiteSolidPaint = new Paint();
        whiteSolidPaint.setColor(whiteColor);
        whiteSolidPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The square side is the larger dimension, so a 40 by 60 view gets w 60, radius 30 and
        // centre (30, 30).
        int w = getHeight() > getWidth() ? getHeight() : getWidth();
        float radius = w / 2;
        setHeight(w);
        setWidth(w);

        canvas.drawCircle(w / 2, w / 2, radius, whiteSolidPaint);
        canvas.drawCircle(w / 2, w / 2, radius - density, blackBorderPaint);

        // Text is drawn last so it sits above both circles.
        super.draw(canvas);
    }
}
