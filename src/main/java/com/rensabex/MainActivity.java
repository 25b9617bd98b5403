package com.rensabex;

import android.app.Activity;
import android.os.Bundle;

/** The launcher: starts the ad bridge before anything else calls it. */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CallbackHelper.onCreate(this, savedInstanceState);
	}
}
