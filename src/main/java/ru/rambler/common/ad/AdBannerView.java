/*
 * Shows one ad banner image in a FrameLayout, with an optional close caption, a self-drawn close
 * button and a white overlay used for cross-fades. An AdHandler, set through setAdHandler before
 * any URI or ad callback, delivers AdData through onLoaded or onNoData. onLoaded either swaps the
 * banner in at once, or fades the overlay in, swaps the banner under it and fades it out, and then
 * calls onBannerDisplayed. A CloseCountdown posted on this view's queue updates the close caption
 * once per second and closes the ad at zero. Clicks on the banner or the close button end in
 * closeAction or closeAd, which report back to the handler.
 */
package ru.rambler.common.ad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Children are stacked in the order they are added: the container with caption and image, then the
 * close button, then the overlay, so the overlay covers both when it is visible.
 */
public class AdBannerView extends FrameLayout implements AdListener {

	/**
	 * Length in milliseconds of each half of the cross-fade; the fallback in onLoaded waits this
	 * long plus 600 ms.
	 */
	private final int animationDuration = 500;	
	
	private ContentScale contentScale;
    private boolean fullscreen;
    
    private String closeText;
    /**
     * Whether the close caption and button should show; the caption also needs non-empty text.
     */
    private boolean closeItemsVisible;

    /**
     * The running countdown, or null; setBannerParameters starts a new one only while this is
     * null.
     */
    private CloseCountdown countdown;
    private boolean animationEnabled = true;

    private LinearLayout container;
    private TextView closeTextView;
    private AspectFitImageView bannerImage;
    private Button closeButton;

	private Integer defaultImageResource;
    private AdHandler adHandler;
    private View overlayView;

    /**
     * Selects which of the AdData bitmaps setBannerParameters displays; initViews resets it to 0.
     */
    private int adItemIndex;
	

	/**
	 * Fit stretches the image with FIT_XY only when the view has a fixed or match-parent
	 * dimension; CenterInside always keeps CENTER_INSIDE.
	 */
	public static enum ContentScale {
    	CenterInside,
    	Fit
    }
    
	
	public AdBannerView(Context context) {
		super (context);
		// Builds the view tree without creating a handler, so setAdHandler must be called before
		// setAdFoxXmlUri or any ad callback.
		initViews(context, false, null);
	}
	
	/**
	 * Задает дефолтное изображение.
	 */
	public void setDefaultImage(final Integer defaultImageResource) {
		// Acts only when the value changes, with a null-safe comparison; clearing it to null
		// leaves whatever image is showing.
		if (defaultImageResource == null ? this.defaultImageResource != null : !defaultImageResource.equals(this.defaultImageResource)) {
			this.defaultImageResource = defaultImageResource;
			if (this.defaultImageResource != null)
				showDefaultImage();
		}
	}
	
	
	public Integer getDefaultImageResource(){
		return defaultImageResource;
	}
	

	public void setAdHandler(AdHandler adHandler) {
		if (adHandler == null)
			throw new NullPointerException("Parameter adHandler cannot be null");
		this.adHandler = adHandler;
	}
	
	public AdHandler getAdHandler() {
		return adHandler;
	}
	

	/**
	 * Устанавливает индекс баннера для показа.
	 * @param adItemIndex Индекс баннера для показа.
	 */
	public void setAdItemIndex(int adItemIndex) {
		this.adItemIndex = adItemIndex;
	}
	
	
	public int getAdItemIndex() {
		return adItemIndex;
	}
	
	
	public void setAdFoxXmlUri(String xmlUri) {
		// Forwards to the handler, so this throws NullPointerException if no handler has been set
		// yet.
		this.adHandler.setUrl(xmlUri);
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	

	public void showDefaultImage() {
		// Throws when no default image is set; otherwise hides the close caption and button and
		// shows the resource in place of any banner.
		if (defaultImageResource == null)
			throw new NullPointerException("Default image resource is not specified");
		setCloseItemsVisible(false);
    	bannerImage.setImageResource(defaultImageResource);
	}
	

	private void initViews(Context context, boolean standardContainer, String adFoxXmlUri) {
		this.adItemIndex = 0;
		
		// The constructor passes false, so this branch, which creates its own handler, does not
		// run from there.
		if (standardContainer) {
			this.adHandler = new AdHandler(context, null, false, false);
			this.setAdFoxXmlUri(adFoxXmlUri);
		}
		
		DisplayMetrics metrics = getResources().getDisplayMetrics();

		container = new LinearLayout(context);
    	container.setOrientation(LinearLayout.VERTICAL);
    	container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    	
        closeTextView = new TextView(context);
        closeTextView.setTextColor(0xffEEEEEE);
    	closeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    	// 6 dp of padding on the top and the sides and none below, so the caption sits directly
    	// above the image.
    	int padding = dpToPx(metrics, 6);
    	closeTextView.setPadding(padding, padding, padding, 0);
    	closeTextView.setLayoutParams(createLinearLayoutParams(false, false));
    	container.addView(closeTextView);
        
        bannerImage = new AspectFitImageView(context);
        bannerImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        bannerImage.setAdjustViewBounds(true);
        bannerImage.setLayoutParams(createLinearLayoutParams(true, false));
        bannerImage.setOnClickListener(clickListener);
        container.addView(bannerImage);
        
        addView(container);
        
        // Added after the container so it draws over the banner at the top-right; its background
        // is cleared because CloseButton paints itself.
        closeButton = new CloseButton(context);
        applyBackground(closeButton, null);
        
    	int buttonSize = dpToPx(metrics, 40);
        LayoutParams layoutParams = new LayoutParams(buttonSize, buttonSize);
        int margin = dpToPx(metrics, 4);
    	layoutParams.setMargins(0, margin, margin, 0);
    	layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
    	closeButton.setLayoutParams(layoutParams);
    	closeButton.setIncludeFontPadding(false);
    	closeButton.setOnClickListener(closeListener);
    	addView(closeButton);
    	
    	// These setters need closeTextView, closeButton and bannerImage to exist, so they run only
    	// after the views are built; setContentScale changes nothing here because this view has no
    	// layout params yet.
    	setCloseItemsVisible(false);
    	setCloseText(null);  	
    	setContentScale(ContentScale.CenterInside);
    	setFullscreen(false);
    	
    	// Added last so it covers the banner and the close button during a fade; it stays GONE at
    	// all other times.
    	overlayView = new View(context);
    	overlayView.setLayoutParams(createFrameLayoutParams(true, true));
    	overlayView.setVisibility(View.GONE);
    	applyBackground(overlayView, new ColorDrawable(Color.WHITE));
    	addView(overlayView);
	}	
	

    /**
     * Определяет, использовать ли анимацию при показе следующего изображения.
     */
    public void setAnimationEnabled(boolean animationEnabled) {
		this.animationEnabled = animationEnabled;
	}
    
    
    /**
     * The caption shows only when close items are visible and the text is non-empty; null hides
     * it.
     */
    private void setCloseText(String closeText) {
    	this.closeText = closeText;
    	closeTextView.setText(closeText);
    	closeTextView.setVisibility(closeItemsVisible && hasCloseText() ? View.VISIBLE : View.GONE);
    }
    
    private boolean hasCloseText() {
    	return closeText != null && closeText.length() > 0;
    }
    
    
    public void setContentScale(ContentScale contentScale) {
    	this.contentScale = contentScale;
    	// Without layout params the scale type is left unchanged; setLayoutParams calls this again
    	// once params exist.
    	ViewGroup.LayoutParams layoutParams = getLayoutParams();
    	if (layoutParams != null) {
        	// For example, Fit with width MATCH_PARENT and height WRAP_CONTENT gives FIT_XY, while
        	// Fit with both sides WRAP_CONTENT gives CENTER_INSIDE.
        	ImageView.ScaleType scaleType = (contentScale == ContentScale.Fit &&
        		(layoutParams.width != LayoutParams.WRAP_CONTENT || layoutParams.height != LayoutParams.WRAP_CONTENT)) ? 
        		ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE;
        	bannerImage.setScaleType(scaleType);
    	}
    }
    
    public ContentScale getContentScale() {
    	return contentScale;
    }
        
    public void setFullscreen(boolean isFullscreen) {
    	this.fullscreen = isFullscreen;
    	// Fullscreen turns off adjustViewBounds, so the image bounds are no longer resized to the
    	// bitmap's aspect ratio.
    	bannerImage.setAdjustViewBounds(!isFullscreen);
    }
    
    public boolean isFullscreen() {
    	return fullscreen;
    }
    

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
    	super.setLayoutParams(params);
    	if (params != null) {
    		// The container and the image fill this view in each dimension unless this view wraps
    		// that dimension; for example, MATCH_PARENT x WRAP_CONTENT gives both children
    		// MATCH_PARENT x WRAP_CONTENT.
    		LayoutParams fParams = createFrameLayoutParams(true, true);
    		LinearLayout.LayoutParams lParams = createLinearLayoutParams(true, true);
    		if (params.width == LayoutParams.WRAP_CONTENT) {
    			fParams.width = LayoutParams.WRAP_CONTENT;
    			lParams.width = LayoutParams.WRAP_CONTENT;
    		}
    		if (params.height == LayoutParams.WRAP_CONTENT) {
    			fParams.height = LayoutParams.WRAP_CONTENT;
    			lParams.height = LayoutParams.WRAP_CONTENT;
    		}
        	container.setLayoutParams(fParams);
    		bannerImage.setLayoutParams(lParams);
    		// Reapplied because the choice of FIT_XY depends on the params just set.
    		setContentScale(contentScale);
    	}
    }
    
    
    @Override
    public void setVisibility(int visibility) {
    	super.setVisibility(visibility);
    }
    

    @Override
    public void onLoaded(final AdData adData) {
    	// Cross-fades only when a default image is set, animation is enabled and the view is on
    	// screen; otherwise the banner is swapped at once.
    	if (defaultImageResource != null && animationEnabled && isShown()) {
    		FadeAnimation fadeAnimation = new FadeAnimation(true, adData);
    		fadeAnimation.setDuration(animationDuration);
    		fadeAnimation.setAnimationListener(fadeAnimation);
    		overlayView.setVisibility(View.VISIBLE);
    		// The fade-in runs first; its end handler swaps the banner and starts the fade-out,
    		// and the end of the fade-out hides the overlay and calls onBannerDisplayed.
    		overlayView.startAnimation(fadeAnimation);
    		// Fallback after 1100 ms (500 + 600): the two fades take 1000 ms, so the overlay is
    		// normally GONE by then and this does nothing; if it is still visible, the banner is
    		// applied and reported here instead.
    		this.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (overlayView.getVisibility() == View.VISIBLE) {
						setBannerParameters(adData);
						overlayView.setVisibility(View.GONE);
						onBannerDisplayed();
					}
				}
			}, animationDuration + 600);
    	} else {
    		setBannerParameters(adData);
        	onBannerDisplayed();
    	}
    }
    

    @Override
	public void onNoData() {
		// With no data the view reports to the handler through onAdShown and leaves its display
		// unchanged.
		adHandler.onAdShown(this);
	}
    
    
    protected void cancelCountdown() {
    	// Only sets the cancelled flag; unlike stopCountdown, it leaves the field set.
    	if (countdown != null)
    		countdown.cancel();
    }


    private void setBannerParameters(AdData adData){
    	// Picks the bitmap by adItemIndex, then applies the ad's background and caption colors.
    	bannerImage.setImageBitmap(adData.getBitmap(adItemIndex));
    	applyBackground(this, new ColorDrawable(adData.backgroundColor));
    	closeTextView.setTextColor(adData.textColor);
    	// An existing countdown is kept. The first tick shows the full count at once: timeOut 5
    	// shows the timer text followed by 5 and leaves 4.
    	if (adData.timeOut > 0 && countdown == null) {
	    	CloseCountdown newCountdown = new CloseCountdown(adData.timeOut, adData.timerText);
	    	newCountdown.tick();
	    	countdown = newCountdown;
    	}
    	// Close items show for every fullscreen ad and for any ad with a timeout.
    	setCloseItemsVisible(fullscreen || adData.timeOut > 0);
    }

    
	private void onBannerDisplayed() {
		// The countdown's next tick is posted only now, so the one-second steps start when the
		// banner actually appears.
		if (countdown != null)
			countdown.scheduleNext();
    	adHandler.handleClose(this);
	}
	
	
	private void setCloseItemsVisible(boolean visible) {
		closeItemsVisible = visible;
    	closeTextView.setVisibility(visible && hasCloseText() ? View.VISIBLE : View.GONE);
		closeButton.setVisibility(visible ? View.VISIBLE : GONE);
	}

	
    private void handleClick() {
    	// Ignored until the handler holds ad data; closeAction runs before the handler's own click
    	// handling.
    	if (isHandlerReady()) {
	    	closeAction();
	    	if (adHandler.handleClick(this)) {
	    	}
    	}
    }
    
    
    protected void closeAction() {
    	// Fullscreen ads close fully; inline ads only stop the countdown and drop the caption, and
    	// the banner stays in place.
    	if (fullscreen) {
    		closeAd();
    	} else {
    		stopCountdown();
    		setCloseText(null);
    	}
    }
    
    
    private void closeAd() {
    	// Stops the countdown first so that a pending tick cannot call closeAd a second time.
    	stopCountdown();
    	adHandler.handleExpand(this);
    }
    
    
    private boolean isHandlerReady() {
    	return adHandler != null && adHandler.getAdData() != null;
    }


    private OnClickListener closeListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			closeAd();
		}
    };

    
    private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			handleClick();
		}
    };
    

    private void stopCountdown() {
    	// Clears the field before cancelling so that the next setBannerParameters can start a
    	// fresh countdown; the runnable already posted still fires but returns at once.
    	CloseCountdown current = countdown;
    	if (current != null) {
    		countdown = null;
    		current.cancel();
    	}
    }
    
    
	/**
	 * Posted on this view once per second. For example, a start of 3 shows 3 in
	 * setBannerParameters, then 2, 1 and 0 on later runs, and the run that shows 0 calls closeAd.
	 */
	class CloseCountdown implements Runnable {
		
		private final String text;
		private int remainingSeconds;
		private boolean cancelled;
		
		
		public CloseCountdown(int remainingSeconds, String text) {
			this.remainingSeconds = remainingSeconds;
			this.text = text == null ? "" : text;
		}

		@Override
		public void run() {
			// Cancelling does not remove posted callbacks, so this flag is what stops them.
			if (cancelled)
				return;
			if (remainingSeconds > 0) {
				tick();
				scheduleNext();
			} else {
				tick();
				closeAd();
			}
		}
		
		private void scheduleNext() {
			postDelayed(this, 1000);
		}
		
		public void tick() {
			// Updates the caption and then decrements, so the number shown is the value before the
			// decrement.
			setCloseText(text + " " + remainingSeconds + "...");
			remainingSeconds--;
		}
		
		public void cancel(){
			cancelled = true;
		}
	}

	
	/**
	 * Truncates toward zero; for example, 6 dp at density 1.5 gives 9 px, and 40 dp at 1.33 gives
	 * 53 px.
	 */
	private int dpToPx(DisplayMetrics metrics, int dp) {
		return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}
	
	
	private LinearLayout.LayoutParams createLinearLayoutParams(boolean matchParentWidth, boolean matchParentHeight) {
		return new LinearLayout.LayoutParams(
 			matchParentWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
 			matchParentHeight ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
	}
	
	
	private LayoutParams createFrameLayoutParams(boolean matchParentWidth, boolean matchParentHeight) {
		return new LayoutParams(
				matchParentWidth ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
				matchParentHeight ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT);
	}

	
	/**
	 * Alpha goes from 0 to 1 for fadeIn and from 1 to 0 otherwise; it is its own listener so that
	 * the end of the fade-in can chain the fade-out.
	 */
	class FadeAnimation extends AlphaAnimation implements Animation.AnimationListener {

		private boolean fadeIn;
		private AdData adData;
		
		public FadeAnimation(boolean fadeIn, AdData adData) {
			super(fadeIn ? 0.0f : 1.0f, fadeIn ? 1.0f : 0.0f);
			this.fadeIn = fadeIn;
			this.adData = adData;
		}

		@Override
		public void onAnimationStart(Animation anim) {
		}

		@Override
		public void onAnimationEnd(Animation anim) {
			overlayView.clearAnimation();
			if(fadeIn){
				// The banner is swapped while the white overlay is fully opaque, so the change is
				// hidden; handleDismiss is reported at that same point.
				setBannerParameters(adData);
				adHandler.handleDismiss(AdBannerView.this);
				FadeAnimation animation = new FadeAnimation(false, adData);
				animation.setDuration(animationDuration);
				animation.setAnimationListener(animation);
				overlayView.startAnimation(animation);
			}else{
				overlayView.setVisibility(View.GONE);
				onBannerDisplayed();
			}
		}

		@Override
		public void onAnimationRepeat(Animation anim) {
		}
	}
	
	
	public static void applyBackground(View view, Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}


	/**
	 * Draws its own round button sized by btnSize, which matches the 40 dp layout size set in
	 * initViews.
	 */
	private class CloseButton extends Button {
		private final float btnSize;
		private final int crossPadding;
		private final Paint whitePaint;
		private final Paint crossPaint;
		private final Paint darkPaint;
		private final Paint lightPaint;
		private final int borderWidth;
		
		public CloseButton(Context context) {
			super(context);

			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			btnSize = dpToPx(metrics, 40);
			borderWidth = dpToPx(metrics, 3);
			// The cross is inset by five border widths; at density 2 the button is 80 px, the
			// border 6 px and the inset 30 px, so each stroke runs from 30 to 50 px.
			crossPadding = 5*borderWidth;
			
	        whitePaint = new Paint();
	        whitePaint.setColor(0xffffffff);
	        whitePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	        crossPaint = new Paint();
	        crossPaint.setColor(0xffffffff);
	        crossPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	        crossPaint.setStrokeWidth(borderWidth);
	        darkPaint = new Paint();
	        darkPaint.setColor(0xff000000);
	        darkPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	        lightPaint = new Paint();
	        lightPaint.setColor(0xff555555);
	        lightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		}
		
        @Override
        protected void onDraw(Canvas canvas) {
        	// Draws a white outer disk, then a dark inner disk one border width smaller (grey
        	// while pressed), then a white X.
        	Paint pressedPaint = isPressed() ? lightPaint : darkPaint;
            float centerX = 0 + btnSize / 2;
            float centerY = 0 + btnSize / 2;
            float radius = btnSize / 2;
            float outerRadius = radius;
            float innerRadius = radius - borderWidth;
            canvas.drawCircle(centerX, centerY, outerRadius, whitePaint);
            canvas.drawCircle(centerX, centerY, innerRadius, pressedPaint);
            canvas.drawLine(0 + crossPadding, 0+ crossPadding, 0 + btnSize - crossPadding, 0 + btnSize - crossPadding, crossPaint);
            canvas.drawLine(0 + btnSize - crossPadding, 0 + crossPadding, 0 + crossPadding, 0 + btnSize - crossPadding, crossPaint);
        }

        @Override
        protected void drawableStateChanged() {
        	super.drawableStateChanged();
        	// Redraws whenever the pressed state changes, because onDraw picks the fill from
        	// isPressed.
        	invalidate();
        }        
    }    
}
