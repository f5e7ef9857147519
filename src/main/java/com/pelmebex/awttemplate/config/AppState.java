/*
 * Static state shared by every screen: preferences, translations, settings, object lists, theme,
 * screen configs, typeface and store info. Nothing here assigns the fields, so each must be set
 * before code that reads it runs; workout and gameScreen start as null.
 */
package com.pelmebex.awttemplate.config;

import android.content.SharedPreferences;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;

public final class AppState {
	public static SharedPreferences prefs;
	public static HashMap<String, String> translations;
	public static AppSettings settings;
	public static ArrayList<ObjectData> items;
	public static ArrayList<ObjectData> objects;
	public static ObjectSelectionPageConfig theme;
	public static DisclaimerStyle disclaimer;
	public static InfoScreen infoScreen;
	public static Typeface typeface;
	public static StoreInfo appInfo;
	
	public static WorkoutConfig workout = null;
	public static GameScreenConfig gameScreen = null;

}
