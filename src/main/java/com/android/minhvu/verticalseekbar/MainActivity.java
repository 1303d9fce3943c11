/*
 * Home screen with two buttons. One opens the emulator screen; the other opens the purchase screen
 * with the extra "key_purcharse" set to "main". The tests read both intents through the
 * started-activity record.
 */
package com.android.minhvu.verticalseekbar;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.minhvu.verticalseekbar.play.EmulatorActivityUpdate;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_emulator).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, EmulatorActivityUpdate.class)));
        findViewById(R.id.btn_remove_ads).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, PurcharseActivity.class)
                        .putExtra("key_purcharse", "main")));
    }
}
