package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import i4.a_2;

/**
 * Holds the main screen and declares no members beyond that reference.
 */
public class MainScreenCallback implements a_2 {

    public final Main_Screen screen;

    public MainScreenCallback(Main_Screen screen) {
        this.screen = screen;
    }

}
