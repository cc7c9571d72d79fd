package com.fentavan.ethiopian_soccer_league.BIBAH;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fentavan.ethiopian_soccer_league.BuildConfig;
import com.fentavan.ethiopian_soccer_league.R;

/**
 * About screen, opened by the aboutmenu and topinfo menu items. It shows the app's name and the
 * version it was built as.
 */
public class About extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
        setTitle("About");

        TextView appName = findViewById(R.id.about_name);
        TextView version = findViewById(R.id.about_version);

        appName.setText(R.string.app_name);
        // The version comes from the build, so it always matches the installed app.
        version.setText("Version " + BuildConfig.VERSION_NAME);
    }
}
