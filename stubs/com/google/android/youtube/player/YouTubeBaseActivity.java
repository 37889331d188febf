// Stand-in for the YouTube player client: the base activity of a player screen (a plain Activity).
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Adds nothing to Activity, unlike the player library's base activity, which manages its player
 * views.
 */
public class YouTubeBaseActivity extends Activity {
}
