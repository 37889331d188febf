package app.listener;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;
import com.torvelio.hollywoodmovie.freemovies.maxflix.classes.MyApplication;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;

/**
 * Handles the config result: one method copies remote values into shared preferences, the other
 * reads fallback nodes to pick a migrate, update or maintenance dialog.
 */
public class ConfigCallback implements i4.o_2 {

    public final Splash splash;

    @Override
    public void a(i4.b_2 result) {
        ((MyApplication) splash.getApplication()).label = r4.a_2.b(result.a("api").a.a.getValue(), String.class);

        // The editor lives in a static field and is replaced on every call, so all puts below go
        // into one batch that is written only by apply.
        AdTimerPrefs.editor = splash.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE).edit();
        AdTimerPrefs.editor.putLong(
                "ServerQurekaTimer",
                result.a("QurekaTimer").c(long.class));
        AdTimerPrefs.editor.putLong(
                "ServerAdTimer_Inter",
                result.a("AdTimer_Inter").c(long.class));

        AdTimerPrefs.editor.putString(
                "QurekaID",
                r4.a_2.b(result.a("QurekaID").a.a.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "MGLLink",
                r4.a_2.b(result.a("MGLLink").a.a.getValue(), String.class));

        AdTimerPrefs.editor.putString(
                "APL_Banner1",
                r4.a_2.b(result.a("APL_Banner1").a.a.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_Banner2",
                r4.a_2.b(result.a("APL_Banner2").a.a.getValue(), String.class));

        AdTimerPrefs.editor.putString(
                "APL_Inter1",
                r4.a_2.b(result.a("APL_Inter1").a.a.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_Inter2",
                r4.a_2.b(result.a("APL_Inter2").a.a.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_InterSplash",
                r4.a_2.b(result.a("APL_InterSplash").a.a.getValue(), String.class));

        AdTimerPrefs.editor.putString(
                "APL_Native1",
                r4.a_2.b(result.a("APL_Native1").a.a.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_Native2",
                r4.a_2.b(result.a("APL_Native2").a.a.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_NativeExit",
                r4.a_2.b(result.a("APL_NativeExit").a.a.getValue(), String.class));

        // apply writes in the background; nothing here waits for it to finish.
        AdTimerPrefs.editor.apply();

        // new Handler() binds to the calling thread's looper, so the runnable runs on that thread
        // 7000 ms later.
        new Handler().postDelayed(new androidx.appcompat.widget.a_2(this, 6), 7000);// 7 second
    }

    @Override
    public void b(i4.c_2 error) {
        // The progress bar is hidden before the fallback reads start.
        splash.progressBar.setVisibility(View.INVISIBLE);
        i4.l loader = new AdManager(splash).offlineRef.e("DirectMaxFlix");
        loader.d(true);
        loader.a(new n4.l0_2(loader.a, new i4.o_2() {

            @Override
            public void a(i4.b_2 result) {

                String k = r4.a_2.b(result.a("key_name").a.a.getValue(), String.class);
                int v = r4.a_2.b(result.a("vCode").a.a.getValue(), Integer.class);
                // A null or unrecognised key_name shows no dialog, and the inner error handler is
                // empty, so nothing more happens on those paths.
                if (k != null) {
                    if (k.equals("T")) {
                        i4.l migrateRef = new AdManager(splash).offlineRef.e("MigrateMaxFlix");
                        migrateRef.d(true);
                        migrateRef.a(new n4.l0_2(migrateRef.a, new MigrateDialog(splash), migrateRef.c()));
                    } else if (k.equals("A")) {
                        // 5 is the installed version code
                        if (5 < v) {
                            i4.l updateRef = new AdManager(splash).offlineRef.e("UpdateMaxFlix");
                            updateRef.d(true);
                            updateRef.a(new n4.l0_2(updateRef.a, new UpdateDialog(splash), updateRef.c()));
                        } else {
                            i4.l maintainRef = new AdManager(splash).offlineRef.e("MaintainMaxFlix");
                            maintainRef.d(true);
                            maintainRef.a(new n4.l0_2(maintainRef.a, new MaintenanceDialog(splash), maintainRef.c()));
                        }
                    }
                }
            }

            @Override
            public void b(i4.c_2 error) {}

        }, loader.c()));
    }

    public ConfigCallback(Splash splash){
        this.splash = splash;
    }}
