/*
 * Runs the opening splash. onCreate reports an app open from a push notification to AppsFlyer when
 * the intent asks for it, hides the video and placeholder views, and marks first launch by writing
 * version 1 into AdjustFunnelPrefs. onResume then schedules two bundled clips to play one after
 * another in the VideoView. Either the end of the second clip or any playback error starts
 * CabalLauncherActivity and finishes this activity.
 */
package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

public class SplashActivity extends Activity {
    private SharedPreferences prefs;
    /**
     * Bound to the thread that builds the activity; each message it receives is shown as a long
     * toast of the bundle string stored under "msg".
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            String errorMessage = msg.getData().getString("msg");
            Toast.makeText(getBaseContext(), errorMessage, Toast.LENGTH_LONG).show();
            super.handleMessage(msg);
        }
    };

    static void continueToLauncher(SplashActivity instance) {
        instance.launchLauncherActivity();
    }

    private void launchLauncherActivity() {
        Intent launchIntent = new Intent(this.getApplication(), CabalLauncherActivity.class);
        this.startActivity(launchIntent);
        // Calling finish() keeps the splash off the back stack once the launcher opens.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launchIntent = this.getIntent();
        // Only intents carrying a Notification extra are reported, and both listener callbacks
        // just log the outcome.
        if (launchIntent != null && launchIntent.getExtras() != null &&
                launchIntent.getExtras().containsKey("Notification")) {
            AppsFlyerLib.getInstance().logEvent(this, "af_opened_from_push_notification", null,
                    new AppsFlyerRequestListener() {
                        public void onError(int errorCode, String errorDescription) {
                            Log.d("CABAL", "Event failed to be sent:\nError code: " + errorCode + "\nError description: " + errorDescription);
                        }

                        public void onSuccess() {
                            Log.d("CABAL", "Event sent successfully");
                        }
                    });
        }

        this.setContentView(LayoutResourceIds.splashLayout);

        prefs = this.getSharedPreferences("AdjustFunnelPrefs", MODE_PRIVATE);

        findViewById(ViewResourceIds.videoView).setVisibility(View.GONE);
        findViewById(ViewResourceIds.placeholderView).setVisibility(View.GONE);

        // A missing key reads as 0, so only the first run writes 1; later runs read 1 and skip the
        // commit.
        int version = prefs.getInt("version", 0);

        if (version == 0) {
            SharedPreferences.Editor  preferencesEditor = prefs.edit();
            preferencesEditor.putInt("version", 1);
            preferencesEditor.commit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Created on the main thread, so the posted Runnable touches views there. Because this
        // runs on every resume, returning to the activity before it finishes schedules playback
        // again from the first clip.
        Handler splashHandler = new Handler();
        Runnable playSplashVideo = new Runnable() {
            public void run() {
                final VideoView videoView = findViewById(ViewResourceIds.videoView);
                videoView.setVisibility(View.VISIBLE);
                findViewById(ViewResourceIds.placeholderView).setVisibility(View.GONE);

                Uri mediaUri = Uri.parse("android.resource://" + getPackageName() + "//raw/pub_ci");

                // Playback starts in the prepared callback, which is registered before setVideoURI
                // below so the callback for that URI is not missed.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        final VideoView videoView = findViewById(ViewResourceIds.videoView);
                        videoView.start();
                    }
                });

                videoView.setVideoURI(mediaUri);

                // After the first clip ends, play the second one, then move on to the launcher
                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        Uri mediaUri = Uri.parse("android.resource://" + getPackageName() + "//raw/est_ci");
                        // The same VideoView is reused for the second clip, and the nested
                        // listener replaces this one, so the second completion opens the launcher
                        // instead of replaying the clip.
                        videoView.setVideoURI(mediaUri);
                        videoView.start();
                        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                findViewById(ViewResourceIds.videoView).setVisibility(View.GONE);
                                continueToLauncher(SplashActivity.this);
                            }
                        });
                    }
                });

                // Returning true marks the error handled, which stops VideoView's own error dialog
                // and the completion callback; playback stops and the launcher opens instead.
                videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        continueToLauncher(SplashActivity.this);
                        try {
                            // The launcher intent is sent before stop and release, so a failure
                            // here is only logged and the error is still reported as handled.
                            mp.stop();
                            mp.release();
                            return true;
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }

                        return true;
                    }
                });
            }
        };

        // Playback begins 123 ms after resume, not inside onResume itself.
        splashHandler.postDelayed(playSplashVideo, 123);
    }
}
