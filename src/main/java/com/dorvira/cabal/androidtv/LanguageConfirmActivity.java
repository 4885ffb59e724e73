/*
 * Builds its whole screen in code: a single TextView that holds the languageConfirmed string
 * resource and becomes the activity's only content.
 */
package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Confirms the language chosen on the language screen.
 */
public class LanguageConfirmActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        // getString resolves against the current configuration, so the text appears in the locale
        // in force when the activity is created.
        message.setText(getString(R.string.languageConfirmed));
        setContentView(message);
    }
}
