/*
 * Shows a full-screen language picker whose two choice buttons write a code into the "Language"
 * key of the AdjustFunnelPrefs shared preferences, the same file SplashActivity uses for its
 * version key. Each choice is committed at once and marks its own button selected and the other
 * unselected, so after any choice exactly one looks chosen. The next button hands over to
 * LanguageConfirmActivity, while cancel and close dismiss the popup, clear the field and finish
 * the activity. The static accessors let the anonymous click listeners reach the private fields.
 */
package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

public class LanguageSelectActivity extends Activity {
    public static final int sdkVersion = Build.VERSION.SDK_INT;
    private PopupWindow popupWindow;
    private Button nextButton;
    private Button cancelButton;
    private Button closeButton;
    private Button languageOneButton;
    private Button languageTwoButton;
    private Typeface typeface;
    private SharedPreferences preferences;

    static SharedPreferences getLanguagePrefs(LanguageSelectActivity instance) {
        return instance.preferences;
    }

    static Button getLanguageOneButton(LanguageSelectActivity instance) {
        return instance.languageOneButton;
    }

    static Button getLanguageTwoButton(LanguageSelectActivity instance) {
        return instance.languageTwoButton;
    }

    static PopupWindow getPopupWindow(LanguageSelectActivity instance) {
        return instance.popupWindow;
    }

    static void setPopupWindow(LanguageSelectActivity instance, PopupWindow popupWindow) {
        instance.popupWindow = popupWindow;
    }

    static void proceedToConfirm(LanguageSelectActivity instance) {
        instance.startConfirmActivity();
    }

    /**
     * Calling finish() after startActivity removes this picker from the back stack, so pressing
     * back on the confirm screen does not return here.
     */
    private void startConfirmActivity() {
        Intent intent = new Intent(this.getApplication(), LanguageConfirmActivity.class);
        this.startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This must be set before any button is clicked, because both language listeners read this
        // field through getLanguagePrefs.
        preferences = getSharedPreferences("AdjustFunnelPrefs", MODE_PRIVATE);

        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(LayoutResourceIds.languageLayout, (ViewGroup) this.findViewById(ViewResourceIds.rootView));
        this.setContentView(view);

        // Immersive sticky full-screen mode
        if (sdkVersion >= Build.VERSION_CODES.KITKAT) {
            // The guard keeps it to API 19 and above, where the sticky flag exists.
            view.setSystemUiVisibility(CabalLauncherActivity.hideSystemBar);
        }

        // The popup wraps the same view that was just set as content and fills the screen; cancel
        // and close dismiss it and then set the field to null.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        nextButton = view.findViewById(ViewResourceIds.nextButton);
        nextButton.setTypeface(typeface);

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View event) {
                LanguageSelectActivity.proceedToConfirm(LanguageSelectActivity.this);
            }
        });

        cancelButton = view.findViewById(ViewResourceIds.cancelButton);
        cancelButton.setTypeface(typeface);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View event) {
                // Dismiss first, then drop the reference, then finish; the close button below
                // repeats the same three steps.
                LanguageSelectActivity.getPopupWindow(LanguageSelectActivity.this).dismiss();
                LanguageSelectActivity.setPopupWindow(LanguageSelectActivity.this, null);
                LanguageSelectActivity.this.finish();
            }
        });

        closeButton = view.findViewById(ViewResourceIds.closeButton);

        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View event) {
                LanguageSelectActivity.getPopupWindow(LanguageSelectActivity.this).dismiss();
                LanguageSelectActivity.setPopupWindow(LanguageSelectActivity.this, null);
                LanguageSelectActivity.this.finish();
            }
        });

        languageOneButton = view.findViewById(ViewResourceIds.languageOneButton);

        languageOneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View event) {
                SharedPreferences.Editor  preferencesEditor = getLanguagePrefs(LanguageSelectActivity.this).edit();
                // commit() writes synchronously, so the choice is stored even if the user leaves
                // right after clicking. The code is saved as the string "2", so readers must use
                // getString rather than getInt.
                preferencesEditor.putString("Language", Integer.toString(2));
                preferencesEditor.commit();
                getLanguageOneButton(LanguageSelectActivity.this).setSelected(true);
                getLanguageTwoButton(LanguageSelectActivity.this).setSelected(false);
            }
        });

        languageTwoButton = view.findViewById(ViewResourceIds.languageTwoButton);

        languageTwoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View event) {
                SharedPreferences.Editor  preferencesEditor = getLanguagePrefs(LanguageSelectActivity.this).edit();
                // This uses the same key as the first button but stores the string "6"; whichever
                // button is pressed last wins, because each commit overwrites the earlier value.
                preferencesEditor.putString("Language", Integer.toString(6));
                preferencesEditor.commit();
                getLanguageOneButton(LanguageSelectActivity.this).setSelected(false);
                getLanguageTwoButton(LanguageSelectActivity.this).setSelected(true);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
