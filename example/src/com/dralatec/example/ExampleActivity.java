package com.dralatec.example;

import android.app.Activity;

/** The host app's activity; the SDK follows it through its lifecycle. */
public class ExampleActivity extends Activity {
}
