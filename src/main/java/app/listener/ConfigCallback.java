/*
 * Handles the result of a remote config read for the splash screen. On success it stores the
 * served label on the application object, copies timers, IDs, links and ad unit strings into
 * shared preferences through the editor kept on AdTimerPrefs, applies them, and schedules
 * DeferredStep seven seconds later. On failure it hides the progress bar and listens on the
 * offline DirectMaxFlix node, whose key_name and vCode decide whether a migrate, update or
 * maintenance dialog is wired to its own node. Every path works through the one Splash passed in.
 */
package app.listener;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens.Splash;
import com.torvelio.hollywoodmovie.freemovies.maxflix.classes.MyApplication;

import app.ads.AdManager;
import app.ads.AdTimerPrefs;

public class ConfigCallback implements database.ContentCallback {

    /**
     * Screen whose application, preferences, progress bar and dialogs every callback here works
     * on.
     */
    public final Splash splash;

    /**
     * String children are converted from the raw node value with JsonUtils, while the two timers
     * are read straight from the result as longs.
     */
    @Override
    public void onDataChange(database.CallResult result) {
        ((MyApplication) splash.getApplication()).label = json.JsonUtils.convert(result.child("api").indexedNode.node.getValue(), String.class);

        // The editor is stored in a static field of AdTimerPrefs, so it is shared with anything
        // else using that field, and it must be set before the puts below.
        AdTimerPrefs.editor = splash.getSharedPreferences("MaxFlix_SharedPref", Context.MODE_PRIVATE).edit();
        // Timers are stored under keys with a Server prefix rather than the child name, e.g. child
        // QurekaTimer goes to key ServerQurekaTimer.
        AdTimerPrefs.editor.putLong(
                "ServerQurekaTimer",
                result.child("QurekaTimer").getValue(long.class));
        AdTimerPrefs.editor.putLong(
                "ServerAdTimer_Inter",
                result.child("AdTimer_Inter").getValue(long.class));

        // String entries keep the child name as their preference key, e.g. child MGLLink is stored
        // under MGLLink.
        AdTimerPrefs.editor.putString(
                "QurekaID",
                json.JsonUtils.convert(result.child("QurekaID").indexedNode.node.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "MGLLink",
                json.JsonUtils.convert(result.child("MGLLink").indexedNode.node.getValue(), String.class));

        // Banner, interstitial and native ad unit strings follow the same rule: one preference key
        // per child, with the same name.
        AdTimerPrefs.editor.putString(
                "APL_Banner1",
                json.JsonUtils.convert(result.child("APL_Banner1").indexedNode.node.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_Banner2",
                json.JsonUtils.convert(result.child("APL_Banner2").indexedNode.node.getValue(), String.class));

        AdTimerPrefs.editor.putString(
                "APL_Inter1",
                json.JsonUtils.convert(result.child("APL_Inter1").indexedNode.node.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_Inter2",
                json.JsonUtils.convert(result.child("APL_Inter2").indexedNode.node.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_InterSplash",
                json.JsonUtils.convert(result.child("APL_InterSplash").indexedNode.node.getValue(), String.class));

        AdTimerPrefs.editor.putString(
                "APL_Native1",
                json.JsonUtils.convert(result.child("APL_Native1").indexedNode.node.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_Native2",
                json.JsonUtils.convert(result.child("APL_Native2").indexedNode.node.getValue(), String.class));
        AdTimerPrefs.editor.putString(
                "APL_NativeExit",
                json.JsonUtils.convert(result.child("APL_NativeExit").indexedNode.node.getValue(), String.class));

        // None of the puts above reach the stored preferences until this call; apply queues the
        // write instead of blocking like commit.
        AdTimerPrefs.editor.apply();

        // A Handler created this way uses the calling thread's looper, so DeferredStep(this, 6)
        // runs on that thread 7000 ms after the config is saved.
        new Handler().postDelayed(new DeferredStep(this, 6), 7000);// 7 second
    }

    /**
     * Fallback for a failed config read: the progress bar is hidden and the offline DirectMaxFlix
     * node decides which dialog, if any, appears.
     */
    @Override
    public void onCancelled(database.CallError error) {
        splash.progressBar.setVisibility(View.INVISIBLE);
        // A fresh AdManager is built for each reference here, and only its offlineDbRoot is used.
        clouddb.DbReference loader = new AdManager(splash).offlineDbRoot.child("DirectMaxFlix");
        // keepSynced is set before registering, the same order used for every node read below.
        loader.keepSynced(true);
        loader.addRegistration(new events.ValueEventRegistration(loader.source, new database.ContentCallback() {

            @Override
            public void onDataChange(database.CallResult result) {

                // Both values are converted from raw node values, so either is null when its child
                // is absent.
                String keyName = json.JsonUtils.convert(result.child("key_name").indexedNode.node.getValue(), String.class);
                Integer vCode = json.JsonUtils.convert(result.child("vCode").indexedNode.node.getValue(), Integer.class);
                // A null key_name, or any value other than T or A, shows no dialog at all.
                if (keyName != null) {
                    // T leads to the migrate dialog, fed by the MigrateMaxFlix node.
                    if (keyName.equals("T")) {
                        clouddb.DbReference migrateRef = new AdManager(splash).offlineDbRoot.child("MigrateMaxFlix");
                        migrateRef.keepSynced(true);
                        migrateRef.addRegistration(new events.ValueEventRegistration(migrateRef.source, new MigrateDialog(splash), migrateRef.getSpec()));
                    } else if (keyName.equals("A")) {
                        // 5 is the installed version code; without a served vCode no update is known
                        if (vCode != null && 5 < vCode) {
                            // For example, a served vCode of 6 takes this branch, and the update
                            // dialog is fed by UpdateMaxFlix.
                            clouddb.DbReference updateRef = new AdManager(splash).offlineDbRoot.child("UpdateMaxFlix");
                            updateRef.keepSynced(true);
                            updateRef.addRegistration(new events.ValueEventRegistration(updateRef.source, new UpdateDialog(splash), updateRef.getSpec()));
                        } else {
                            // With key A and a vCode of 5, lower, or missing, the maintenance
                            // dialog from MaintainMaxFlix is shown instead.
                            clouddb.DbReference maintainRef = new AdManager(splash).offlineDbRoot.child("MaintainMaxFlix");
                            maintainRef.keepSynced(true);
                            maintainRef.addRegistration(new events.ValueEventRegistration(maintainRef.source, new MaintenanceDialog(splash), maintainRef.getSpec()));
                        }
                    }
                }
            }

            // A failed fallback read is ignored, so the splash keeps its hidden progress bar and
            // shows no dialog.
            @Override
            public void onCancelled(database.CallError error) {}

        }, loader.getSpec()));
    }

    public ConfigCallback(Splash splash){
        this.splash = splash;
    }}
