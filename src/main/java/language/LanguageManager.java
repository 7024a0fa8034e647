package language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.config2.AppGlobals;
import com.syleno.client.R;
import util.PreferenceStore;

/**
 * The app's language: one of the listed ones, kept in the preferences, applied to the app's
 * resources and sent to the backend as Accept-Language.
 */
public final class LanguageManager {

    private static final String KEY_LANGUAGE = "app_language";

    public static class LanguageItem {
        public final String code;
        public final String name;

        public LanguageItem(String code, String name) {
            this.code = code;
            this.name = name;
        }
    }

    /**
     * The first entry is the fallback, and switchLanguage cycles in this order.
     */
    private static final List<LanguageItem> LANGUAGES = Arrays.asList(
            new LanguageItem("en", "English"),
            new LanguageItem("pt", "Português"));

    public static List<LanguageItem> getLanguageList() {
        return LANGUAGES;
    }

    public static boolean isLanguageSwitchEnabled() {
        return AppGlobals.getApplication().getResources().getBoolean(R.bool.language_switch_enabled);
    }

    /** The chosen language, else the device's when listed, else the first one. */
    public static LanguageItem getCurrentLanguage() {
        // When nothing is saved the device language is tried. An unlisted one, such as fr, gives
        // English.
        String code = PreferenceStore.getString(AppGlobals.getApplication(), KEY_LANGUAGE);
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getLanguage();
        }
        for (LanguageItem item : LANGUAGES) {
            if (item.code.equals(code)) {
                return item;
            }
        }
        return LANGUAGES.get(0);
    }

    public static String getLanguage() {
        return getCurrentLanguage().code;
    }

    public static String getLanguageName(Context context) {
        return getCurrentLanguage().name;
    }

    /**
     * Saves before applying, because applyLanguage reads the code back from the preferences. An
     * unlisted code resolves to the fallback.
     */
    public static void setLanguage(String code) {
        PreferenceStore.putString(AppGlobals.getApplication(), KEY_LANGUAGE, code);
        applyLanguage(AppGlobals.getApplication());
    }

    /** Moves to the next language of the list. */
    public static void switchLanguage() {
        // With two entries, pt at index 1 gives (1 + 1) % 2 = 0, English. indexOf finds the item
        // because getCurrentLanguage returns the list's own entries.
        int next = (LANGUAGES.indexOf(getCurrentLanguage()) + 1) % LANGUAGES.size();
        setLanguage(LANGUAGES.get(next).code);
    }

    /** Puts the current language into the context's resources and the default locale. */
    public static void applyLanguage(Context context) {
        Locale locale = new Locale(getLanguage());
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // Works on a copy, then writes it back together with the display metrics.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
