// Stand-in for the game engine's activity, which is not part of this repository: it shows that the
// game opened and with which status the launcher handed over.
package com.dorvira.cabal.androidtv;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CabalActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView status = new TextView(this);
        status.setText("CabalActivity status " + ServerConfig.getInstance().getStatus());
        setContentView(status);
    }
}
