/*
 * Plain holder for one language name, read through getLang.
 */
package app.model;

/**
 * One entry of the language list.
 */
public class LanguageItem {
    public String lang;

    public String getLang() {
        return lang;
    }
}
