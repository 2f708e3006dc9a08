/*
 * Image view that, when laid out with wrap-content height and a non-wrap width, takes the full
 * offered width and derives its height from the drawable's aspect ratio; all other layouts use
 * ImageView's normal measuring.
 */
package ru.rambler.common.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectFitImageView extends ImageView {

	public AspectFitImageView(Context context) {
		super(context);
	}
	
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        Drawable d = getDrawable();
        boolean isWrapWidth = false;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
        	if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
            	&& layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
            	isWrapWidth = true;
        }
        if (d != null && isWrapWidth) {
            int MeasuredWidth = MeasureSpec.getSize(widthSpec);
            // For example, a 720 px width and a 600x150 drawable give a 720 x 180 measurement.
            int MeasuredHeight = Math.round((float) MeasuredWidth * (float)d.getIntrinsicHeight() / 
            		(float)d.getIntrinsicWidth());
            setMeasuredDimension(MeasuredWidth, MeasuredHeight);        
        } else {
            super.onMeasure(widthSpec, heightSpec);
        }
    }
}
