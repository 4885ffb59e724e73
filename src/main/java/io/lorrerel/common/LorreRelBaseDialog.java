/*
 * Base for full-screen dialogs without a title bar, shown over an activity. Each constructor sets
 * up the window (no title, full-screen flag, half dim, transparent background). It then builds a
 * RelativeLayout with margins as the content view, asks the subclass for its view through
 * customView, and adds that view. Subclasses supply the view and the margin. Helpers convert dp
 * sizes using the density of the last constructed dialog's activity, and read the display size.
 * customView and getMargin run inside this base constructor, so subclass field initializers have
 * not run yet when they are called.
 */
package io.lorrerel.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

abstract public class LorreRelBaseDialog  extends Dialog implements View.OnClickListener {
    /**
     * Static, so it is shared by all dialogs and holds the activity of whichever dialog was
     * constructed last; getConvertDensity reads it.
     */
    protected static Activity      m_activity      = null;
	private RelativeLayout       mMainLayout     = null;
	private Button               mBtnExit = null;
	private boolean              mIsVisibleExitBtn = false;
	protected Object payload = null;
	protected static final int EXIT_BUTTON = 23232;
	public LorreRelBaseDialog(Activity activity, Object payload) {
		super(activity);
		m_activity = activity;
		// Assigned before customView runs, so a subclass can read payload while building its view.
		this.payload = payload;
		// Must come before setContentView in createMainLayout, because Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setDimAmount(0.5f);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
 		mMainLayout = createMainLayout(activity);
		View customView = customView(activity);
		if(customView != null){
			mMainLayout.addView(customView);
			if(mBtnExit != null) {
				// Children added later draw on top in a RelativeLayout, so this lifts the exit
				// button back above the custom view when the button exists.
				mBtnExit.bringToFront();
			}
		}
	}

	/**
	 * Same window and layout setup as the payload constructor, but payload stays null for dialogs
	 * built this way.
	 */
	public LorreRelBaseDialog(Activity activity) {
		super(activity);
		m_activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setDimAmount(0.5f);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
 		mMainLayout = createMainLayout(activity);
		View customView = customView(activity);
		if(customView != null){
			mMainLayout.addView(customView);
			if(mBtnExit != null) {
				mBtnExit.bringToFront();
			}
		}
	}


	private RelativeLayout createMainLayout(Activity activity){
		LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		RelativeLayout mainLayout = new RelativeLayout(activity);
		mainLayout.setLayoutParams(params);
		ViewGroup.MarginLayoutParams mainParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The margins go on the params given to setContentView, so getMargin pixels surround the
		// layout on all four sides.
		mainParams.setMargins(getMargin(), getMargin(), getMargin(), getMargin());
		setContentView(mainLayout, mainParams);
		return mainLayout;
	}

	public abstract View customView(Activity activity);
	public abstract int getMargin();
	/**
	 * Converts dp to pixels, rounding up: with density 2.75 and size 10, 27.5 becomes 28. It reads
	 * the static activity, so a dialog must have been constructed first.
	 */
	protected int getConvertDensity(int size) {
		float density = m_activity.getResources().getDisplayMetrics().density;
		return (int) Math.ceil(density * size);
	}
	public Point getScreenRealSize(Activity activity) {
	    WindowManager wm  = activity.getWindowManager();
	    Display       d   = wm.getDefaultDisplay();
	    Point         p   = new Point();
	    // Display.getSize gives the area available to the app, which can leave out system
	    // decorations; it uses the activity argument, not m_activity.
	    d.getSize(p);
	    return p;
	}

	/**
	 * setBackground needs API 16, and the annotation silences the lint check that flags it for
	 * older minimum SDK levels.
	 */
	@SuppressLint("NewApi")
	protected void setCustomBackground(View view, Drawable drawable) {
		view.setBackground(drawable);
	}

}
