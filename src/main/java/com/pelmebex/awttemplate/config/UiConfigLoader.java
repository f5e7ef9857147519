/*
 * Builds the app's screen and store settings from JSON files bundled in the assets folder under
 * UIjson. Every public method follows the same steps: open one asset, join its lines into a single
 * string, parse it with org.json, copy the required keys into a new holder object or collection,
 * and return it. The methods share no state, so they can be called in any order, and each call
 * reads and parses its file again. A missing file, a missing key or a value of the wrong JSON type
 * makes a method return null rather than a partly filled result. Colour strings go through
 * Color.parseColor, and only loadDisclaimer catches the IllegalArgumentException it throws.
 */
package com.pelmebex.awttemplate.config;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.SparseArray;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static loaders with no fields. Each method uses its Context only to reach the
 * AssetManager and builds a fresh result object, so two calls never share or change each other's
 * data.
 */
public class UiConfigLoader
{
	/*==================================================================================
	|																				   |
	|							CLASS LEVEL CONTENT TO LOAD HOME PAGE				   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS HOME PAGE SETTINGS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static AppSettings loadHomePage(Context context) 
	{
		// Stays null until the JSON has parsed. The success path returns from inside the try block
		// and both catch blocks return null explicitly, so the caller gets either a fully filled
		// object or null.
		AppSettings settings = null;
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/HomePage.json");
	        // readLine strips line terminators and the loop appends each line without them, so the
	        // parsed string is the whole file on one line. JSON treats newlines between tokens as
	        // whitespace, so this joining does not change what is parsed.
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	            buffer.append(line);
	        }
	        
	        // The stream is closed before parsing starts. A later JSONException is then raised
	        // after the asset has already been released, and closing this stream also covers the
	        // readers that only wrap it.
	        in.close();
	        
	        // Parse the data into jsonobject to get original data in form of json.
	        JSONObject jObject = new JSONObject(buffer.toString());
	        
	        // The settings object is created only after the text has parsed as a JSON object. A
	        // file that is not valid JSON therefore never produces an empty AppSettings.
	        settings = new AppSettings();
	        
	        // * ---------------------------------------------------------- * //
	        // * 								basepath					* //
	        // * ---------------------------------------------------------- * //
	        settings.assetDir = jObject.getString("basepath");
	        
	        // IS ADS ENABLED ?
	        settings.showAds = jObject.getBoolean("IsAdEnable");
	        
	        // * ---------------------------------------------------------- * //
	        // * 							background image					* //
	        // * ---------------------------------------------------------- * //
	        settings.backgroundImage = jObject.getString("pagebg");
	        
	        // * ---------------------------------------------------------- * //
	        // * 						    Buttons Animation   				* //
	        // * ---------------------------------------------------------- * //
	        settings.buttonAnimation = jObject.getString("modeButtonAnimation");
	        
	        // * ---------------------------------------------------------- * //
	        // *                               Buttons   							   * //
	        // * ---------------------------------------------------------- * //
	        JSONArray buttons = jObject.getJSONArray("buttons");
	        
	        // One GridItem variable is reused, but a new instance is assigned on each pass. The
	        // map therefore holds a separate object per button.
	        GridItem button;
	        settings.images = new HashMap<String, GridItem>();
	        // Each button is stored under its "name" value. If a name repeats, put overwrites the
	        // earlier entry and the map keeps the last one. An empty "buttons" array gives an
	        // empty map, not null.
	        for(int iterator = 0; iterator < buttons.length(); iterator++) 
	        {
	        		button = new GridItem();
	            JSONObject jsonButton = buttons.getJSONObject(iterator);
	            button.key = jsonButton.getString("name");
	            button.imageFile = jsonButton.getString("path");
	            // Width and height come from a nested "imageSize" object that is looked up twice.
	            // If that object is missing or lacks either key, the whole home page fails, not
	            // just this button.
	            button.width = jsonButton.getJSONObject("imageSize").getInt("width");
	            button.height = jsonButton.getJSONObject("imageSize").getInt("height");
	            settings.images.put(button.key, button);
		    }
	        
	     // * -------------------------------------------------------------------------- * //
	     // *                            Elements of every window                               * //
	     // * -------------------------------------------------------------------------- * //
	        JSONArray uiElements = jObject.getJSONArray("uiElements");
             // uiElements on this page become ItemStyle entries, which hold two image paths,
             // unlike the single-path GridItem used for buttons.
             ItemStyle element;
		    settings.itemStyles = new HashMap<String, ItemStyle>();
		    // Elements are stored by their "name" key with the same last-one-wins rule as the
		    // buttons. path_1 goes into imagePath and path_2 into offImagePath, and both are
		    // required.
		    for (int iterator = 0; iterator < uiElements.length(); iterator++) 
		    {
		        JSONObject jsonElement = uiElements.getJSONObject(iterator);
                element = new ItemStyle();
		        element.label = jsonElement.getString("name");
		        element.imagePath = jsonElement.getString("path_1");
		        element.offImagePath = jsonElement.getString("path_2");
		        element.height = jsonElement.getJSONObject("imageSize").getInt("height");
			     element.width = jsonElement.getJSONObject("imageSize").getInt("width");
			     
			     settings.itemStyles.put(element.label, element);
		    }
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                                Help Popup                                  * //
	        // * -------------------------------------------------------------------------- * //
	        
	        JSONObject jsonHelpobject = jObject.getJSONObject("helpPopup");
	        // Each of the four help-popup images is its own child object of "helpPopup", and only
	        // its "path" key is read. Any other keys in those objects are ignored.
	        settings.popupBackground = jsonHelpobject.getJSONObject("popupbg").getString("path");
	        settings.helpImagePath = jsonHelpobject.getJSONObject("animationDotedHelpImage").getString("path");
	        settings.playButtonPath = jsonHelpobject.getJSONObject("playButton").getString("path");
	        settings.handImagePath = jsonHelpobject.getJSONObject("handImage").getString("path");
	        
	        // Returning here is the only way this method produces a non-null value, and it happens
	        // only after every section above has been read without an exception.
	        return settings;
	    } 
	    catch (IOException ex) 
	    {
	    		// Logs under the class name as the tag and records only the exception message,
	    		// with no stack trace. The method then returns null just as the JSON branch does.
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	        return null;
	    } 
	    catch (JSONException ex) 
	    {
	        Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	        return null;
	    }
	}
	
	/*==================================================================================
	|																				   |
	|						CLASS LEVEL CONTENT TO LOAD OBJECT NAMES IN UNICODE		   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS HASH MAP WITH KEY AS OBJECT NAME, VALUE AS OBJECT NAME IN UNICODE */
	public static HashMap loadObjectNameMap(Context context) 
	{
		// Stays null unless the file parses as a JSON array. It is also reset to null if any later
		// entry fails, so the caller never receives a partly filled map.
		HashMap namesMap = null;
		
	    try 
	    {
	    	
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/ObjectNameUnicode.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	            buffer.append(line);
	        }
	        
	        in.close();
	        
	        // Parse the data into jsonarray to get original data in form of json.

	        JSONArray jsonArray = new JSONArray(buffer.toString());
            // A raw HashMap that ends up holding String keys and String values: each entry maps a
            // "Name" value to its "ObjectNameInUnicode" text.
            namesMap = new HashMap();

         for (int i = 0; i < jsonArray.length(); i++) 
         {
             // getJSONObject throws if an element of the array is not an object, which discards
             // the whole map.
             JSONObject obj = jsonArray.getJSONObject(i);

             // ObjectNameInUnicode is required on every entry, because getString throws when it is
             // absent, even for entries that are later skipped.
             String objectNameInUnicode = obj.getString("ObjectNameInUnicode");

             // Entries with empty unicode text are skipped, and their "Name" is never read. For
             // example,
             // [{"Name":"A","ObjectNameInUnicode":""},{"Name":"B","ObjectNameInUnicode":"b"}]
             // yields a map with only the key "B". A repeated Name overwrites the earlier value.
             if (objectNameInUnicode.length() > 0)
             {
                 String objectName = obj.getString("Name");
                 namesMap.put(objectName, objectNameInUnicode);
             }

         }
	    } 
	    catch (IOException ex) 
	    {
	        // Failures here are not logged and simply give null. The caller cannot tell an
	        // unreadable asset from malformed JSON.
	        namesMap = null;
	    } 
	    catch (JSONException ex) 
	    {
	    	namesMap = null;
	    }
	    
	    return namesMap;
	}
	
	/*==================================================================================
	|																				   |
	|							CLASS LEVEL CONTENT TO LOAD APPCONFIG				   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS APP CONFIGURATION, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static StoreInfo loadAppConfig(Context context) 
	{
		// Stays null on every failure path, so callers must check for null before reading any
		// store field.
		StoreInfo appConfig = null;
		
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/AppConfig.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	            buffer.append(line);
	        }
	        
	        in.close();
	        
	        // The StoreInfo is created before the text is parsed. If parsing or any key lookup
	        // throws, the catch blocks set the variable back to null, so a partly filled object is
	        // never returned.
	        appConfig = new StoreInfo();
	        
	        // Parse the data into jsonobject to get original data in form of json.
	        JSONObject jObject = new JSONObject(buffer.toString());
	        
	        // Values come from nested objects. The ad unit id is under "adMob", and both productId
	        // and licenceKey are under "inApp". A missing parent object fails the whole config.
	        appConfig.adUnitId = jObject.getJSONObject("adMob").getString("adMobId");
	        appConfig.productId = jObject.getJSONObject("inApp").getString("productId");
	        appConfig.licenceKey = jObject.getJSONObject("inApp").getString("licenceKey");
	        
	        // zoneId is read from the "vserve" child object, while AnalyticsId and AppStore are
	        // read from the top level.
	        appConfig.zoneId = jObject.getJSONObject("vserve").getString("zoneId");
	        appConfig.trackingId = jObject.getString("AnalyticsId");
	        // Chooses the store by a case-insensitive comparison of "AppStore". PLAYSTORE and
	        // SAMSUNGAPPS map to their own constants, and any other text falls through to AMAZON.
	        // For example, "playstore" gives PLAYSTORE, "SamsungApps" gives SAMSUNGAPPS, and
	        // "Amazon" or "PLAYSTOR" both give AMAZON. A missing key throws and returns null.
	        appConfig.storeType = jObject.getString("AppStore").equalsIgnoreCase("PLAYSTORE") ?
	        		         StoreType.PLAYSTORE : jObject.getString("AppStore").equalsIgnoreCase("SAMSUNGAPPS") ?
	        		         StoreType.SAMSUNGAPPS : StoreType.AMAZON;
	    } 
	    catch (IOException ex) 
	    {
	    		appConfig = null;
	    } 
	    catch (JSONException ex) 
	    {
	    		appConfig = null;
	    }
	    
	    return appConfig;
	}
	
	/*==================================================================================
	|																				   |
	|						CLASS LEVEL CONTENT TO LOAD INFO PAGE						   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS INFO PAGE SETTINGS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static InfoScreen loadInfoPage(Context context) 
	{
		// Null is returned when the asset cannot be read or a key is missing. A bad colour string
		// is not caught in this method and reaches the caller as an IllegalArgumentException.
		InfoScreen infoScreen = null;
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/InfoPage.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	            buffer.append(line);
	        }
	        
	        in.close();
	        
	        // Created before parsing, for the same reason as in loadAppConfig: either catch block
	        // replaces it with null, so a half-read page never escapes.
	        infoScreen = new InfoScreen();
	        
	        JSONObject jObject = new JSONObject(buffer.toString());
	        
	        infoScreen.title = jObject.getString("title");
	        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and returns a packed ARGB int. For
	        // example, "#FF0000" gives 0xFFFF0000, opaque red. An unparseable string throws
	        // IllegalArgumentException, which neither catch block handles.
	        infoScreen.titleColor = Color.parseColor(jObject.getString("titleColor"));
	        infoScreen.background = jObject.getString("bgImage");
	          
	        JSONArray infoItemArray = jObject.getJSONArray("infoItems");
	        InfoItem infoItem;
	        // The item list is always created, even when "infoItems" is empty. Its order follows
	        // the JSON array.
	        infoScreen.items = new ArrayList<InfoItem>();
	        // Every info item needs all eight keys, and four of them must be valid colour strings.
	        // One bad item fails the whole page.
	        for(int iterator = 0; iterator < infoItemArray.length(); iterator++) 
	        {
	            JSONObject jsonInfoItem = infoItemArray.getJSONObject(iterator);
	            infoItem = new InfoItem();
	            infoItem.item = jsonInfoItem.getString("item");
	            infoItem.imageFile = jsonInfoItem.getString("iconImage");
	            infoItem.backgroundColor = Color.parseColor(jsonInfoItem.getString("thumbBgColor"));
	            infoItem.headerText = jsonInfoItem.getString("headingText");
	            infoItem.headerColor = Color.parseColor(jsonInfoItem.getString("hdrColor"));
	            infoItem.subHeaderText = jsonInfoItem.getString("subHeadingText");
	            infoItem.subHeaderColor = Color.parseColor(jsonInfoItem.getString("subHdrColor"));
	            // The tapEvent string is stored as-is in tag and is not checked against any known
	            // set of values.
	            infoItem.tag = jsonInfoItem.getString("tapEvent");
	        	
	            // The insertion index always equals the list's current size, so add(index, item)
	            // acts as an append and each item's position matches its index in the JSON array.
	            infoScreen.items.add(iterator, infoItem);
		    }
		    
	    } 
	    catch (IOException ex) 
	    {
	    		infoScreen = null;
	    	
	    } 
	    catch (JSONException ex) 
	    {
	    		infoScreen = null;
	    }
	    
	    return infoScreen;
	}
	
	/*==================================================================================
	|																				   |
	|						CLASS LEVEL CONTENT TO LOAD DISCLAIMER PAGE					   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS DISCLAIMER PAGE SETTINGS, OR NULL ON ANY ERROR */
	public static DisclaimerStyle loadDisclaimer(Context context) 
	{
		// Unlike the other loaders, every failure here, including a bad colour string, ends in
		// null because of the catch-all block below.
		DisclaimerStyle disclaimer = null;
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/Disclaimer.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	            buffer.append(line);
	        }
	        
	        in.close();
	        
	        disclaimer = new DisclaimerStyle();
	        
	        // The text is parsed after the DisclaimerStyle is created, so every parse error falls
	        // into a catch block that resets it to null.
	        JSONObject jObject = new JSONObject(buffer.toString());
	        
	        disclaimer.text = jObject.getString("text");
	        disclaimer.background = jObject.getString("pageBgImage");
	        // A colour parse failure in this method is caught by the general Exception block, not
	        // passed up to the caller.
	        disclaimer.textColor = Color.parseColor(jObject.getString("pagetextcolor"));
	        
	        disclaimer.header = jObject.getString("pageTitle");
	        disclaimer.headerColor = Color.parseColor(jObject.getString("pageTitleColor"));
	    } 
	    catch (IOException ex) 
	    {
	    	// Failures here are printed as stack traces to standard error rather than sent to
	    	// Log.e.
	    	ex.printStackTrace();
	    	disclaimer = null;
	    } 
	    catch (JSONException ex) 
	    {
	    	ex.printStackTrace();
	    	disclaimer = null;
	    }
	    catch (Exception e) 
	    {
	    	// Catches IllegalArgumentException from Color.parseColor and any other runtime
	    	// exception, so this loader returns null in cases where the other loaders let the
	    	// exception reach the caller.
	    	e.printStackTrace();
	    	disclaimer = null;
	    }
	    
	    return disclaimer;
	}
	
	/*==================================================================================
	|																				   |
	|						CLASS LEVEL CONTENT TO LOAD OBJECT SELECTION PAGE		   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS OBJECT SELECTION PAGE SETTINGS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static ObjectSelectionPageConfig loadObjectSelectionPage(Context context) 
	{
		// Null is returned when the asset cannot be read or a key is missing. Invalid colour
		// strings in this file throw IllegalArgumentException to the caller.
		ObjectSelectionPageConfig selectionPage = null;
		
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/ObjectSeletionPage.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	        	buffer.append(line);
	        }
	        
	        in.close();
	        
	        // Parse the data into jsonobject to get original data in form of json.
	        JSONObject jsonObject = new JSONObject(buffer.toString());

	        selectionPage = new ObjectSelectionPageConfig();
			
	        // basepath is copied as-is into assetDir, with no checks on its format.
	        selectionPage.assetDir = jsonObject.getString("basepath");
			
	        // IS ADS ENABLED ?
	        selectionPage.showAds = jsonObject.getBoolean("isAdEnable");
			
			// * ---------------------------------------------------------- * //
			// * 						AD RECURRENCE RANGE					* //
			// * ---------------------------------------------------------- * //
			selectionPage.adRecurrenceRange = jsonObject.getInt("adRecurrenceRange");
			
			// * ---------------------------------------------------------- * //
			// * 							background image					* //
			// * ---------------------------------------------------------- * //
	        selectionPage.backgroundImage = jsonObject.getString("pagebg");
			
			// * ---------------------------------------------------------- * //
			// *                                     Grid	                                    * //
			// * ---------------------------------------------------------- * //
			
			// GRID MARGIN AND SIZE
			selectionPage.gridPaddingLeft = jsonObject.getJSONObject("gridProperty").getJSONObject("margin").getInt("Left");
			selectionPage.gridPaddingTop = jsonObject.getJSONObject("gridProperty").getJSONObject("margin").getInt("Top");
			selectionPage.columnWidth = jsonObject.getJSONObject("gridProperty").getJSONObject("gridSize").getInt("width");
			selectionPage.gridHeight = jsonObject.getJSONObject("gridProperty").getJSONObject("gridSize").getInt("height");
	        
	        // * ---------------------------------------------------------- * //
	        // *                                Images   			   * //
	        // * ---------------------------------------------------------- * //
	        JSONArray buttons = jsonObject.getJSONArray("images");
	        GridItem button;
            selectionPage.labelImages = new HashMap<String, GridItem>();
	        // Label images are keyed by "name", and a repeated name keeps only the last entry.
	        for(int iterator = 0; iterator < buttons.length(); iterator++) 
	        {
           JSONObject jsonButton = buttons.getJSONObject(iterator);
	        button = new GridItem();
           button.key = jsonButton.getString("name");
           button.imageFile = jsonButton.getString("path");
           button.width = jsonButton.getJSONObject("imageSize").getInt("width");
           button.height = jsonButton.getJSONObject("imageSize").getInt("height");
           selectionPage.labelImages.put(button.key, button);
	        }
			
	        // * ---------------------------------------------------------- * //
	        // *                           Languages Buttons   			   * //
	        // * ---------------------------------------------------------- * //
	        JSONArray languageButtons = jsonObject.getJSONArray("dualAlphabateTypeLanguage");
	        button = null;
			// Language images are kept in their own map, separate from labelImages, so the same name
			// may appear in both without collision.
			selectionPage.languageImages = new HashMap<String, GridItem>();
		    // Language images use the same per-entry schema (name, path, imageSize) as the label
		    // images above.
		    for (int iterator = 0; iterator < languageButtons.length(); iterator++) 
		    {
		       JSONObject jsonButton = languageButtons.getJSONObject(iterator);
			     button = new GridItem();
		        button.key = jsonButton.getString("name");
		        button.imageFile = jsonButton.getString("path");
		        button.width = jsonButton.getJSONObject("imageSize").getInt("width");
		        button.height = jsonButton.getJSONObject("imageSize").getInt("height");
			     selectionPage.languageImages.put(button.key, button);
		    }

	        // * ---------------------------------------------------------- * //
	        // *                            Objects Animation   			   * //
	        // * ---------------------------------------------------------- * //
	        selectionPage.itemAnimation = jsonObject.getString("itemAnimation");

	        // * ---------------------------------------------------------- * //
	        // *                         Objects Properties   			   * //
	        // * ---------------------------------------------------------- * //
	        JSONObject jsonObj = jsonObject.getJSONObject("objectListProperty");
        
	        // * ---------------------------------------------------------- * //
	    		// *							Item thumbnail Color					* //
	    		// * ---------------------------------------------------------- * //
	    		JSONArray tempColorArray = jsonObj.getJSONArray("thumbnailBgColors");
	    		// The int array has exactly as many slots as the JSON colour array, and the loop
	    		// parses each colour in order, so slot i holds the i-th colour. An empty JSON
	    		// array gives a zero-length array.
	    		selectionPage.thumbnailBgColors = new int[tempColorArray.length()];
	    		for(int iterator = 0; iterator < tempColorArray.length(); iterator++)
			{
				selectionPage.thumbnailBgColors[iterator] = Color.parseColor(tempColorArray.getString(iterator));
			}
	    		
	    		// * ---------------------------------------------------------- * //
	    		// *								Item thumbnail Image				* //
	    		// * ---------------------------------------------------------- * //
	        JSONArray tempImageArray = jsonObj.getJSONArray("thumbnailBgImage");
            button = null;
            // Thumbnail images go into a SparseArray keyed by their position, 0 to n-1, not by
            // name. Entries with the same name are therefore all kept, and callers look them up by
            // index.
            selectionPage.gridItems = new SparseArray<GridItem>();
		    for (int iterator = 0; iterator < tempImageArray.length(); iterator++) 
		    {
		        JSONObject jsonButton = tempImageArray.getJSONObject(iterator);
		        button = new GridItem();
		        button.key = jsonButton.getString("name");
		        button.imageFile = jsonButton.getString("path");
		        button.width = jsonButton.getJSONObject("imageSize").getInt("width");
		        button.height = jsonButton.getJSONObject("imageSize").getInt("height");
		        selectionPage.gridItems.put(iterator, button);
		    }
		    // thumbnailBgType is stored as raw text and is not checked against any list of allowed
		    // values.
		    selectionPage.thumbnailBgType = jsonObj.getString("thumbnailBgType");
		    // Cell height and cell width both come from "thumbnailSize" but are read at separate
		    // points. Both keys are required.
		    selectionPage.cellHeight = jsonObj.getJSONObject("thumbnailSize").getInt("height");
		    selectionPage.fontFile = jsonObj.getJSONObject("thumbnailTitle").getString("fontfile");
		    // The thumbnail title's font file, colour, size and weight all come from
		    // "thumbnailTitle". fontsize is read as an int and fontweight stays a string.
		    selectionPage.labelColor = Color.parseColor(jsonObj.getJSONObject("thumbnailTitle").getString("fontcolor"));
			selectionPage.fontSize = jsonObj.getJSONObject("thumbnailTitle").getInt("fontsize");
			selectionPage.fontWeight = jsonObj.getJSONObject("thumbnailTitle").getString("fontweight");
		    selectionPage.cellWidth = jsonObj.getJSONObject("thumbnailSize").getInt("width");
	    } 
	    catch (IOException ex) 
	    {
	    		// Logs only the exception message under the class name, then discards the partly
	    		// built page by setting it to null.
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());

	        selectionPage = null;
	    } 
	    catch (JSONException ex) 
	    {
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	    	
	        selectionPage = null;
	    }
	    
	    return selectionPage;
	}
	
	/*==================================================================================
	|																				   |
	|								CLASS LEVEL CONTENT TO LOAD OBJECT ITEMS  		   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS LIST OF OBJECT ITEMS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static ArrayList loadObjectItems(Context context) 
	{
		// Stays null on failure. On success it holds ObjectData instances in the same order as the
		// JSON array.
		ArrayList objectItems = null;
		
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/ObjectItems.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	        	buffer.append(line);
	        }
	        
	        in.close();
	        
	        // Parse the data into jsonarray to get original data in form of json.
	        JSONArray jArray = new JSONArray(buffer.toString());
		    ObjectData objectData;
		    
		    objectItems = new ArrayList();
		    
		    for(int objectIterator = 0; objectIterator < jArray.length(); objectIterator++)
		    {
		    		JSONObject jsonObject = jArray.getJSONObject(objectIterator);
		    		
		    		// A new ObjectData is created for every array element. It is added to the list
		    		// only after all of its fields and strokes have been read.
		    		objectData = new ObjectData();
		    		
			    // "Id" goes into order as an int. It is not checked for uniqueness or sequence,
			    // and the list keeps the JSON array's order rather than sorting by Id.
			    objectData.order = jsonObject.getInt("Id");
			    objectData.translationKey = jsonObject.getString("Name");
	    			objectData.defaultLabel = jsonObject.getString("objectName");
	    			objectData.backgroundFile = jsonObject.getString("objecttextpath");
	    			objectData.objectImagePath = jsonObject.getString("objectimagepath");
	    			objectData.imageFile = jsonObject.getString("alphabateimagePath");
	    			objectData.sound = jsonObject.getString("alphabatesoundPath");
	    			objectData.objectSoundPath = jsonObject.getString("objectsoundPath");
	    			// Both zoom factors come from the "alphabetZoomLevel" object and are read as
	    			// doubles.
	    			objectData.scaleX = jsonObject.getJSONObject("alphabetZoomLevel").getDouble("X");
		    		objectData.scaleY = jsonObject.getJSONObject("alphabetZoomLevel").getDouble("Y");
		    		
		    		Color.parseColor(jsonObject.getString("thumbColor"));
					jsonObject.getString("thumbImage");
	
		    		// Object and alphabet image sizes each come from their own nested object with
		    		// "width" and "height" keys, all read as ints.
		    		objectData.objectImageWidth = jsonObject.getJSONObject("objectImageSize").getInt("width");
		    		objectData.objectImageHeight = jsonObject.getJSONObject("objectImageSize").getInt("height");
		    		jsonObject.getJSONObject("objectTextSize").getInt("width");
		    		jsonObject.getJSONObject("objectTextSize").getInt("height");
		    		objectData.alphabetImageWidth = jsonObject.getJSONObject("alphabateImageSize").getInt("width");
		    		objectData.alphabetImageHeight = jsonObject.getJSONObject("alphabateImageSize").getInt("height");
	
		    		// polygons is a list of strokes, and each stroke is a list of points.
		    		objectData.polygons = new ArrayList<ArrayList<Coordinate>>();
		    		
		    		JSONArray strokeArray = jsonObject.getJSONArray("pointsArray");
		    		Coordinate point;
		    		
		    		// Each element of pointsArray must itself be an array, one per stroke, because
		    		// getJSONArray throws otherwise. Strokes keep their JSON order, and so do the
		    		// points within each stroke. For example,
		    		// [[{"X":1,"Y":2,"IsHidden":false},{"X":3,"Y":4,"IsHidden":true}],[]] gives
		    		// two strokes: the first with two points and the second empty.
		    		for(int iterator = 0; iterator < strokeArray.length(); iterator++)
		    		{
		    			ArrayList<Coordinate> eachStroke = new ArrayList<Coordinate>();
		    			JSONArray strokePointsArray = strokeArray.getJSONArray(iterator);
		    			
		    			for(int strokePointIterator = 0; strokePointIterator < strokePointsArray.length(); strokePointIterator++)
		    			{
		    				point = new Coordinate();
		    				JSONObject jsonPoint = strokePointsArray.getJSONObject(strokePointIterator);
		    				// getInt also accepts a JSON number with a fraction and truncates it
		    				// toward zero, so 10.7 becomes 10.
		    				point.xPos = jsonPoint.getInt("X");
		    				point.yPos = jsonPoint.getInt("Y");
		    				// IsHidden is required on every point. One point without it throws
		    				// JSONException and nulls the whole object list.
		    				point.hidden = jsonPoint.getBoolean("IsHidden");
		    				eachStroke.add(point);
		    			}
		    			
		    			objectData.polygons.add(eachStroke);
		    		}
			    
	    			// Added only after every field and stroke has been read. An exception in any
	    			// item throws away the whole list, not just that item.
	    			objectItems.add(objectData);
		    }
	    } 
	    catch (IOException ex) 
	    {
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	        objectItems = null;
	    } 
	    catch (JSONException ex) 
	    {
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	    		objectItems = null;
	    }
	    
	    return objectItems;
	}
	
	/*==================================================================================
	|																				   |
	|							CLASS LEVEL CONTENT TO LOAD SECONDARY OBJECT ITEMS 	   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS LIST OF SECONDARY OBJECT ITEMS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static ArrayList loadSecondaryObjectItems(Context context) 
	{
		// Reads a second object list with exactly the same per-item schema as loadObjectItems,
		// from a different asset. The result is a separate list that does not share ObjectData
		// instances with the first.
		ArrayList objectItems = null;
		
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/SecondaryObjectItems.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	        	buffer.append(line);
	        }
	        
	        in.close();
	        
	        // Parse the data into jsonarray to get original data in form of json.
	        JSONArray jArray = new JSONArray(buffer.toString());
		    ObjectData objectData;
		    
		    objectItems = new ArrayList();
		    
		    for(int objectIterator = 0; objectIterator < jArray.length(); objectIterator++)
		    {
		    		JSONObject jsonObject = jArray.getJSONObject(objectIterator);
		    		
		    		objectData = new ObjectData();
		    		
			    // Field mapping is the same as in the primary loader: "Id" goes to order, and the
			    // list keeps JSON order rather than Id order.
			    objectData.order = jsonObject.getInt("Id");
			    objectData.translationKey = jsonObject.getString("Name");
	    			objectData.defaultLabel = jsonObject.getString("objectName");
	    			objectData.backgroundFile = jsonObject.getString("objecttextpath");
	    			objectData.objectImagePath = jsonObject.getString("objectimagepath");
	    			objectData.imageFile = jsonObject.getString("alphabateimagePath");
	    			objectData.sound = jsonObject.getString("alphabatesoundPath");
	    			objectData.objectSoundPath = jsonObject.getString("objectsoundPath");
	    			objectData.scaleX = jsonObject.getJSONObject("alphabetZoomLevel").getDouble("X");
		    		objectData.scaleY = jsonObject.getJSONObject("alphabetZoomLevel").getDouble("Y");
	
		    		Color.parseColor(jsonObject.getString("thumbColor"));
					jsonObject.getString("thumbImage");
		    		
	    			objectData.objectImageWidth = jsonObject.getJSONObject("objectImageSize").getInt("width");
		    		objectData.objectImageHeight = jsonObject.getJSONObject("objectImageSize").getInt("height");
		    		jsonObject.getJSONObject("objectTextSize").getInt("width");
		    		jsonObject.getJSONObject("objectTextSize").getInt("height");
		    		objectData.alphabetImageWidth = jsonObject.getJSONObject("alphabateImageSize").getInt("width");
		    		objectData.alphabetImageHeight = jsonObject.getJSONObject("alphabateImageSize").getInt("height");
	
		    		objectData.polygons = new ArrayList<ArrayList<Coordinate>>();
		    		
		    		JSONArray strokeArray = jsonObject.getJSONArray("pointsArray");
		    		Coordinate point;
		    		
		    		// Strokes and points are built exactly as in the primary loader, so both lists
		    		// produce polygons with the same shape.
		    		for(int iterator = 0; iterator < strokeArray.length(); iterator++)
		    		{
		    			ArrayList<Coordinate> eachStroke = new ArrayList<Coordinate>();
		    			JSONArray strokePointsArray = strokeArray.getJSONArray(iterator);
		    			
		    			for(int strokePointIterator = 0; strokePointIterator < strokePointsArray.length(); strokePointIterator++)
		    			{
		    				point = new Coordinate();
		    				JSONObject jsonPoint = strokePointsArray.getJSONObject(strokePointIterator);
		    				point.xPos = jsonPoint.getInt("X");
		    				point.yPos = jsonPoint.getInt("Y");
		    				point.hidden = jsonPoint.getBoolean("IsHidden");
		    				eachStroke.add(point);
		    			}
		    			
		    			objectData.polygons.add(eachStroke);
		    		}
			    
	    			// An item is added only when fully read. A single malformed item makes the
	    			// whole secondary list null.
	    			objectItems.add(objectData);
		    }
	    } 
	    catch (IOException ex) 
	    {
	    		// Logs the message only, then returns null.
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	        objectItems = null;
	    } 
	    catch (JSONException ex) 
	    {
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	    		objectItems = null;
	    }
	    
	    return objectItems;
	}
	
	
	/*==================================================================================
	|																				   |
	|							CLASS LEVEL CONTENT TO LOAD GAME SCREEN PAGE 		   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS GAME SCREEN SETTINGS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static GameScreenConfig loadGameScreen(Context context) 
	{
		// Null is returned when the asset cannot be read or a key is missing. The many colour
		// fields here throw IllegalArgumentException to the caller if a string is invalid.
		GameScreenConfig gameScreen = null;
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/GameScreen.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	        	buffer.append(line);
	        }
	        
	        in.close();
	        
	        // Parsed before the GameScreenConfig is created, so invalid JSON fails before any
	        // object exists.
	        JSONObject jObject = new JSONObject(buffer.toString());
	        
	        gameScreen = new GameScreenConfig();
	        
	        gameScreen.assetPath = jObject.getString("basepath");
	        // The ad flag here is read from the all-lowercase key "isadenable", which differs from
	        // the keys on the other pages.
	        gameScreen.adsEnabled = jObject.getBoolean("isadenable");
	        gameScreen.displayObjectNameInText =jObject.getBoolean("DisplayObjectNameInText");
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                                Page Background                             * //
	        // * -------------------------------------------------------------------------- * //
	        gameScreen.backgroundImage = jObject.getString("pagebg");
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                           Object Name Foreground Color						    * //
	        // * -------------------------------------------------------------------------- * //
	        gameScreen.objectNameForegroundColor = Color.parseColor(jObject.getString("objectNameForegroundColor"));
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                                 Alphabate Animation                        * //
	        // * -------------------------------------------------------------------------- * //
			gameScreen.translateX = jObject.getJSONObject("alphabateanimation").getInt("translateX");
			gameScreen.resultOffset = jObject.getJSONObject("alphabateanimation").getInt("translateY");
			// The JSON doubles are cast to float, so very precise scale values lose digits beyond
			// float precision.
			gameScreen.scaleX = (float) jObject.getJSONObject("alphabateanimation").getDouble("scaleX");
			gameScreen.scaleY = (float) jObject.getJSONObject("alphabateanimation").getDouble("scaleY");
			// Converts seconds to milliseconds. For example, 2 gives 2000. getInt truncates
			// fractions first, so 1.5 gives 1 and then 1000. The int multiplication overflows for
			// values above 2147483 seconds.
			gameScreen.animationDuration = jObject.getJSONObject("alphabateanimation").getInt("animationTimeInseconds") * 1000;
			
	        // * -------------------------------------------------------------------------- * //
	        // *                           Object Base Position Value               * //
	        // * -------------------------------------------------------------------------- * //
	        gameScreen.objectX = jObject.getJSONObject("objectPosition").getInt("X");
	        gameScreen.topMargin = jObject.getJSONObject("objectPosition").getInt("Y");
	        
	        // The name position and the alphabet position each come from their own X/Y object,
	        // "objectNamePosition" and "AlphabatePosition".
	        gameScreen.objectNameX = jObject.getJSONObject("objectNamePosition").getInt("X");
	        gameScreen.objectNameY = jObject.getJSONObject("objectNamePosition").getInt("Y");
	        
	        gameScreen.alphabetX = jObject.getJSONObject("AlphabatePosition").getInt("X");
	        gameScreen.alphabetY = jObject.getJSONObject("AlphabatePosition").getInt("Y");
	        
        	    // The ad's position sits in "AdvertisementPosition" inside "Advertisement", while
        	    // its width, height and remove-ads flag are direct keys of "Advertisement".
        	    gameScreen.adX = jObject.getJSONObject("Advertisement").getJSONObject("AdvertisementPosition").getInt("X");
        	    gameScreen.adY = jObject.getJSONObject("Advertisement").getJSONObject("AdvertisementPosition").getInt("Y");
        	    gameScreen.adWidth = jObject.getJSONObject("Advertisement").getInt("width");
		     gameScreen.adHeight = jObject.getJSONObject("Advertisement").getInt("height");   
		     // The boolean key must match exactly as written here. Otherwise getBoolean throws and
		     // the whole game screen is null.
		     gameScreen.removeAdsVisible = jObject.getJSONObject("Advertisement").getBoolean("RemoveAdsVisiblity");
		     
		     // * -------------------------------------------------------------------------- * //
	        // *                           Object Drawline Value 					   * //
	        // * -------------------------------------------------------------------------- * //
		     gameScreen.lineColor = Color.parseColor(jObject.getJSONObject("Drawline").getString("defaultColor"));
		     gameScreen.drawLineThickness = jObject.getJSONObject("Drawline").getInt("thickness");
		     
		     // * -------------------------------------------------------------------------- * //
	        // *                           Drop Points Value 							* //
	        // * -------------------------------------------------------------------------- * //
		     gameScreen.dropPointDefaultColor = Color.parseColor(jObject.getJSONObject("dropPoint").getString("defaultColor"));
		     gameScreen.dropPointFillColor = Color.parseColor(jObject.getJSONObject("dropPoint").getString("fillColor"));
		     gameScreen.dropPointInternalCharColor = Color.parseColor(jObject.getJSONObject("dropPoint").getString("internalCharColor"));
		     gameScreen.circleImage = jObject.getJSONObject("dropPoint").getString("circleImagePath");
		     gameScreen.selectedImage = jObject.getJSONObject("dropPoint").getString("selectedImagePath");
		     gameScreen.dotImage = jObject.getJSONObject("dropPoint").getString("dotImagePath");
		     
		     // * -------------------------------------------------------------------------- * //
	        // *                           Drop Points Blink Animation                * //
	        // * -------------------------------------------------------------------------- * //
		     gameScreen.images = new HashMap<String, GridItem>();
		     // The blink animation images sit inside "dropPoint" as the array
		     // "blinkanimationImages".
		     JSONArray dropPointsImages = jObject.getJSONObject("dropPoint").getJSONArray("blinkanimationImages");
		    
			gameScreen.images = new HashMap<String, GridItem>();
		    // Blink images are keyed by "name". A repeated name keeps only the last entry, and an
		    // empty array leaves an empty map.
		    for (int iterator = 0; iterator < dropPointsImages.length(); iterator++) 
		    {
		        JSONObject jsonDropImage = dropPointsImages.getJSONObject(iterator);
		        GridItem dropPointImage = new GridItem();
		        dropPointImage.imageFile = jsonDropImage.getString("path");
		        dropPointImage.key = jsonDropImage.getString("name");
		    		dropPointImage.width = jsonDropImage.getJSONObject("imageSize").getInt("width");
		    		dropPointImage.height = jsonDropImage.getJSONObject("imageSize").getInt("height");
		    		
		        gameScreen.images.put(dropPointImage.key, dropPointImage);
		    }
		    
	        // * -------------------------------------------------------------------------- * //
	        // *                               Elements of every window                       * //
	        // * -------------------------------------------------------------------------- * //
	        JSONArray uiElements = jObject.getJSONArray("uiElements");
		    // On this screen, uiElements are GridItem entries with a single "path" key. The home
		    // page reads uiElements as ItemStyle with "path_1" and "path_2", so the same key has a
		    // different schema in each file.
		    gameScreen.buttons = new HashMap<String, GridItem>();
		    for (int iterator = 0; iterator < uiElements.length(); iterator++) 
		    {
		        GridItem element = new GridItem();
		        JSONObject jsonElement = uiElements.getJSONObject(iterator);
		        element.key = jsonElement.getString("name");
		        element.imageFile = jsonElement.getString("path");
		    		element.height = jsonElement.getJSONObject("imageSize").getInt("height");
		    		element.width = jsonElement.getJSONObject("imageSize").getInt("width");
		        gameScreen.buttons.put(element.key, element);
		    }
		    
			// * -------------------------------------------------------------------------- * //
			// * 								Sound   			   						* //
			// * -------------------------------------------------------------------------- * //
			JSONArray soundArray = jObject.getJSONArray("sound");
			
			// Maps each sound's "type" to its asset "path". A repeated type overwrites the earlier
			// path.
			gameScreen.audioMap = new HashMap<String, String>();
			for(int iterator = 0; iterator < soundArray.length(); iterator++)
			{
				// The same array element is fetched twice, once for each key, and both keys are
				// required.
				gameScreen.audioMap.put(soundArray.getJSONObject(iterator).getString("type"), soundArray.getJSONObject(iterator).getString("path"));
			}
	    } 
	    catch (IOException ex) 
	    {
	    		// Failures on this screen are not logged and simply give null.
	    		gameScreen = null;
	    } 
	    catch (JSONException ex) 
	    {
	    	gameScreen = null;
	    }
	    
	    return gameScreen;
	}
	
	/*==================================================================================
	|																				   |
	|							CLASS LEVEL CONTENT TO LOAD WORKOUT PAGE 			   |
	|																				   |
    ==================================================================================*/
	
	/** RETURNS WORKOUT SCREEN SETTINGS, OR NULL IF THE FILE CANNOT BE READ OR PARSED */
	public static WorkoutConfig loadWorkout(Context context) 
	{
		// Null is returned when the asset cannot be read or a key is missing. Logging happens in
		// the catch blocks below.
		WorkoutConfig workout = null;
	    try 
	    {
	    	// Read data from file into buffer
	    	InputStream in = context.getAssets().open("UIjson/Workout.json");
	        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
	        StringBuilder buffer = new StringBuilder();
	        
	        String line;
	        while ((line = reader.readLine()) != null) 
	        {
	        	buffer.append(line);
	        }
	        
	        in.close();
	        
	        JSONObject jObject = new JSONObject(buffer.toString());
	        
	        workout = new WorkoutConfig();
	        
	        // Reads the same basepath and flag keys as the game screen, including the lowercase
	        // "isadenable".
	        workout.assetFolder = jObject.getString("basepath");
	        workout.adsEnabled = jObject.getBoolean("isadenable");
	        workout.displayObjectNameInText =jObject.getBoolean("DisplayObjectNameInText");
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                                   Circle Radius                            * //
	        // * -------------------------------------------------------------------------- * //
	        workout.circleRadius = jObject.getInt("CircleRadius");
	        // * -------------------------------------------------------------------------- * //
	        // *                                   Brush Point                              * //
	        // * -------------------------------------------------------------------------- * //
	        workout.brushPoint = jObject.getInt("BrushPoint");
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                                 Canvas Margin Value                        * //
	        // * -------------------------------------------------------------------------- * //
	        workout.canvasLeft = jObject.getJSONObject("CanvasProperty").getInt("left");
	        workout.canvasTop = jObject.getJSONObject("CanvasProperty").getInt("top");
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                          Canvas Drawable Region Value                      * //
	        // * -------------------------------------------------------------------------- * //
	        workout.canvasHeight = jObject.getJSONObject("CanvasProperty").getJSONObject("canvasSize").getInt("height");
	        workout.drawingSize = jObject.getJSONObject("CanvasProperty").getJSONObject("canvasSize").getInt("width");
	        
	        // * -------------------------------------------------------------------------- * //
	        // *                           Object Base Position Value               * //
	        // * -------------------------------------------------------------------------- * //
	        workout.objectX = jObject.getJSONObject("objectPosition").getInt("X");
	        workout.objectY = jObject.getJSONObject("objectPosition").getInt("Y");
	        
	        workout.objectNameX = jObject.getJSONObject("objectNamePosition").getInt("X");
	        workout.objectNameY = jObject.getJSONObject("objectNamePosition").getInt("Y");
	        
	        workout.alphabetX = jObject.getJSONObject("AlphabatePosition").getInt("X");
	        workout.alphabetY = jObject.getJSONObject("AlphabatePosition").getInt("Y");
	        
        	    // The advertisement block has the same layout as on the game screen.
        	    workout.adX = jObject.getJSONObject("Advertisement").getJSONObject("AdvertisementPosition").getInt("X");
        	    workout.adY = jObject.getJSONObject("Advertisement").getJSONObject("AdvertisementPosition").getInt("Y");
        	    workout.adWidth = jObject.getJSONObject("Advertisement").getInt("width");
		     workout.adHeight = jObject.getJSONObject("Advertisement").getInt("height");   
		     workout.removeAdsVisible = jObject.getJSONObject("Advertisement").getBoolean("RemoveAdsVisiblity");
		     
		     // * -------------------------------------------------------------------------- * //
		     // *                                  Screen Background                       * //
		     // * -------------------------------------------------------------------------- * //
			JSONArray bgArray = jObject.getJSONArray("screenbg");
			workout.gameBackground = bgArray.getJSONObject(0).getString("path");
			workout.firstBackgroundHeight = bgArray.getJSONObject(0).getJSONObject("imageSize").getInt("height");
			workout.firstBackgroundWidth = bgArray.getJSONObject(0).getJSONObject("imageSize").getInt("width");

			workout.popupBackground = bgArray.getJSONObject(1).getString("path");
			workout.secondBackgroundHeight = bgArray.getJSONObject(1).getJSONObject("imageSize").getInt("height");
			workout.secondBackgroundWidth = bgArray.getJSONObject(1).getJSONObject("imageSize").getInt("width");

			workout.tryAgainBackground = bgArray.getJSONObject(2).getString("path");
			workout.thirdBackgroundHeight = bgArray.getJSONObject(2).getJSONObject("imageSize").getInt("height");
			workout.thirdBackgroundWidth = bgArray.getJSONObject(2).getJSONObject("imageSize").getInt("width");
		     // * -------------------------------------------------------------------------- * //
	        // *                               Elements of every window                       * //
	        // * -------------------------------------------------------------------------- * //
	        JSONArray uiElements = jObject.getJSONArray("uiElements");
		    // Workout buttons use the two-path ItemStyle schema, "path_1" and "path_2", and are
		    // keyed by "name" with the last entry winning.
		    workout.buttons = new HashMap<String, ItemStyle>();
		    for (int iterator = 0; iterator < uiElements.length(); iterator++) 
		    {
		        JSONObject jsonElement = uiElements.getJSONObject(iterator);
		        ItemStyle element = new ItemStyle();
		        element.label = jsonElement.getString("name");
		        element.imagePath = jsonElement.getString("path_1");
		        element.offImagePath = jsonElement.getString("path_2");
		        element.height = jsonElement.getJSONObject("imageSize").getInt("height");
			    element.width = jsonElement.getJSONObject("imageSize").getInt("width");
			     
			    workout.buttons.put(element.label, element);
		    }

			// * -------------------------------------------------------------------------- * //
			// * 								Sound   			   						* //
			// * -------------------------------------------------------------------------- * //
			JSONArray soundArray = jObject.getJSONArray("sound");
			// Maps each sound "type" to its path. Duplicate types keep the last path, and an empty
			// array leaves an empty map.
			workout.sounds = new HashMap<String, String>();
			
			for(int i = 0; i < soundArray.length(); i++)
			{
				workout.sounds.put(soundArray.getJSONObject(i).getString("type"), soundArray.getJSONObject(i).getString("path"));
			}
	    } 
	    catch (IOException ex) 
	    {
	    		// Logs the message under the class name, then returns null.
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	    	
	    		workout = null;
	    } 
	    catch (JSONException ex) 
	    {
	    		Log.e(UiConfigLoader.class.getName(), ex.getMessage());
	    	
	        workout = null;
	    }
	    
	    return workout;
	}
}
