package com.torvelio.hollywoodmovie.freemovies.maxflix.classes;

import android.content.Context;

import l3.c_2;

import y0.a_2;
import y0.b_2;

public class MyApplication extends b_2 {
    public String value;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This runs only after the superclass call has attached the base context.
        a_2.e(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        c_2.e(this);
    }
}
