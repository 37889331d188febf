package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class SplashTest extends AppTestBase {

    @Test
    public void storesConfigThenOpensMainScreen() {
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
        Splash splash = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        SharedPreferences prefs = splash.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE);
        assertEquals(20000L, prefs.getLong("ServerAdTimer_Inter", 0));
        assertEquals("https://quiz.example/", prefs.getString("QurekaID", null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals(Main_Screen.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
