/*
 * Installs MultiDex while the base context is attached, before onCreate runs, and then initializes
 * the shared AppInstance with this application.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.classes;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import appcore.AppInstance;

public class MyApplication extends MultiDexApplication {
    public String label;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppInstance.initializeApp(this);
    }
}
