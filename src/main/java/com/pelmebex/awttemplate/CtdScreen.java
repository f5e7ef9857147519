/*
 * Runs a connect-the-dots tracing screen for one entry of AppState.items or AppState.objects,
 * chosen by the ISSECONDARY and INDEX intent extras. onCreate measures the display, loads the
 * button and dot bitmaps, centres a square game layout in the main layout and then calls
 * buildLevel. buildLevel scales each polygon into pointGroups and places a rotated dot image for
 * every visible point. DrawingView is handed this activity and receives the dots' touches, while
 * the static helpers isNearCurrentDot and showResult read and change its fields through the screen
 * they are passed. Next and prev wrap around the list and rebuild the level, help opens CtdLearn,
 * and suppressSound keeps background music running across those transitions.
 */
package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.Coordinate;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

import java.util.ArrayList;

public class CtdScreen extends Activity implements View.OnClickListener{

/**
 * Set before leaving through home, help or back so onPause and onStop leave the music running;
 * onResume clears it instead of restarting music.
 */
boolean suppressSound;
RelativeLayout gameLayout,popupLayout;
ImageButton prevButton, nextButton,homeButton,helpButton;
/**
 * Selects AppState.items instead of AppState.objects in every lookup of the current entry.
 */
boolean isSecondary;
/**
 * Zero-based position in the selected list.
 */
int currentIndex;
ArrayList itemList;
/**
 * One list per polygon, in layout pixels already multiplied by scale * 1.2, replaced on every
 * buildLevel.
 */
ArrayList<ArrayList<Coordinate>> pointGroups;
 /**
  * scale is screen height over 480 and widthScale is width over 800, so a 1280x720 display gives
  * scale 1.5 and widthScale 1.6.
  */
 double scale,widthScale;
 DrawingView drawView;
 /**
  * drawView's position in the window, filled at the end of buildLevel.
  */
 int[] windowLocation;
 Bitmap circleBitmap,selectedBitmap,dotBitmap,blinkBitmap;
 ArrayList<Coordinate> extraList = new ArrayList<Coordinate>();
/**
 * Its tag holds group * 10000 + point index, as set in buildLevel.
 */
ImageView currentDot;
ScreenBlinkTimer timer = new ScreenBlinkTimer(this);
Point fingerPoint = null;
Point pointB = null;
int groupIndex = 0;
int pointIndex = 0;
/**
 * Counts only the non-hidden points that received a dot.
 */
int remainingDots = 0;
MediaPlayer player = null;
/**
 * playNextAudio plays audioPaths at audioIndex and then advances audioIndex.
 */
int audioIndex = 0;
ArrayList audioPaths = new ArrayList();
int originX = 0;
int originY = 0;
/**
 * Static, so the count of built levels carries over between instances of this screen.
 */
static int adCounter = 0;
 InterstitialAd interstitial = null;
 
 /**
  * Returns the direction in degrees from the first point to the second and is used to turn a dot
  * image along its segment; for example, (0,0) to (10,10) gives 45.
  */
 private static double angleBetween(double x1, double y1, double x2, double y2)
 {
double angle;
//Vertical segments are treated as -90 degrees upward and 90 degrees downward
if(x1 != x2)
{
// radians to degrees
angle = (float) Math.atan2(y2 - y1, x2 - x1) * 57.29578f;
}
else
{
// Screen y grows downward, so a segment running up gives -90.
angle = y2 < y1 ? -90.0f : 90.0f;
}
return angle;
 }

 // True when the point lies within 15 pixels of the current dot
 static boolean isNearCurrentDot(CtdScreen screen, Point point)
 {
	 boolean near;
	 // Without a valid position the answer is false.
	 if(screen.pointIndex >= 0 && screen.groupIndex < screen.pointGroups.size())
	 {
		 int tag = (Integer) screen.currentDot.getTag();
		 // Reverses the tag encoding from buildLevel, so the check always tests the dot currently
		 // shown rather than groupIndex and pointIndex.
		 int group = tag / 10000;
		 int index = tag % 10000;
		 // The box test is strict: a tag of 20003 selects group 2, point 3, and a touch exactly 15
		 // pixels away on either axis is not near.
		 near = point.x > screen.pointGroups.get(group).get(index).xPos - 15
				 && point.x < screen.pointGroups.get(group).get(index).xPos + 15
				 && point.y > screen.pointGroups.get(group).get(index).yPos - 15
				 && point.y < screen.pointGroups.get(group).get(index).yPos + 15;
	 }
	 else
	 {
		 near = false;
	 }
	 return near;
 }
 
 
 /**
  * Clears both layouts, rebuilds pointGroups for currentIndex, adds a fresh DrawingView and one
  * dot per visible point, then re-enables the buttons.
  */
 private void buildLevel(){
	 adCounter++;
	 
	 // Once five levels have been built, the interstitial is shown if it has loaded, and the
	 // counter goes back to zero either way.
	 if(adCounter >= 5)
	 {
		 if (interstitial != null && interstitial.isReady()) {
			  interstitial.show();
			  adCounter = 0;
			}
		 adCounter = 0;
	 }
	 // The buttons stay disabled while the level is being rebuilt and are enabled again near the
	 // end of this method.
	 popupLayout.removeAllViews();
		  prevButton.setEnabled(false);
		  nextButton.setEnabled(false);
		  helpButton.setEnabled(false);
		 gameLayout.removeAllViews();
		   gameLayout.setVisibility(View.VISIBLE);
		   pointGroups = new ArrayList();

		   
		   ArrayList<ObjectData> objectList=null;
		   if(isSecondary)
		   {
			   objectList = AppState.items;
		   }
		   else
		   {
			   objectList = AppState.objects;
		   }
		   for(int i=0 ; i< objectList.get(currentIndex).polygons.size() ; i++)
		   {
			   ArrayList group = new ArrayList();
			 for(int j=0 ; j< objectList.get(currentIndex).polygons.get(i).size() ; j++)
			 {
				 Coordinate coord = new Coordinate();
				 // Each stored coordinate is multiplied by scale * 1.2 and truncated, so xPos 100
				 // at scale 1.5 becomes 180, matching the game layout size set in onCreate.
				 coord.xPos = (int)(objectList.get(currentIndex).polygons.get(i).get(j).xPos * scale * 1.2);
				 coord.yPos = (int)(objectList.get(currentIndex).polygons.get(i).get(j).yPos * scale * 1.2);
				 coord.hidden =  objectList.get(currentIndex).polygons.get(i).get(j).hidden;
				 group.add(coord);
			 }
			 pointGroups.add(group);
		   }


		   itemList = objectList.get(currentIndex).getPoints();
			groupIndex = 0;
			pointIndex = 0;
			// Stops any blink from the previous level before the first dot of this level restarts
			// the timer.
			timer.cancel();
			popupLayout.removeAllViews();
			popupLayout.setVisibility(View.INVISIBLE);
			homeButton.setVisibility(View.INVISIBLE);
			Context ctx = getApplicationContext(); 
			
			drawView = new DrawingView(CtdScreen.this,ctx);
			LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
			// The drawing view is added before the dots, so the dots sit above it.
			gameLayout.addView(drawView,p);
			remainingDots=0;
		      for(int i=0 ; i< pointGroups.size() ; i++)
			   {
				 
				 for(int j=0 ; j< pointGroups.get(i).size() ; j++)
				 {
					 // Points marked hidden get no dot and are not counted in
					 // remainingDots.
					 if(!pointGroups.get(i).get(j).hidden)
					 {
						 remainingDots ++;
				     Context context  = getApplicationContext();
				     ImageView dot = new ImageView(context);
				     dot.setImageBitmap(circleBitmap);
				     dot.setTag( (i * 10000 ) + j );
				     // Dots are scaled by scale, capped at 0.75, so a 64-pixel circle at scale 1.5
				     // becomes 48 pixels.
				     LayoutParams dotParams = new LayoutParams
				                (
				                    (int)(circleBitmap.getWidth() * (scale < 0.75 ? scale : 0.75)), (int)(circleBitmap.getHeight() * (scale < 0.75 ? scale : 0.75))
				               );
				     // The margins put the dot's centre on the point: a 48-pixel dot at (180, 90)
				     // gets left and top margins of 156 and 66.
				     dotParams.setMargins((int)(pointGroups.get(i).get(j).xPos - dotParams.width/2), (int)(pointGroups.get(i).get(j).yPos - dotParams.height/2), 0, 0);
				    
				     Matrix m = new Matrix();
				     m.postScale((float) (scale < 0.75 ? scale : 0.75), (float) (scale < 0.75 ? scale : 0.75));
				     
				     
					 // A single-point group keeps the dot unrotated, every other point faces the
					 // next point, and the last point of a group keeps the heading of its incoming
					 // segment.
					 if(pointGroups.get(i).size() != 1)
					 {
					   if(j != pointGroups.get(i).size() - 1)
					     {
						 // Rotation pivots on the centre of the scaled image so the dot stays over
						 // its point.
						 m.postRotate(
							 (float) angleBetween(pointGroups.get(i).get(j).xPos, pointGroups.get(i).get(j).yPos, pointGroups.get(i).get(j+1).xPos, pointGroups.get(i).get(j+1).yPos),
							  (int)(circleBitmap.getWidth() * (scale < 0.75 ? scale : 0.75) / 2) , (int)(circleBitmap.getHeight() * (scale < 0.75 ? scale : 0.75) / 2) );
					     }
					   else
					   {
						   if( i == pointGroups.size() - 1 || j == pointGroups.get(i).size() - 1 )
						   {
							   m.postRotate(
									 (float) angleBetween(pointGroups.get(i).get(j-1).xPos, pointGroups.get(i).get(j-1).yPos, pointGroups.get(i).get(j).xPos, pointGroups.get(i).get(j).yPos),
									  (int)(circleBitmap.getWidth() * (scale < 0.75 ? scale : 0.75) / 2) , (int)(circleBitmap.getHeight() * (scale < 0.75 ? scale : 0.75) / 2) );
							   
						   }
					   }
					 }
					
					 
				     
				     // MATRIX scale type is needed for the scale and rotation in m to take effect.
				     dot.setScaleType(ImageView.ScaleType.MATRIX);
				     dot.setImageMatrix(m);
				     dot.setOnTouchListener(drawView);
				     gameLayout.addView(dot, dotParams);
				     // The first dot placed becomes the current dot and starts the blink timer,
				     // also when the first point of the first group is hidden and has no dot.
				     if(remainingDots == 1)
				     {
				    	currentDot = dot; 
				    	timer.start();
				     }
					 }
				 }
			   }
		     // Removing and re-adding the current dot with the same layout params makes it the
		     // last child, so it is drawn above all other dots.
		     RelativeLayout.LayoutParams currentDotParams = (RelativeLayout.LayoutParams)currentDot.getLayoutParams();
				
				gameLayout.removeView(currentDot);
				gameLayout.addView(currentDot , currentDotParams);
				
				 nextButton.setEnabled(true);
				  helpButton.setEnabled(true);
				  prevButton.setEnabled(true);
				  windowLocation = new int[2];
		drawView.getLocationInWindow(windowLocation);
		
		
 }

 // Plays the success sound and slides a snapshot of the finished drawing into the popup
 static void showResult(CtdScreen screen)
 {
	 // Restarts the audio queue with only the success clip.
	 screen.audioIndex = 0;
	 screen.audioPaths.clear();
	 screen.audioPaths.add(AppState.gameScreen.audioMap.get("Excellent"));
	 screen.playNextAudio();
	 screen.popupLayout.removeAllViews();
	 // The snapshot is copied from the drawing cache before destroyDrawingCache is called below.
	 screen.gameLayout.setDrawingCacheEnabled(true);
	 screen.gameLayout.buildDrawingCache(true);
	 Bitmap snapshot = Bitmap.createBitmap(screen.gameLayout.getDrawingCache());
	 ImageView snapshotView = new ImageView(screen.getApplicationContext());
	 snapshotView.setImageBitmap(snapshot);
	 LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	 // The snapshot sits 20 pixels from the popup's right edge and is centred vertically; an
	 // 800x480 popup with a 300x300 snapshot gives margins of 480 and 90.
	 params.setMargins(screen.popupLayout.getWidth() - snapshot.getWidth() - 20, (screen.popupLayout.getHeight() - snapshot.getHeight()) / 2, 0, 0);
	 screen.gameLayout.setVisibility(View.GONE);
	 screen.gameLayout.destroyDrawingCache();
	 screen.popupLayout.addView(snapshotView, params);
	 screen.gameLayout.setVisibility(View.INVISIBLE);
	 // With those numbers startX is 250 - 480 = -230, so the image starts horizontally centred,
	 // slides right into place and moves down by resultOffset * scale.
	 int startX = (screen.popupLayout.getWidth() - snapshot.getWidth()) / 2 - params.leftMargin;
	 Animation animation = new TranslateAnimation(startX, 0.0f, 0.0f, (int) (AppState.gameScreen.resultOffset * screen.scale));
	 animation.setDuration(AppState.gameScreen.animationDuration / 2);
	 animation.setInterpolator(AnimationUtils.loadInterpolator(screen.getApplicationContext(), android.R.anim.linear_interpolator));
	 // ScreenRevealListener receives the end of the slide along with the snapshot view.
	 animation.setAnimationListener(new ScreenRevealListener(screen, snapshotView));
	 screen.popupLayout.setVisibility(View.VISIBLE);
	 snapshotView.startAnimation(animation);
 }
 

	/**
	 * Runs once per launch and builds the first level only after every view, bitmap and the
	 * optional ad are ready, since buildLevel uses all of them.
	 */
	protected void onCreate(Bundle instruction){


		
		
		super.onCreate(instruction);

        setContentView(R.layout.activity_ctdscreen);
        DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	 
	    widthScale = (double)metrics.widthPixels / 800;
		 
	     scale = (double)metrics.heightPixels / 480 ; //(screen height / reference height) 
	     
         isSecondary = getIntent().getBooleanExtra("ISSECONDARY", false);
         // INDEX is one-based; subtracting one gives the zero-based currentIndex.
         currentIndex = getIntent().getIntExtra("INDEX", 0) - 1 ;
         suppressSound = false;
         ImageView background = (ImageView) findViewById(R.id.bg); 
          background.setImageBitmap(BitmapLoader.loadAssetBitmap(
   	   		getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.backgroundImage));
          popupLayout = (RelativeLayout) findViewById(R.id.resPopup);
          prevButton = (ImageButton) findViewById(R.id.prev);
          nextButton = (ImageButton) findViewById(R.id.next);
          homeButton = (ImageButton) findViewById(R.id.home);
          helpButton = (ImageButton) findViewById(R.id.help);
          prevButton.setImageBitmap(BitmapLoader.loadAssetBitmap(
       	   		getApplicationContext(), AppState.gameScreen.buttons.get("prev").imageFile));
          nextButton.setImageBitmap(BitmapLoader.loadAssetBitmap(
          	   		getApplicationContext(), AppState.gameScreen.buttons.get("next").imageFile));
          homeButton.setImageBitmap(BitmapLoader.loadAssetBitmap(
            	   		getApplicationContext(), AppState.gameScreen.buttons.get("home").imageFile));
          helpButton.setImageBitmap(BitmapLoader.loadAssetBitmap(
           	   		getApplicationContext(), AppState.gameScreen.buttons.get("help").imageFile));
          homeButton.setVisibility(View.INVISIBLE);
          prevButton.setOnClickListener(this);
          homeButton.setOnClickListener(this);
          nextButton.setOnClickListener(this);
          helpButton.setOnClickListener(this);
		  // All four dot images are sampled to the width of the image "two" times scale.
		  circleBitmap = BitmapLoader.loadSampledAssetBitmapByWidth(getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.circleImage,
					(int) (AppState.gameScreen.images.get("two").width * scale));

			 selectedBitmap = BitmapLoader.loadSampledAssetBitmapByWidth(getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.selectedImage,
					(int) (AppState.gameScreen.images.get("two").width * scale));
			 dotBitmap = BitmapLoader.loadSampledAssetBitmapByWidth(getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.dotImage,
					(int) (AppState.gameScreen.images.get("two").width * scale));
			 blinkBitmap = BitmapLoader.loadSampledAssetBitmapByWidth(getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.images.get("two").imageFile,
					(int) (AppState.gameScreen.images.get("two").width * scale)) ;
		
		// The game layout is created in code so its size can follow the current entry.
		gameLayout = new RelativeLayout(getApplicationContext());
        
       // A square layout whose side is the object's alphabetImageWidth for both width and height, scaled like the points in
       // buildLevel.
       LayoutParams p = new LayoutParams
       (
        		(int)((isSecondary ? AppState.items.get(currentIndex).alphabetImageWidth: AppState.objects.get(currentIndex).alphabetImageWidth) * scale*1.2), (int)((isSecondary ? AppState.items.get(currentIndex).alphabetImageWidth: AppState.objects.get(currentIndex).alphabetImageWidth) * scale*1.2)
     );
    
             p.addRule(RelativeLayout.CENTER_IN_PARENT);
             RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainLayout);
        layout.addView(gameLayout, p); 
     // With ads disabled interstitial stays null, and buildLevel checks for that before showing
     // it.
     if(AppState.gameScreen.adsEnabled)
        {
     interstitial = new InterstitialAd(this,AppState.appInfo.adUnitId);
    interstitial.setAdListener(new ScreenAdListener(this));
    AdRequest adRequest = new AdRequest();

    // Begin loading your interstitial.
    interstitial.loadAd(adRequest);
        }
		buildLevel();

	}

	
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	protected void onStop() {
		// When the activity stops, we pause the music. Note that if
		// switching to the help activity, we should not pause the sound.
				if (!ScreenReceiver.screenOn) {
					if(!MainActivity.musicMuted)
						MainActivity.pauseMusic();
				} else if (!suppressSound)
					MainActivity.pauseMusic();
		
		super.onStop();
		 EasyTracker.getInstance(this).activityStop();
	}

	@Override
	protected void onDestroy() {
		// Frees the single MediaPlayer created by playNextAudio, if there is one.
		if(player != null)
			player.release();
		super.onDestroy();
	}

	
	
	@Override
	protected void onPause() {
		// When the activity pauses, we pause the music. Note that if
		// switching to the help activity, we should not pause the sound.
		if (!ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted)
				MainActivity.pauseMusic();
		} else if (!suppressSound)
			MainActivity.pauseMusic();


		super.onPause();
	}

	@Override
	protected void onResume() {
		// We don't restart the sound when coming back from the help activity.
		if ((!suppressSound) && ScreenReceiver.screenOn) {
			if(!MainActivity.musicMuted)
				MainActivity.backgroundPlayer.start();
		} else
			suppressSound = false;
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only a change to landscape restarts the background player, and only if music is not
		// muted.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			// Continue to play back the tracks
			if(!MainActivity.musicMuted)
				MainActivity.backgroundPlayer.start();
		}
	}

	/* Processes clicks on buttons of the activity */
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.home:
			suppressSound = true;
			// Result code 2 tells the caller that home was pressed.
			setResult(2);
			finish();

			break;
		case R.id.next:
			// Next wraps from the last entry back to 0.
			if(currentIndex < ((isSecondary ? AppState.items.size() - 1: AppState.objects.size() - 1) ))
			{
				currentIndex ++;
			}
			else
			{
				currentIndex = 0;
			}
			
			buildLevel();
			break;
		case R.id.prev:
			// Prev wraps from entry 0 to the last entry of the selected list.
			if(currentIndex > 0)
			{
				currentIndex --;
			}
			else
			{
				currentIndex = (isSecondary ? AppState.items.size() - 1: AppState.objects.size() - 1);
			}
			buildLevel();
			break;	
		case R.id.help:
			suppressSound = true;
			Intent nextIntent = new Intent(this.getApplicationContext(), CtdLearn.class);
			nextIntent.putExtra("ISSECONDARY", isSecondary);
			// Sends the current zero-based index as it stands.
			nextIntent.putExtra("INDEX",currentIndex);
			nextIntent.putExtra("ISHELP", true);
			startActivity(nextIntent);
		
			break;
			
		
		}

	}

	/**
	 * Runs only when MainActivity.soundMuted is false. The player is created once and reused.
	 */
	public final void playNextAudio()
	{
		if(!MainActivity.soundMuted)
		{
			if(player == null)
		{
		player = new MediaPlayer();
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setOnCompletionListener(new ScreenSoundListener(this));
		}
		  
	         try {
	        	 // reset lets the one player be reused for each clip.
	        	 player.reset();
				AssetFileDescriptor afd = getAssets().openFd((String) audioPaths.get(audioIndex));
		        
				player.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
				afd.close();
			    player.prepare();
		        
				player.start();
				// audioIndex moves on only after a clip starts; on any failure the stack trace is
				// printed and the index stays put.
				audioIndex ++;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) 
	    {
	        // Only the first, non-repeated back press sets suppressSound; the default handling
	        // still runs and leaves the screen.
	        if ( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 )
	        {
	            suppressSound = true;
	        }
	        
	        return super.onKeyDown( keyCode, event );
	    }

	}
