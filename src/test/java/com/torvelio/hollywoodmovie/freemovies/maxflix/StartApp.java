/*
 * Launches the app from Splash to Main_Screen under Robolectric and prints what the home screen
 * ends up holding. The intent Splash started is handed to Main_Screen's controller, so the home
 * screen starts with whatever extras Splash put on it. The prints then read the category grid,
 * languages, flipper items and watch history straight off Main_Screen's fields.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Main_Screen;
import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.model.LanguageItem;
import app.model.MovieItem;

/**
 * The start (README): launches the app under Robolectric, follows it from Splash to the home
 * screen and prints what the home screen shows. Kept out of the test run.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle();
        advance(7000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getShortClassName());
        Main_Screen home = Robolectric.buildActivity(Main_Screen.class, next).setup().get();
        idle();
        // The grid is the parent of category1Card; each of its children must be a ViewGroup whose
        // first child is a TextView, or the casts below throw ClassCastException.
        ViewGroup grid = (ViewGroup) home.category1Card.getParent();
        StringBuilder categories = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            categories.append(((TextView) ((ViewGroup) grid.getChildAt(i)).getChildAt(0)).getText()).append(" | ");
        }
        System.out.println("Categories: " + categories);
        StringBuilder languages = new StringBuilder();
        for (LanguageItem item : home.languages) {
            languages.append(item.getLang()).append(" | ");
        }
        System.out.println("Languages: " + languages);
        StringBuilder flipper = new StringBuilder();
        // The adapter's items are plain Objects and are cast to MovieItem, so any other item type
        // throws.
        for (Object item : ((Main_Screen.FlipperAdapter) home.viewPager.getAdapter()).items) {
            flipper.append(((MovieItem) item).getTitle()).append(" | ");
        }
        System.out.println("Flipper: " + flipper);
        StringBuilder history = new StringBuilder();
        for (MovieItem item : home.historyItems) {
            history.append(item.getTitle()).append(" ").append(item.getTime()).append("/").append(item.getTotalTime()).append(" | ");
        }
        // An empty history prints (none yet) instead of an empty list.
        System.out.println("History: " + (home.historyItems.isEmpty() ? "(none yet)" : history));
    }
}
