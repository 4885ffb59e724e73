/*
 * Runs the launcher screen: a looping slideshow, an intro video and background music keep the user
 * occupied while game patches are checked, and then CabalActivity is started. On each start it
 * loads ServerConfig and then either skips patching or attaches to a download already running
 * under the SpiceManager key "patch". If no such download is running, it fetches the version
 * manifest, works out which full and incremental patches are needed, and asks the user to confirm
 * the size before downloading. The skip path, the up-to-date path and a finished download all go
 * through resetUi, which runs VersionTask and, on success, starts the game and finishes this
 * activity. The inner listener classes share this activity's views, popup, preferences and
 * SpiceManager, and RoboSpice delivers their callbacks on the main thread, where they update the
 * views.
 */
package com.dorvira.cabal.androidtv;

import app.download.DownloadItem;
import app.download.DownloadProgress;
import app.download.Downloader;
import app.download.VersionTask;
import com.dorvira.spicedownloader.VersionRequest;
import com.octo.android.robospice.SpiceManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import android.widget.ViewSwitcher.ViewFactory;

import com.dorvira.spicedownloader.NotVerifySpiceException;
import com.dorvira.spicedownloader.PatchService;
import com.octo.android.robospice.persistence.exception.SpiceException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import roboguice.util.temp.Ln;

import com.octo.android.robospice.request.listener.PendingRequestListener;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;

public class CabalLauncherActivity extends Activity {

    private Handler slideHandler;
    private Runnable slideRunnable;
	/**
	 * Static reference to the instance most recently created; onCreate assigns it.
	 */
	public static Context activityContext = null;
	
	private MediaPlayer bgmPlayer;
	private Handler mainHandler;
	private RelativeLayout rootLayout;

	/**
	 * Started in onStart and told to stop in onStop. Requests are keyed "patch", "version" and
	 * "current_version", and the "patch" key is what lets checkPatch find a running download
	 * again.
	 */
	private SpiceManager spiceManager = new SpiceManager(PatchService.class);
	/**
	 * Holds the patch-size popup while handlePatchManifest shows it; the back key and each popup
	 * button dismiss it and set the field back to null.
	 */
	private PopupWindow pw = null;
	private ArrayList<DownloadItem> items = new ArrayList<>();
    private SharedPreferences prefs;
    /**
     * Stores an integer "version" step: handlePatchManifest moves it from 1 to 2 when a patch is
     * needed, and launchCabal moves it from 2 to 3; any other value is left unchanged.
     */
    private SharedPreferences funnelPrefs;
    private Button buttonOk, buttonNo, buttonNoThanks;
    private Typeface spoqaBoldTypeFace;
    private Typeface spoqaRegularTypeFace;

    public static final int sdkVersion = Build.VERSION.SDK_INT;
	private ImageSwitcher imageSwitcher;
	private TextView status;
	private ProgressBar currentProgressBar;
	private ProgressBar totalProgressBar;
	private TextView percent;
	private Button leftKey;
	private Button rightKey;


	@Override
	public void onBackPressed() {
		// Closes an open patch popup and clears the reference before the default back handling
		// runs.
		if (null != pw && pw.isShowing()) {
			pw.dismiss();
			pw = null;
		}
		super.onBackPressed();
	}

    /**
     * Shared end point of the skip, up-to-date and patch-finished paths. It clears the
     * keep-screen-on flag that download progress sets and shows both bars full. It then asks
     * VersionTask for the launch status; LaunchListener starts the game on success and finishes on
     * failure.
     */
    private void resetUi(){
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        status.setText(getString(StringResourceIds.launching));
        setProgress(100,100);
        checkCurrentVersion();
    }

    private void checkCurrentVersion(){
        // The Integer result of this request becomes the launch status that launchCabal stores in
        // ServerConfig.
        spiceManager.execute(new VersionTask(), "current_version", -1L, new LaunchListener(this));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		activityContext = this;
		// Created on the main thread, so it posts to the main looper. Only the delayed
		// hideMenuButtons call in playIntroVideo uses it, and resetSlideshow cancels that call.
		mainHandler = new Handler();
		
		// The music starts looping at 40% volume before the layout is set. restartBgm later
		// rebuilds the player at the same volume but leaves it unstarted.
		bgmPlayer = MediaPlayer.create(this,RawResourceIds.bgm);
		bgmPlayer.setVolume(0.4f, 0.4f);
		bgmPlayer.start();
		bgmPlayer.setLooping(true);
		
		setContentView(LayoutResourceIds.launcherLayout);
        prefs = getSharedPreferences("MyPrefsFile", 0);
        funnelPrefs = getSharedPreferences("AdjustFunnelPrefs", 0);
		rootLayout = findViewById(ViewResourceIds.rootLayout);
		
		// Cleared on every create, before onStart runs any patch check.
		ServerConfig.getInstance().setForceUpdate(false);
		findViewById(ViewResourceIds.currentProgressBar).setVisibility(View.VISIBLE); // loading bar
		findViewById(ViewResourceIds.totalProgressBar).setVisibility(View.VISIBLE); // total loading bar
		findViewById (ViewResourceIds.statusText).setVisibility (View.VISIBLE); //status text
		findViewById (ViewResourceIds.percentSign).setVisibility (View.VISIBLE);
		findViewById (ViewResourceIds.loadingImage).setVisibility (View.VISIBLE);


        ImageView loader = findViewById (ViewResourceIds.loaderImage);
        if(pw == null) {
            loader.setVisibility(View.VISIBLE);
            loader.startAnimation(AnimationUtils.loadAnimation(this,	LauncherResourceIds.loaderRotate));
            findViewById(ViewResourceIds.loaderBackground).setVisibility(View.VISIBLE);

        }else {
            loader.setAnimation(null);
            loader.setVisibility(View.GONE);
            findViewById (ViewResourceIds.loaderBackground).setVisibility (View.GONE);
        }
		findViewById(ViewResourceIds.subLayout).setVisibility (View.GONE);
		
		status = findViewById (ViewResourceIds.statusText);
	    currentProgressBar = findViewById(ViewResourceIds.currentProgressBar);
	    totalProgressBar = findViewById(ViewResourceIds.totalProgressBar);
	    percent = findViewById(ViewResourceIds.percentText);
	    
	    leftKey = findViewById(ViewResourceIds.leftKey);
	    rightKey = findViewById(ViewResourceIds.rightKey);

	    spoqaBoldTypeFace = Typeface.createFromAsset(getAssets(), "fonts/spoqabold.ttf");
	    spoqaRegularTypeFace = Typeface.createFromAsset(getAssets(), "fonts/spoqaregular.ttf");
	    
	    status.setTypeface(spoqaRegularTypeFace);
	    percent.setTypeface(spoqaRegularTypeFace);
	    ((TextView)findViewById(ViewResourceIds.titleText)).setTypeface(spoqaRegularTypeFace);

	    ((TextView)findViewById(ViewResourceIds.descriptionText)).setTypeface(spoqaRegularTypeFace);
	    
	    // Converts dp to pixels for the current screen: at a density of 2.0 the dot is 13 px wide
	    // and each side margin is 7 px.
	    int indicatorDotSize = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.5f, getResources().getDisplayMetrics()));
	    int indicatorMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.5f, getResources().getDisplayMetrics()));
	    LinearLayout indicatorLayout = findViewById (ViewResourceIds.indicatorLayout);
	    LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams (indicatorDotSize, indicatorDotSize);
	    indicatorParams.setMargins(indicatorMargin,0,indicatorMargin, 0);
	    // Creates exactly seven dots, one per slide; updateSlideshow indexes indicatorViews from 0
	    // to 6 and expects all seven to be filled here.
	    for (int i = 0; i < 7; i++) {
	    	ImageView indicatorDot = new ImageView (this);
	    	indicatorDot.setLayoutParams(indicatorParams);
	    	indicatorDot.setImageResource (LauncherResourceIds.indicatorOff);
	    	indicatorLayout.addView (indicatorDot);

	    	indicatorViews[i] = indicatorDot;
        }
	    
		// The dataLoaded flag comes from a boolean resource built into the app, not from the
		// server.
		ServerConfig.getInstance().setDataLoaded(getResources().getBoolean(MiscResourceIds.dataLoaded));
		findViewById(ViewResourceIds.noticeView).setVisibility(View.GONE);
		findViewById(ViewResourceIds.bannerView).setVisibility(View.GONE);


		imageSwitcher = findViewById(ViewResourceIds.imageSwitcher);
		// Every view the switcher creates is a full-size, centre-cropped ImageView, so the slides
		// fill the frame regardless of their aspect ratio.
		imageSwitcher.setFactory(new ViewFactory() {
			
			@Override
			public View makeView() {
				ImageView imageView = new ImageView(getApplicationContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
				return imageView;
			}
		});
		
		// The image is set before any animation is attached, so the first slide appears without a
		// transition.
		imageSwitcher.setImageResource(LauncherResourceIds.firstSlide);
		applySlideAnimation();

		// Auto-advance step. It moves forward with the forward animation, and updateSlideshow
		// posts this runnable again, so the slides keep cycling every 4.5 seconds.
		slideRunnable = new Runnable() {
            @Override
            public void run() {
                slideIndex++;
                applySlideAnimation();
                updateSlideshow();
            }
        };
        slideHandler = new Handler(Looper.getMainLooper());
		// Starts the first timer. resetSlideshow at the end of onCreate cancels it and starts
		// again from slide 0.
		updateSlideshow();

		OnClickListener previousOnClick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // The pending auto-advance is cancelled first. Without this, updateSlideshow would
                // post a second copy of the runnable, and slides would then advance twice per
                // period.
                slideHandler.removeCallbacksAndMessages(null);
                slideIndex--;
				applyBackwardAnimation();

				updateSlideshow();
			}
		};
		OnClickListener nextOnClick = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
                // Same cancellation as the left key, so that only one auto-advance is pending.
                slideHandler.removeCallbacksAndMessages(null);
                slideIndex++;
				applySlideAnimation();

                updateSlideshow();
			}
		};

		leftKey.setOnClickListener(previousOnClick);
		rightKey.setOnClickListener(nextOnClick);
        Button introButton = findViewById(ViewResourceIds.introButton);
        introButton.setTypeface(spoqaBoldTypeFace);
        introButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starting the video this way also silences the music, because playIntroVideo
                // swaps in an unstarted player.
                playIntroVideo();
            }
        });
		final Button replayButton = findViewById(ViewResourceIds.replayButton);
		replayButton.setTypeface(spoqaBoldTypeFace);
		replayButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Returns to slide 0, hides and pauses the video, and restarts the music that
				// playIntroVideo left stopped.
				resetSlideshow();
				if (null != bgmPlayer) {
					bgmPlayer.start();
					bgmPlayer.setLooping(true);
				}
				
			}
		});
		
		VideoView videoView = findViewById(ViewResourceIds.introVideo);
		
		// Points to the raw resource named intro inside this app's own package.
		Uri uri=Uri.parse("android.resource://" + this.getPackageName() + "//raw/" + "intro");
		videoView.setOnPreparedListener(new OnPreparedListener() {
			
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts as soon as preparation finishes, whether or not the video layout
				// is currently visible.
				VideoView vv = findViewById(ViewResourceIds.introVideo);
			    vv.start();	
			}
		});

		videoView.setVideoURI(uri);
		
		videoView.setOnCompletionListener(new OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer arg0) {
				// When the video ends, the screen goes back to slide 0 and the music restarts, in
				// the same way as the replay button.
				resetSlideshow();
				if (null != bgmPlayer) {
					bgmPlayer.start();
					bgmPlayer.setLooping(true);
				}
			}
		});
		videoView.setOnErrorListener(new OnErrorListener() {
			
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Stops and releases the failing player, printing any exception this raises.
				try {
					
					mp.stop();
					mp.release();
					

				} catch (Exception ex) {
					ex.printStackTrace();
				}
				// Returning true marks the error as handled, so VideoView does not also call the
				// completion listener.
				return true;
			}
		});
		// Colour 0 is fully transparent, so the layout behind the video shows through until frames
		// are drawn.
		videoView.setBackgroundColor(0);
		
		// Puts the screen in its idle state: slide 0, one auto-advance pending, and the video
		// hidden and paused.
		resetSlideshow();
		// Limits the library's Ln logging to errors.
		Ln.getConfig().setLoggingLevel(Log.ERROR);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending slide changes are removed so they do not run against a destroyed activity.
		slideHandler.removeCallbacksAndMessages(null);
		if (null != bgmPlayer) {
			bgmPlayer.release();
			bgmPlayer = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}
	 
	@Override
	protected void onResume() {
	    super.onResume();

	    // Reapplied on every resume. The version guard keeps the KitKat-only immersive-sticky flag
	    // away from older releases.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
	        getWindow().getDecorView().setSystemUiVisibility(hideSystemBar);
	    }
	}
	
	@Override
	protected void onStart() {
	    // The manager must be started before checkPatch, because checkPatch asks it whether a
	    // "patch" request is still pending.
	    spiceManager.start(this);
	    super.onStart();
        prepareInternalFile();
        // Runs on every start, so coming back to the launcher attaches again to a download still
        // running under "patch".
        checkPatch();
    }
	
	@Override
	protected void onStop() {
	    spiceManager.shouldStop();
	    super.onStop();
	}

	/**
	 * Current slide index, from 0 to 6 once updateSlideshow has run. The buttons and auto-advance
	 * move it one step out of range, and updateSlideshow wraps it back.
	 */
	private int slideIndex = 0;

	private ImageView[] indicatorViews = new ImageView[7];
	/**
	 * Wraps slideIndex, shows that slide, lights its dot and schedules the next auto-advance.
	 * Moving past slide 6 wraps to 0 and starts the intro video; pressing left on slide 0 gives
	 * -1, which wraps to 6. This method does not cancel a pending timer, so callers remove it
	 * first.
	 */
	private void updateSlideshow () {
		if (slideIndex >= 7) {
			slideIndex = 0;
			playIntroVideo ();
		} else if (slideIndex < 0) {
			slideIndex = 6;
		}

        slideIndex %= 7;
        imageSwitcher.setImageResource(ResourceIdMapper.slideForIndex(slideIndex));

        // Exactly one dot is on at a time: the dot at the current index.
        for (int i = 0; i < 7; i++) {
            if(i == slideIndex) {
                indicatorViews[i].setImageResource(LauncherResourceIds.indicatorOn);
            } else {
                indicatorViews[i].setImageResource(LauncherResourceIds.indicatorOff);
            }
        }

        // Posted on every path, including the one that starts the video, so auto-advance keeps
        // running while the video plays.
        slideHandler.postDelayed (slideRunnable, 4500);
	}

	private void applySlideAnimation () {
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, LauncherResourceIds.slideNextIn));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, LauncherResourceIds.slideNextOut));
	}

	/**
	 * The percent label shows the value the bar accepted rather than the value passed in;
	 * ProgressBar clamps it to its range, so 120 on a bar with a maximum of 100 reads 100.
	 */
	private void setProgress (int currentPercent, int totalPercent) {
		currentProgressBar.setProgress (currentPercent);
		percent.setText (""+ currentProgressBar.getProgress ());

		totalProgressBar.setProgress (totalPercent);
	}

	private void applyBackwardAnimation () {
		imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, LauncherResourceIds.slidePrevIn));
		imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, LauncherResourceIds.slidePrevOut));
	}

	private void resetSlideshow () {
        // Cancels the delayed hideMenuButtons from playIntroVideo. Without this, it could hide the
        // slideshow right after the slideshow is shown again.
        mainHandler.removeCallbacksAndMessages (null);

		slideIndex = 0;
        slideHandler.removeCallbacksAndMessages(null);
        updateSlideshow();
		findViewById(ViewResourceIds.slideshowLayout).setVisibility(View.VISIBLE);
        findViewById(ViewResourceIds.indicatorLayout).setVisibility(View.VISIBLE);
		findViewById(ViewResourceIds.leftKey).setVisibility(View.VISIBLE);
		findViewById(ViewResourceIds.rightKey).setVisibility(View.VISIBLE);
		hideVideo ();
	}

    private void hideMenuButtons () {
        findViewById(ViewResourceIds.slideshowLayout).setVisibility (View.GONE);
        findViewById (ViewResourceIds.indicatorLayout).setVisibility(View.GONE);
        findViewById(ViewResourceIds.leftKey).setVisibility (View.GONE);
        findViewById(ViewResourceIds.rightKey).setVisibility (View.GONE);
    }

    private void hideVideo () {
        // Hiding the layout alone would let the sound play on, so the video is paused as well.
        findViewById(ViewResourceIds.videoLayout).setVisibility(View.GONE);
        ((VideoView)findViewById(ViewResourceIds.introVideo)).pause();
    }
	/**
	 * Shows the intro and restarts it from the beginning, replaces the music player with a fresh
	 * one that is not started so the video plays without music, and hides the slideshow controls
	 * 200 ms later.
	 */
	private void playIntroVideo () {
		findViewById(ViewResourceIds.videoLayout).setVisibility(View.VISIBLE);
		VideoView vv = findViewById(ViewResourceIds.introVideo);
		vv.seekTo(0);
	    vv.start();
        restartBgm ();

        mainHandler.postDelayed (new Runnable() {
            @Override
            public void run() {
                hideMenuButtons();
            }
        }, 200);
	}

	/**
	 * Does nothing once onDestroy or launchCabal has released the player and set it to null. The
	 * new player is never started here; the replay button and the video completion handler start
	 * it.
	 */
	private void restartBgm () {
		if (null != bgmPlayer) {
			bgmPlayer.stop();
			bgmPlayer.release();
			bgmPlayer = MediaPlayer.create(this,RawResourceIds.bgm);
			bgmPlayer.setVolume(0.4f, 0.4f);
		}
	}
	/**
	 * Immersive sticky full screen: the status and navigation bars are hidden and content is laid
	 * out behind them. The window uses these flags in onResume and the patch popup uses them in
	 * handlePatchManifest.
	 */
	static final int hideSystemBar = 
			View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
			View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
	        View.SYSTEM_UI_FLAG_FULLSCREEN |
	        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
	        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

	
	private void checkPatch () {
		// With update pass enabled, patching is skipped and the launch check runs straight away.
		if (ServerConfig.getInstance().isUpdatePassEnabled()) {
			resetUi();
		} else {
	        status.setText (getString (StringResourceIds.checkingPatch));
			// Attaches to a running request keyed "patch", which then reports progress and its
			// result to this listener. If no such request is pending, the listener's
			// onRequestNotFound fetches the version manifest instead.
			spiceManager.addListenerIfPending(String.class, "patch", new PatchRequestListener(this));
		}
	}

	private void prepareInternalFile () {
		// A probe file in the app's external files directory is created and then deleted. Any
		// exception from this is swallowed, so the config load below runs either way.
		try {
			File temp = new File(this.getExternalFilesDir(null), "temp.txt");
			temp.createNewFile();
			temp.delete();
		} catch (Exception ex) {
		}
		
		// Loads internal.xml into the shared ServerConfig; checkPatch and getVersionUrl read
		// ServerConfig right after this.
		ServerConfig.getInstance().loadConfig(new File(ServerConfig.getCabalDirectory(), "internal.xml"));
	}
	
	private String getVersionUrl() {
		String versionUrl = null;
		// A configured update URL takes priority over the version URL built into the app's string
		// resources.
		if (ServerConfig.getInstance().isUpdateUrlEnabled()) {
			versionUrl = ServerConfig.getInstance().getUpdateVersion();
		} else {
			versionUrl = getString(StringResourceIds.versionUrl);
		}
		return versionUrl;
	}
	public final class LaunchListener implements RequestListener<Integer> {
	    private Context context;
		
		public LaunchListener (Context context) {
			this.context = context;
		}

		@Override
		public void onRequestFailure(SpiceException spiceException) {
	        // If the launch status cannot be obtained, the launcher closes without starting the
	        // game.
	        finish();
		}

		@Override
		public void onRequestSuccess(Integer result) {
			launchCabal(result);
		}
		
		/**
		 * Releases the music before leaving and stores the status in ServerConfig. It then starts
		 * CabalActivity with no transition animation and finishes, so the back key does not return
		 * here.
		 */
		public void launchCabal (Integer launchStatus) {
			// Advances the funnel step from 2 to 3 only. commit writes it synchronously before the
			// game activity starts.
			if (funnelPrefs.getInt("version", 0) == 2) {
				SharedPreferences.Editor editor = funnelPrefs.edit();
				editor.putInt("version", 3);
				editor.commit();
			}
		    if (null != bgmPlayer) {
				bgmPlayer.release();
				bgmPlayer = null;
			}
			ServerConfig.getInstance().setStatus(launchStatus);
			Intent intent = new Intent(CabalLauncherActivity.this,CabalActivity.class);
			
		    status.setText (getString (StringResourceIds.startingGame));
			startActivity (intent);
			overridePendingTransition(0,0);

	        finish();
		}
		
	}

	/**
	 * Receives progress updates and the final result of the download keyed "patch". A new instance
	 * is created each time checkPatch runs and each time a download starts, so the speed samples
	 * below start over with each instance.
	 */
	public final class PatchRequestListener implements PendingRequestListener<String>, RequestProgressListener {

        /**
         * Byte count and clock time from the previous formatSpeed call, used to compute the
         * transfer rate between two progress updates.
         */
        private long lastDownloadedBytes = 0;
        private long lastSampleTime = 0;
		private Context context;

		public PatchRequestListener(Context context) {
			this.context = context;
		}

		@Override
		public void onRequestProgressUpdate(RequestProgress progressInfo) {
            // Each progress update keeps the screen on during long downloads; resetUi clears the
            // flag again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (progressInfo instanceof DownloadProgress) {
                DownloadProgress dp = (DownloadProgress) progressInfo;
                // Every phase shows the file counter and its own label, copies both percentages to
                // the bars and hides the spinner. Only verification leaves out the speed text, so
                // the speed samples are not updated during that phase.
                switch (dp.phase) {
                    case DOWNLOADING:
                        status.setText(formatCount(dp) + getString(StringResourceIds.downloading) + formatSpeed(dp));
                        setProgress(dp.getCurrentPercent(), dp.getTotalPercent());

                        findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderImage).setAnimation(null);
                        findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);
                        break;
                    case VERIFING:
                        status.setText(formatCount(dp) + getString(StringResourceIds.verifying));
                        setProgress(dp.getCurrentPercent(), dp.getTotalPercent());
                        findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderImage).setAnimation(null);
                        findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);
                        break;
                    case UNCOMPRESSING:
                        status.setText(formatCount(dp) + getString(StringResourceIds.uncompressing) + formatSpeed(dp));
                        setProgress(dp.getCurrentPercent(), dp.getTotalPercent());
                        findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderImage).setAnimation(null);
                        findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);
                        break;
                }
            }
		}

        private String formatCount(DownloadProgress dp) {
            // For example, fileIndex 2 and fileCount 5 give "(2/5) ".
            return String.format("(%d/%d) ", dp.fileIndex, dp.fileCount);
        }

        /**
         * The rate uses integer division before multiplying by 1000: 1,500 bytes in 1,000 ms gives
         * 1 × 1000 = 1000 B/s, and 900 bytes in 1,000 ms gives 0. The first call measures from
         * time 0, so it reports almost nothing.
         */
        private String formatSpeed(DownloadProgress dp) {
            long now = System.currentTimeMillis();

            long bytesPerSecond = 0;
            // When the byte count goes down, as when moving to the next file, or when no time has
            // passed, the rate is shown as 0. The samples are still replaced below.
            if (dp.currentDone >= lastDownloadedBytes && now > lastSampleTime) {
                bytesPerSecond = (dp.currentDone - lastDownloadedBytes) / (now - lastSampleTime) * 1000;
            }

            lastDownloadedBytes = dp.currentDone;
            lastSampleTime = now;

            return String.format(" %s/s (%s/%s)",
                    Formatter.formatShortFileSize(context, bytesPerSecond),
                    Formatter.formatShortFileSize(context, dp.currentDone),
                    Formatter.formatShortFileSize(context, dp.currentTotal));
        }

		public void restartAfterPatch (String result) {
            // After a successful download, the flow moves on to the launch check.
            resetUi();
		}

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // Failures land here: the spinner is hidden and the status shows a message chosen from
            // the innermost cause.
            findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
            findViewById(ViewResourceIds.loaderImage).setAnimation(null);
            findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
            findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);

            try {
                // A failed signature check, a full disk and any other error each get their own
                // message. An exception thrown while choosing the message is only printed.
                Throwable cause = ExceptionUtils.getRootCause(spiceException);
                if (null != cause) {
                    if(cause instanceof NotVerifySpiceException) {
                        status.setText(getString(StringResourceIds.verifyFailed));
                    } else if(cause.getMessage().equals("write failed: ENOSPC (No space left on device)")) {
                        status.setText(getString(StringResourceIds.noSpaceLeft));
                    } else {
                        Log.v("[CabalM|PatchFailure]", cause.getMessage());
                        status.setText(getString(StringResourceIds.patchFailed));
                    }
                } else {
                    Log.v("[CabalM|PatchFailure]", "Cause is null");
                    status.setText(getString(StringResourceIds.patchFailed));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onRequestNotFound() {
            // No patch request is pending, so the manifest download starts here;
            // PatchManifestListener decides what to fetch.
            status.setText(getString(StringResourceIds.checkingVersion));
            spiceManager.execute(new VersionRequest(getVersionUrl()), "version", -1L, new PatchManifestListener(context));
        }

        @Override
        public void onRequestSuccess(String patchResult) {
            // Called for a download started by this listener and for one this listener re-attached
            // to in checkPatch.
            restartAfterPatch(patchResult);
        }
    }

	/**
	 * Lets an anonymous click handler carry the patch list that was captured when the popup was
	 * built.
	 */
	public abstract class PatchListClickListener implements OnClickListener {
		protected ArrayList<DownloadItem> patchList;
		
		public PatchListClickListener (ArrayList<DownloadItem> patchList) {
			this.patchList = patchList;
		}
	}

	/**
	 * Returns null for null or empty input. A value containing "://" is used unchanged, so it
	 * needs its own trailing slash, because file names are appended to it directly. Any other
	 * value is treated as relative to the version URL's directory: a version URL ending in
	 * "/cdn/version.json" with the value "v2" gives ".../cdn/v2/".
	 */
	private final String resolvePatchRootUrl(String patchFileRootDirUrl) {
		String resolved = null;
		if (null != patchFileRootDirUrl && !patchFileRootDirUrl.isEmpty()) {
			if (patchFileRootDirUrl.contains("://")) {
				resolved = patchFileRootDirUrl;
			} else {
				String versionUrl = getVersionUrl();
				// Keeps everything up to and including the last "/". If there is no slash,
				// lastIndexOf returns -1, the prefix becomes empty, and the result is just "v2/".
				versionUrl = versionUrl.substring(0, versionUrl.lastIndexOf("/") + 1);
				resolved = versionUrl + patchFileRootDirUrl + "/";
			}
		}
		return resolved;
	}

    /**
     * patches Manifest JSON 파일 파싱코드
     */
    public final class PatchManifestListener implements RequestListener<String> {
        private Context context;

        public PatchManifestListener(Context context) {
            this.context = context;
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            // The launcher stays on the failure message with the spinner hidden.
            Log.v("[CabalM|Launcher]", "버전파일 다운로드 실패");
            findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
            findViewById(ViewResourceIds.loaderImage).setAnimation(null);
            findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
            findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);
            status.setText(getString(StringResourceIds.versionDownloadFailed));
        }

        @Override
        public void onRequestSuccess(String result) {
            handlePatchManifest(result);
        }

        /**
         * Turns the manifest into the list to download. Full patches above the local version are
         * collected first. Incrementals above the local version are deduplicated and split into
         * minor ones (older than every full patch) and major ones (newer than every full patch).
         * The final list then leads to the confirmation popup, a direct download, or, when it is
         * empty, the launch. Any JSONException, including a file name rejected by
         * resolveCacheFile, ends in the parse-failure message.
         */
        public void handlePatchManifest(String manifest){
            int currentPatchVersion = PatchService.getLocalPatchInfo().getVersion();

            Log.v("[CabalM|Launcher]", "버전파일 다운로드 성공");

            Log.v("[CabalM|Launcher]", "현재 버전: " + currentPatchVersion);
            try {
                JSONObject manifestJSON = new JSONObject(manifest);

                // Use this base path for resolving the fileName field of each patch.
                String patchFileRootDirUrl = resolvePatchRootUrl (manifestJSON.getString("patchFileRootDirUrl"));

                Log.v("[CabalM|Launcher]", "패치파일 디렉토리 URL: " + patchFileRootDirUrl);

                JSONObject patchesJSON = manifestJSON.getJSONObject("patches");
                JSONArray fullJSON = patchesJSON.getJSONArray("full");
                JSONArray icJSON = patchesJSON.getJSONArray("incrementals");

                ArrayList<DownloadItem> minorUpdatePatchList = new ArrayList<>();
                ArrayList<DownloadItem> majorUpdatePatchList = new ArrayList<>();
                ArrayList<DownloadItem> icPatchList = new ArrayList<>();
                ArrayList<DownloadItem> fullPatchList = new ArrayList<>();
                ArrayList<DownloadItem> workPatchList = new ArrayList<>();
                // With an empty full array, these stay at Integer.MAX_VALUE and 0. Every
                // incremental above the local version then counts as both minor and major.
                int minimumVersion = Integer.MAX_VALUE;
                int maximumVersion = 0;
                long fullPatchSize = 0;

                for(int i = 0; i < fullJSON.length(); i++) {
                    JSONObject full = fullJSON.getJSONObject(i);
                    int version = full.getInt("version");
                    String fileName = full.getString("fileName");
                    long fileSize = full.getLong("fileSize");
                    String sign = full.getString("signature");

                    minimumVersion = Math.min(minimumVersion, version);
                    maximumVersion = Math.max(maximumVersion, version);

                    // Every full entry is kept here, whatever its version, for the fresh-install
                    // case below. fullPatchSize counts only the entries above the local version.
                    fullPatchList.add(new DownloadItem(version, patchFileRootDirUrl + fileName, resolveCacheFile(fileName), getFilesDir(), fileSize, sign, "NoExist"));

                    if (version > currentPatchVersion){
                        fullPatchSize += fileSize;
                        workPatchList.add(new DownloadItem(version, patchFileRootDirUrl + fileName, resolveCacheFile(fileName), getFilesDir(), fileSize, sign, "NoExist"));
                    }
                }

                for(int j = 0; j < icJSON.length(); j++) {
                    JSONObject ic = icJSON.getJSONObject(j);

                    String fileName = ic.getString("fileName");
                    int version = ic.getInt("version");
                    long fileSize = ic.getLong("fileSize");
                    String sign = ic.getString("signature");
                    String fileListHash = ic.getString("fileListHash");

                    if (currentPatchVersion < version) {
                        // An incremental carries its fileListHash as the last constructor
                        // argument, where full entries pass "NoExist"; dedupePatches compares
                        // these values.
                        icPatchList.add(new DownloadItem(version, patchFileRootDirUrl + fileName, resolveCacheFile(fileName), getFilesDir(), fileSize, sign, fileListHash));
                    }
                }

                // Must run before the minor and major split, so each file list hash is counted
                // once in the sizes below.
                dedupePatches(icPatchList);

                for (int i = 0; i < icPatchList.size(); i++) {
                    DownloadItem item = icPatchList.get(i);
                    // Incrementals whose version falls between the lowest and highest full version
                    // go into neither list, so they are never downloaded.
                    if(item.getId() < minimumVersion && currentPatchVersion < item.getId()) {
                        minorUpdatePatchList.add(item);
                    }
                    if(item.getId() > maximumVersion && currentPatchVersion < item.getId()) {
                        majorUpdatePatchList.add(item);
                    }
                }

                long minorPatchSize = sumPatchSize(minorUpdatePatchList);


                // A local version of 0 takes every full patch plus the newer incrementals,
                // whatever their sizes.
                if(currentPatchVersion == 0){
                    workPatchList.clear();
                    workPatchList.addAll(fullPatchList);
                    workPatchList.addAll(majorUpdatePatchList);
                } else {
                    // The local version is older than every full patch. The chain of older
                    // incrementals replaces the full patches only when it is strictly smaller in
                    // bytes. On a tie, or with no older incremental, the full patches win.
                    if(currentPatchVersion < minimumVersion){
                        // Example: local version 3, full patches 5 (100 MB) and 8 (120 MB),
                        // incrementals 4 (10 MB), 5 (10 MB) and 9 (5 MB). The full size is 220 MB,
                        // minor is [4] at 10 MB, and major is [9]. Since 10 < 220, the work list
                        // becomes [4, 9].
                        if(!minorUpdatePatchList.isEmpty() && minorPatchSize < fullPatchSize){
                            workPatchList.clear();
                            workPatchList.addAll(minorUpdatePatchList);
                            workPatchList.addAll(majorUpdatePatchList);
                        }else{
                            workPatchList.addAll(majorUpdatePatchList);
                        }
                    } else {
                        // The local version is inside or above the full-patch range: the full
                        // patches above it are kept and the newer incrementals are appended.
                        workPatchList.addAll(majorUpdatePatchList);
                    }
                }

                long workPatchSize = sumPatchSize(workPatchList);

                // Nothing to download, so the launcher goes straight to the launch check.
                if (workPatchList.size() == 0) {
                    CabalLauncherActivity.this.resetUi ();
                    return;
                } else {
                    if (funnelPrefs.getInt("version", 0) == 1) {
                        SharedPreferences.Editor editor = funnelPrefs.edit();
                        editor.putInt("version", 2);
                        editor.commit();
                    }

                    // Both bars start empty for the coming download.
                    setProgress(0, 0);

                    // A positive total first asks the user. A non-empty list whose sizes add up to
                    // 0 or less is downloaded without asking.
                    if (workPatchSize > 0) {
                        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

                        View customView = layoutInflater.inflate(LayoutResourceIds.patchPopup, (ViewGroup) findViewById(ViewResourceIds.popupRoot));

                        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
                            customView.setSystemUiVisibility(hideSystemBar);
                        }
                        findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderImage).setAnimation(null);
                        findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
                        findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);
                        // Replaces any popup still showing from an earlier manifest.
                        if (null != pw) {
                            pw.dismiss();
                        }
                        pw = new PopupWindow(customView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                        // The popup is shown full screen and filled in afterwards. The size label
                        // shows whole megabytes plus one, evaluated left to right as numbers
                        // before the "MB" text is joined: 5,242,880 bytes gives 5 + 1 = "6MB", and
                        // 1 byte gives "1MB".
                        pw.showAtLocation(customView, Gravity.CENTER, 0, 0);

                        ((TextView) (pw.getContentView().findViewById(ViewResourceIds.patchSizeText))).setText((workPatchSize / 1024 / 1024) + 1 + "MB");

                        ((TextView) (pw.getContentView().findViewById(ViewResourceIds.patchSizeText))).setTypeface(spoqaRegularTypeFace);
                        ((TextView) (pw.getContentView().findViewById(ViewResourceIds.patchMessageText))).setTypeface(spoqaRegularTypeFace);
                        ((TextView) (pw.getContentView().findViewById(ViewResourceIds.patchNoticeText))).setTypeface(spoqaRegularTypeFace);
                        ((TextView) (pw.getContentView().findViewById(ViewResourceIds.patchTitleText))).setTypeface(spoqaBoldTypeFace);

                        buttonOk = customView.findViewById(ViewResourceIds.buttonOk);
                        buttonOk.setTypeface(spoqaBoldTypeFace);
                        buttonOk.setOnClickListener(new PatchListClickListener(workPatchList) {
                            @Override
                            public void onClick(View v) {
                                pw.dismiss();
                                pw = null;

                                // Runs the download under the key "patch", the same key checkPatch
                                // looks for on the next start, so leaving and returning attaches
                                // to it again.
                                spiceManager.execute(new Downloader(patchList), "patch", -1L, new PatchRequestListener(context));
                            }
                        });

                        buttonNo = customView.findViewById(ViewResourceIds.buttonNo);
                        buttonNo.setTypeface(spoqaBoldTypeFace);
                        buttonNo.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Declining the patch closes the launcher, since the game is not
                                // started without it.
                                pw.dismiss();
                                pw = null;
                                finish();
                            }
                        });

                        buttonNoThanks = customView.findViewById(ViewResourceIds.buttonNoThanks);
                        buttonNoThanks.setOnClickListener(new OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Behaves the same as the No button. This button keeps its default
                                // typeface.
                                pw.dismiss();
                                pw = null;
                                finish();

                            }
                        });

                    } else {
                        Log.v("[CabalM|Launcher]", "패치파일의 크기가 0 입니다");
                        // The new PatchRequestListener gets the context this listener was given,
                        // as the OK button does.
                        spiceManager.execute(new Downloader(workPatchList), "patch", -1L, new PatchRequestListener(this.context));
                    }
                }

            }catch(final JSONException e) {
                findViewById(ViewResourceIds.loadingImage).setVisibility(View.GONE);
                findViewById(ViewResourceIds.loaderImage).setAnimation(null);
                findViewById(ViewResourceIds.loaderImage).setVisibility(View.GONE);
                findViewById(ViewResourceIds.loaderBackground).setVisibility(View.GONE);

                status.setText(getString(StringResourceIds.versionParseFailed));
                Log.e("[CabalM|Launcher]", "Json parsing error: " + e.getMessage());
                // Posts the toast through runOnUiThread. e is final so the anonymous Runnable can
                // read its message.
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        Toast.makeText(getApplicationContext(),
                                "Json parsing error: " + e.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        }

        /**
         * Rejects any file name that resolves outside the cache directory, such as "../x", by
         * throwing JSONException, so a bad entry fails like a malformed manifest.
         */
        private File resolveCacheFile(String fileName) throws JSONException {
            File cacheDir = getCacheDir();
            File file = new File(cacheDir, fileName);
            try {
                // Adding the separator means a sibling directory whose name merely starts with the
                // cache directory's name does not pass the prefix check.
                String basePath = cacheDir.getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(basePath)) {
                    throw new JSONException("Invalid fileName: " + fileName);
                }
            } catch (IOException e) {
                throw new JSONException("Invalid fileName: " + fileName);
            }
            return file;
        }

        // Keeps the last entry per tag; entries tagged "NoExist" are always kept.
        private void dedupePatches(ArrayList<DownloadItem> items){
            ArrayList<DownloadItem> dedupedItems = new ArrayList<>();
            Set<String> seenTags = new HashSet<>();

            // Walking from the end keeps the last occurrence of each tag, and the result comes out
            // in reverse input order: [A(h1), B(h2), C(h1)] becomes [C, B].
            for (int i = items.size() - 1; i >= 0; i--){
                DownloadItem item = items.get(i);

                String tag = item.getTag();

                if("NoExist".equals(tag) || !seenTags.contains(tag)){
                    seenTags.add(item.getTag());
                    dedupedItems.add(item);
                }
            }

            items.clear();
            items.addAll(dedupedItems);
        }

        /**
         * Adds the size of each item; an empty list gives 0.
         */
        private long sumPatchSize(ArrayList<DownloadItem> items){
            long sum = 0;

            for(int i = 0; i < items.size(); i++) {
                sum += items.get(i).getSize();
            }

            return sum;
        }
    }
	
}
