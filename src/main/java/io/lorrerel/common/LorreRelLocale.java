/*
 * Keeps the app's chosen locale in default shared preferences as a "language" or
 * "language-COUNTRY" string and applies it to a Context. onAttach reads the saved value, falling
 * back to the given or current default locale, and writes it back through setLocale. getResource
 * then reads it again and builds a Context whose resources use it: a configuration context on
 * Android N and later, an in-place resource update below that.
 */
package io.lorrerel.common;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LorreRelLocale {
	private static final String TAG = LorreRelLocale.class.getSimpleName();
	
	/**
	 * Preference key shared by persist and getPersistedData; both must use it for the saved value
	 * to be found.
	 */
	private static final String SELECTED_LANGUAGE = "LorreRel.Locale.Helper.Selected.Language";

	public static final String DELIMETER = "-";
	
	@Deprecated
	public static Context onAttach(Context context) {
		Log.d(TAG, "onAttach");
		Locale locale = getPersistedData(context, Locale.getDefault());
		setLocale(context, locale);
		return getResource(context);
	}

	@Deprecated
	public static Context onAttach(Context context, Locale defaultLocale) {
		Log.d(TAG, "onAttach - " + defaultLocale.getLanguage() + ", " + defaultLocale.getCountry());
		Locale locale = getPersistedData(context, defaultLocale);
		setLocale(context, locale);
		return getResource(context);
	}

	/**
	 * Derives the server code from the current default locale. An empty language gives "en". "zh"
	 * gives "zh-Hans" when the country is empty or CN and "zh-Hant" otherwise, so zh_TW gives
	 * "zh-Hant". "in" gives "id". Any other language is returned as is, without its country.
	 */
	public static String getServerLanguage(Context context) {
		String language = Locale.getDefault().getLanguage();
		if(TextUtils.isEmpty(language)){
			language = "en";
		}else {
			if("zh".toLowerCase(Locale.ENGLISH).equals(language.toLowerCase(Locale.ENGLISH))){
				String country = Locale.getDefault().getCountry();
				if(TextUtils.isEmpty(country)){
					language = "zh-Hans";
				}else{
					if("CN".toLowerCase(Locale.ENGLISH).equals(country.toLowerCase(Locale.ENGLISH))){
						language = "zh-Hans";
					}else {
						language = "zh-Hant";
					}
				}
			}else if("in".toLowerCase(Locale.ENGLISH).equals(language.toLowerCase(Locale.ENGLISH))){
				language = "id";
			}
		}
		return language;
	}

	//the method is for getting the saved locale, and return default locale if nothing there.
	@Deprecated
	public static Locale getPersistedData(Context context, Locale defaultLocale) {
		Log.d(TAG, "getPersistedData default locale - " + defaultLocale.getLanguage() + ", " + defaultLocale.getCountry());
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		// The fallback is encoded the same way setLocale stores a locale, so it parses like a
		// saved value.
		String defaultLanguage = defaultLocale.getLanguage();
		if(!TextUtils.isEmpty(defaultLocale.getCountry())){
			defaultLanguage += "-" + defaultLocale.getCountry();
		}
		String stringlocale = preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
		Log.d(TAG, "getPersistedData stringlocale - " + stringlocale);
		Locale locale;
		try{
			String[] temp = stringlocale.split(DELIMETER);
			if(temp != null) {
				if(temp.length == 2){
					locale = new Locale(temp[0], temp[1]);
				}else if(temp.length == 1) {
					locale = new Locale(temp[0]);
				} else {
					locale = Locale.getDefault();
				}
			} else {
				locale = Locale.getDefault();
			}
		}catch (Exception e){
			locale = Locale.getDefault();
		}
		Log.d(TAG, "getPersistedData result - " + locale.getLanguage() + ", " + locale.getCountry());
		return locale;
	}

	//the method is for setting the saved locale
	@Deprecated
	public static void setLocale(Context context, Locale locale) {
		Log.d(TAG, "setLocale - " + locale.getLanguage() + ", " + locale.getCountry());
		String language = locale.getLanguage();
		if(!TextUtils.isEmpty(locale.getCountry())) {
			language += "-" + locale.getCountry();
		}
		persist(context, language);
	}

	//the method is for setting the saved locale
	@Deprecated
	private static void persist(Context context, String language) {
		Log.d(TAG, "persist - " + language);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(SELECTED_LANGUAGE, language);
		// apply updates the in-memory preferences at once and writes to disk later, so an
		// immediate getPersistedData already sees the new value.
		editor.apply();
	}

	//the method is for updating the context which contains refreshed contents as per the language
	@Deprecated
	public static Context getResource(Context context) {
		Context newContext = context;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			Locale locale = getPersistedData(newContext, Locale.getDefault());
			newContext = updateResources(newContext, locale);
		} else {
			Locale locale = getPersistedData(newContext, Locale.getDefault());
			newContext = updateResourcesLegacy(newContext, locale);
		}
		return newContext;
	}

	@TargetApi(Build.VERSION_CODES.N)
	private static Context updateResources(Context context, Locale locale) {
		Log.d(TAG, "updateResources - " + locale.getLanguage() + ", " + locale.getCountry());
		// Setting the JVM default keeps Locale.getDefault(), and so getServerLanguage and later
		// fallbacks, in line with the applied locale.
		Locale.setDefault(locale);
		Configuration configuration = context.getResources().getConfiguration();
		configuration.setLocale(locale);
		// Layout direction follows the locale so right-to-left languages mirror layouts.
		configuration.setLayoutDirection(locale);
		// Only the returned Context carries the locale, so callers must use the return value.
		context = context.createConfigurationContext(configuration);
		return context;
	}

	@SuppressWarnings("deprecation")
	private static Context updateResourcesLegacy(Context context, Locale locale) {
		Log.d(TAG, "updateResourcesLegacy - " + locale.getLanguage() + ", " + locale.getCountry());
		Locale.setDefault(locale);

		Resources resources = context.getResources();

		Configuration configuration = resources.getConfiguration();
		configuration.locale = locale;
		configuration.setLayoutDirection(locale);

		// Below N the Resources object is changed in place, so the same context is returned.
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		return context;
	}
	
}
