/*
 * Turns each child of a loaded result into a LanguageItem appended to the screen's shared
 * languages list. It then sets a new LanguageAdapter over that list on the recycler. A cancelled
 * call changes nothing.
 */
package com.torvelio.hollywoodmovie.freemovies.maxflix.appScreens;

import app.model.LanguageItem;
import database.CallError;
import database.CallResult;
import database.ContentCallback;
import json.JsonUtils;

/**
 * Fills the main screen's language row: one LanguageItem per LangList child, then the adapter.
 */
public class MainScreenCallback implements ContentCallback {

    public final Main_Screen screen;

    public MainScreenCallback(Main_Screen screen) {
        this.screen = screen;
    }

    @Override
    public void onDataChange(CallResult result) {
        for (CallResult child : result.getChildren()) {
            screen.languages.add(JsonUtils.convert(child.indexedNode.node.getValue(), LanguageItem.class));
        }
        // The adapter is built after the loop, so it sees every converted item.
        screen.langRecycler.setAdapter(screen.new LanguageAdapter(screen, screen.languages));
    }

    @Override
    public void onCancelled(CallError error) {
    }
}
