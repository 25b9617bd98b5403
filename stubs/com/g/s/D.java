// Replacement for the outside SDK that hands the game its online parameter; its server can't be
// had, so the param is the one stored in the app's SharedPreferences file "game_param", key "param".
package com.g.s;

import android.content.Context;

public class D {
	public static String getGameParam(Context context) {
		return context.getSharedPreferences("game_param", Context.MODE_PRIVATE).getString("param", null);
	}
}
