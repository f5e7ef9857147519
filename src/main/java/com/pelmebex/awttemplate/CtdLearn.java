package com.pelmebex.awttemplate;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmebex.alphabetwriting.MainActivity;
import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.Coordinate;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

import java.util.ArrayList;

/**
 * 'Connect the Dots' learning screen activity.
 */
public class CtdLearn extends Activity implements View.OnClickListener {
	
	/**
	 * Number of dots placed for the current level.
	 */
	int dotCount = 0, levelIndex, pointIndex, pathIndex;
	
	/**
	 * Player for the learn-mode audio files.
	 */
	MediaPlayer audioPlayer = null;
	
	/**
	 * Current audio file index, the one to be played.
	 */
	int audioIndex = 0;
	
	/**
	 * List of audio files for each object in the main collection.
	 */
	ArrayList audioFiles = new ArrayList<String>();
	
	/**
	 * Dot bitmaps, scaled to the screen height.
	 */
	Bitmap circleBitmap, selectedBitmap, dotBitmap, blinkBitmap;
	
	/**
	 * Scaling factor for width and height of the screen against an 800x480 base, computed in onCreate.
	 */
	double widthScale, heightScale;
	
	/**
	 * Navigation buttons of the screen.
	 */
	ImageButton prevButton, nextButton, homeButton, helpButton;
	
	/**
	 * Counter that controls the use of AdMob.  Once this counter has reached 5, the ad is displayed
	 * if it is ready and the counter is set back to 0.
	 */
	static int clickCount = 0;
	
	/**
	 * AdMob interstitial ad instance.
	 */
	com.google.ads.InterstitialAd adInterstitial = null;
	
	/**
	 * Layout that contains the connect the dots game.
	 */
	RelativeLayout drawLayout;
	
	/**
	 * Timer started once the first dot of a level has been placed.
	 */
	LearnBlinkTimer blinkTimer = new LearnBlinkTimer( this );
	
	/**
	 * Timer restarted for every level and cancelled when the screen is left.
	 */
	LearnCountdownTimer dotAnimator;
	
	/**
	 * Popup to show after the level has been completed successfully.
	 */
	RelativeLayout resultPopup;
	
	/**
	 * Custom view for connect the dots drawing.
	 */
	LearnStrokeView drawView;
	
	/**
	 * Scaled stroke points of the current object, one list of coordinates per stroke.
	 */
	ArrayList< ArrayList< Coordinate > > strokes;
	
	/**
	 * pathPoints holds the current object's getPoints() list and is replaced on every level build,
	 * together with pathIndex being reset to 0.
	 */
	ArrayList pathPoints, unusedList = new ArrayList<Coordinate>();
	
	/**
	 * Whether the secondary object list is shown instead of the main one.
	 */
	boolean isSecondary;
	
	/**
	 * Image of the first dot of the level.
	 */
	ImageView currentDot;
	
	/**
	 * Set when the screen is left through the home or back button, so that the music is not paused.
	 */
	boolean exitFlag;
	
	/**
	 * Counts the level change for the interstitial ad and builds the dots of the current level.
	 */
	private void buildLevel() {
		// Every level build counts toward the ad, including the first build from onCreate.
		clickCount += 1;
		
		// After five builds the counter resets whether or not an ad was shown. An ad that was not
		// ready therefore waits another five builds.
		if ( clickCount >= 5 ) {
			if ( adInterstitial != null && adInterstitial.isReady() ) {
				adInterstitial.show();
				clickCount = 0;
			}
			
			clickCount = 0;
		}
		
		resultPopup.removeAllViews();
		
		// Navigation is disabled while the views are rebuilt and is enabled again at the end of
		// this method.
		this.prevButton.setEnabled( false );
		this.nextButton.setEnabled( false );
		this.helpButton.setEnabled( false );
		this.dotAnimator.cancel();
		this.drawLayout.removeAllViews();
		this.drawLayout.setVisibility( View.VISIBLE );
		this.strokes = new ArrayList< ArrayList< Coordinate >>();
		
		// levelIndex must be a valid index into whichever list is active.
		final ArrayList< ObjectData > objectList = isSecondary ? AppState.items : AppState.objects;
		for ( int index1 = 0; index1 < objectList.get( levelIndex ).polygons.size(); index1++ ) {
			final ArrayList< Coordinate > strokePoints = new ArrayList< Coordinate >();
			
			for ( int index2 = 0; index2 < objectList.get( levelIndex ).polygons.get( index1 ).size(); index2++ ) {
				final Coordinate scaledPoint = new Coordinate();
				// Both axes use heightScale times 1.2 so the shape keeps its proportions. For
				// example, a 720-pixel-high screen gives heightScale 1.5, so x 100 becomes 180.
				scaledPoint.xPos = ( int ) ( objectList.get( levelIndex ).polygons.get( index1 ).get( index2 ).xPos * this.heightScale * 1.2 );
				scaledPoint.yPos = ( int ) ( objectList.get( levelIndex ).polygons.get( index1 ).get( index2 ).yPos * this.heightScale * 1.2 );
				// Hidden points stay in the stroke data but get no dot image.
				scaledPoint.hidden = objectList.get( levelIndex ).polygons.get( index1 ).get( index2 ).hidden;
				strokePoints.add( scaledPoint );
			}
			this.strokes.add( strokePoints );
		}
		this.pathPoints = objectList.get( levelIndex ).getPoints();
		this.pathIndex = 0;
		this.pointIndex = 0;
		this.blinkTimer.cancel();
		this.resultPopup.removeAllViews();
		this.resultPopup.setVisibility( View.INVISIBLE );
		
		this.homeButton.setVisibility( View.INVISIBLE );
		final Context applicationContext = this.getApplicationContext();
		this.drawView = new LearnStrokeView( this, applicationContext );
		final RelativeLayout.LayoutParams drawViewParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT );
		this.drawLayout.addView( this.drawView, drawViewParams );
		// onResume restarts the dot timer only when this count is non-zero.
		dotCount = 0;
		for ( int index1 = 0; index1 < this.strokes.size(); index1++ ) {
			for ( int index2 = 0; index2 < this.strokes.get( index1 ).size(); index2++ ) {
				if ( !this.strokes.get( index1 ).get( index2 ).hidden ) {
					dotCount++;
					// draw the connect-dots image on screen
					final Context contextRef = this.getApplicationContext();
					final ImageView connectDotImage = new ImageView( contextRef );
					connectDotImage.setImageBitmap( circleBitmap );
					// The tag packs the stroke and point index together: stroke 2, point 5 gives
					// 20005. It stays unambiguous while every stroke has fewer than 10000 points.
					connectDotImage.setTag( index1 * 10000 + index2 );
					// The dot size uses heightScale capped at 0.75. For example, a 40-pixel dot
					// becomes 30 pixels on any screen 360 pixels high or taller.
					final RelativeLayout.LayoutParams dotParams = new RelativeLayout.LayoutParams( ( int ) ( this.circleBitmap.getWidth() * ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) ), ( int ) ( this.circleBitmap.getHeight() * ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) ) );
					// The margins centre the dot on its scaled point.
					dotParams.setMargins( this.strokes.get( index1 ).get( index2 ).xPos - ( dotParams.width / 2 ), this.strokes.get( index1 ).get( index2 ).yPos - ( dotParams.height / 2 ), 0, 0 );
					final Matrix transform = new Matrix();
					transform.postScale( ( float ) ( this.heightScale < 0.75 ? this.heightScale : 0.75 ), ( float ) ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) );
					// A stroke with a single point keeps its dot unrotated.
					if ( this.strokes.get( index1 ).size() != 1 ) {
						if ( index2 != this.strokes.get( index1 ).size() - 1 ) {
							// Each dot except the last one points toward the next point of its
							// stroke, rotating about the scaled dot centre.
							transform.postRotate( ( float ) angleDegrees( this.strokes.get( index1 ).get( index2 ).xPos, this.strokes.get( index1 ).get( index2 ).yPos, strokes.get( index1 ).get( index2 + 1 ).xPos, strokes.get( index1 ).get( index2 + 1 ).yPos ), ( int ) ( ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) * circleBitmap.getWidth() / 2.0 ), ( int ) ( ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) * circleBitmap.getHeight() / 2.0 ) );
						} else {
							if ( index1 == this.strokes.size() - 1 || index2 == this.strokes.get( index1 ).size() - 1 ) {
								// The last dot of a stroke takes the direction of the segment that
								// arrives at it.
								transform.postRotate( ( float ) angleDegrees( this.strokes.get( index1 ).get( index2 - 1 ).xPos, this.strokes.get( index1 ).get( index2 - 1 ).yPos, this.strokes.get( index1 ).get( index2 ).xPos, this.strokes.get( index1 ).get( index2 ).yPos ), ( int ) ( ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) * circleBitmap.getWidth() / 2.0 ), ( int ) ( ( this.heightScale < 0.75 ? this.heightScale : 0.75 ) * circleBitmap.getHeight() / 2.0 ) );
							}
						}
					}
					connectDotImage.setScaleType( ImageView.ScaleType.MATRIX );
					connectDotImage.setImageMatrix( transform );
					this.drawLayout.addView( connectDotImage, dotParams );
					// The first dot placed becomes currentDot, even when the first point of the
					// first stroke is hidden. The blink timer starts together with it.
					if ( dotCount == 1 ) {
						this.currentDot = connectDotImage;
						this.blinkTimer.start();
					}
				}
			}
		}
		// Removing and re-adding the first dot puts it on top of the z-order, above every later
		// dot.
		final RelativeLayout.LayoutParams currentDotParams = ( RelativeLayout.LayoutParams ) currentDot.getLayoutParams();
		this.drawLayout.removeView( this.currentDot );
		this.drawLayout.addView( this.currentDot, currentDotParams );
		this.dotAnimator.start();
		this.prevButton.setEnabled( true );
		this.nextButton.setEnabled( true );
		this.helpButton.setEnabled( true );
	}
	
	/**
	 * Takes a snapshot of the drawing layout and slides it into the result popup.
	 */
	static void showResult( final CtdLearn learn ) {
		learn.resultPopup.removeAllViews();
		// The drawing cache must be built before it is copied. The copy outlives
		// destroyDrawingCache below.
		learn.drawLayout.setDrawingCacheEnabled( true );
		learn.drawLayout.buildDrawingCache( true );
		final Bitmap snapshot = Bitmap.createBitmap( learn.drawLayout.getDrawingCache() );
		final ImageView snapshotView = new ImageView( learn.getApplicationContext() );
		snapshotView.setImageBitmap( snapshot );
		final RelativeLayout.LayoutParams lpSnapshot = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT );
		// The snapshot sits 20 pixels from the popup's right edge and is centred vertically.
		lpSnapshot.setMargins( learn.resultPopup.getWidth() - snapshot.getWidth() - 20, ( learn.resultPopup.getHeight() - snapshot.getHeight() ) / 2, 0, 0 );
		learn.drawLayout.setVisibility( View.GONE );
		learn.drawLayout.destroyDrawingCache();
		learn.resultPopup.addView( snapshotView, lpSnapshot );
		learn.drawLayout.setVisibility( View.INVISIBLE );
		// start from the horizontal center of the popup
		final int startX = ( learn.resultPopup.getWidth() - snapshot.getWidth() ) / 2 - lpSnapshot.leftMargin;
		final Animation slide = new TranslateAnimation( startX, 0.0f, 0.0f, ( int ) ( AppState.gameScreen.resultOffset * learn.heightScale ) );
		// The slide takes half of animationDuration and also moves down by the scaled
		// resultOffset.
		slide.setDuration( AppState.gameScreen.animationDuration / 2 );
		slide.setInterpolator( AnimationUtils.loadInterpolator( learn.getApplicationContext(), android.R.anim.linear_interpolator ) );
		slide.setAnimationListener( new LearnRevealListener( learn, snapshotView ) );
		learn.resultPopup.setVisibility( View.VISIBLE );
		snapshotView.startAnimation( slide );
	}
	
	/**
	 * Calculates the angle (in degrees, clockwise on screen) of the line that joins the given two
	 * points, used to rotate the dot image in the direction of the next point.
	 * 
	 * @param x1
	 *            x co-ordinate of first point.
	 * @param y1
	 *            y co-ordinate of first point.
	 * @param x2
	 *            x co-ordinate of second point.
	 * @param y2
	 *            y co-ordinate of second point.
	 * @return Return the angle of rotation in degrees (-180 - 180); with equal x co-ordinates, -90
	 *         for a segment running up and 90 otherwise.
	 */
	private static double angleDegrees( final double x1, final double y1, final double x2, final double y2 ) {
		// Equal x values yield -90 upward and 90 downward, and 90 for two identical points.
		if ( x1 != x2 ) {
			// 57.29578 is 180/pi and converts radians to degrees. Screen y grows downward, so
			// positive angles turn clockwise.
			return ( float ) Math.atan2( y2 - y1, x2 - x1 ) * 57.29578f;
		}
		return y2 < y1 ? -90 : 90;
	}
	
	/**
	 * Plays the next file of {@link #audioFiles} unless {@link MainActivity#soundMuted} is set.
	 */
	public final void playSound() {
		// Audio plays only while MainActivity.soundMuted is false.
		if ( !MainActivity.soundMuted ) {
			// The player is created once and reused. reset() returns it to idle before each new
			// data source is set.
			if ( audioPlayer == null ) {
				audioPlayer = new MediaPlayer();
				audioPlayer.setAudioStreamType( AudioManager.STREAM_MUSIC );
				audioPlayer.setOnCompletionListener( new LearnSoundListener( this ) );
			}
			
			try {
				audioPlayer.reset();
				// audioIndex must be below audioFiles.size(). An out-of-range index is caught
				// below, and then nothing plays.
				final AssetFileDescriptor audioFileDescriptor = CtdLearn.this.getAssets().openFd( ( String ) audioFiles.get( audioIndex ) );
				audioPlayer.setDataSource( audioFileDescriptor.getFileDescriptor(), audioFileDescriptor.getStartOffset(), audioFileDescriptor.getLength() );
				audioFileDescriptor.close();
				audioPlayer.prepare();
				audioPlayer.start();
				// The index advances only after a successful start, so a file that fails is tried
				// again on the next call.
				audioIndex += 1;
			} catch ( Exception exception ) {
				exception.printStackTrace();
			}
		}
	}
	
	@Override
	public void onClick( final View view ) {
		switch ( view.getId() ) {
		case R.id.prev:
			// Going back from the first level wraps to the last level of the active list.
			this.levelIndex = this.levelIndex > 0 ? this.levelIndex - 1 : isSecondary ? AppState.items.size() - 1 : AppState.objects.size() - 1;
			this.buildLevel();
			this.dotAnimator.start();
			break;
		case R.id.next:
			// Going forward from the last level wraps back to level 0.
			if ( this.levelIndex < ( isSecondary ? AppState.items.size() - 1 : AppState.objects.size() - 1 ) ) {
				this.levelIndex = this.levelIndex + 1;
			} else {
				this.levelIndex = 0;
			}
			this.buildLevel();
			this.dotAnimator.start();
			break;
		case R.id.home:
			this.exitFlag = true;
			// Result code 2 goes to the caller. exitFlag keeps onPause and onStop from pausing the
			// music while the screen is on.
			this.setResult( 2 );
			this.finish();
			break;
		}
	}
	
	@Override
	public void onConfigurationChanged( Configuration configuration ) {
		super.onConfigurationChanged( configuration );
		
		// Music resumes only on a change to landscape, and only when it is not muted.
		if ( configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ) {
			if ( !MainActivity.musicMuted ) {
				MainActivity.backgroundPlayer.start();
			}
		}
	}
	
	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		this.setContentView( R.layout.activity_ctdscreen );
		this.exitFlag = false;
		final DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics( metrics );
		// For example, a 1280x720 display gives widthScale 1.6 and heightScale 1.5.
		this.widthScale = metrics.widthPixels / 800.0;
		this.heightScale = metrics.heightPixels / 480.0;
		final boolean isHelp = this.getIntent().getBooleanExtra( "ISHELP", false );
		isSecondary = this.getIntent().getBooleanExtra( "ISSECONDARY", false );
		// INDEX is one-based unless ISHELP is set: INDEX 3 opens level 2, or level 3 in help mode.
		// Without INDEX outside help mode the index is -1.
		this.levelIndex = this.getIntent().getIntExtra( "INDEX", 0 ) - ( isHelp ? 0 : 1 );
		
		if ( AppState.gameScreen.adsEnabled ) {
			// load the interstitial ad
			adInterstitial = new com.google.ads.InterstitialAd( CtdLearn.this, AppState.appInfo.adUnitId );
			adInterstitial.setAdListener( new LearnAdListener( this ) );
			final com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
			adInterstitial.loadAd( adRequest );
		}
		final ImageView bgImage = ( ImageView ) this.findViewById( R.id.bg );
		bgImage.setImageBitmap( BitmapLoader.loadAssetBitmap( this.getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.backgroundImage ) );
		
		// resultPopup is hidden while the drawing is being done first time.
		this.resultPopup = ( RelativeLayout ) this.findViewById( R.id.resPopup );
		this.prevButton = ( ImageButton ) this.findViewById( R.id.prev );
		this.nextButton = ( ImageButton ) this.findViewById( R.id.next );
		this.homeButton = ( ImageButton ) this.findViewById( R.id.home );
		this.helpButton = ( ImageButton ) this.findViewById( R.id.help );
		
		// help mode hides the navigation buttons
		if ( isHelp ) {
			this.prevButton.setVisibility( View.GONE );
			this.nextButton.setVisibility( View.GONE );
			this.homeButton.setVisibility( View.GONE );
		}
		
		this.prevButton.setImageBitmap( BitmapLoader.loadAssetBitmap( this.getApplicationContext(), AppState.gameScreen.buttons.get( "prev" ).imageFile ) );
		this.nextButton.setImageBitmap( BitmapLoader.loadAssetBitmap( this.getApplicationContext(), AppState.gameScreen.buttons.get( "next" ).imageFile ) );
		this.homeButton.setImageBitmap( BitmapLoader.loadAssetBitmap( this.getApplicationContext(), AppState.gameScreen.buttons.get( "home" ).imageFile ) );
		
		this.homeButton.setVisibility( View.INVISIBLE );
		this.prevButton.setOnClickListener( this );
		this.homeButton.setOnClickListener( this );
		this.nextButton.setOnClickListener( this );
		this.helpButton.setOnClickListener( this );
		// All four dot bitmaps are sampled to the width given by the "two" item's width times
		// heightScale.
		this.circleBitmap = BitmapLoader.loadSampledAssetBitmapByWidth( this.getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.circleImage, ( int ) ( AppState.gameScreen.images.get( "two" ).width * this.heightScale ) );
		this.selectedBitmap = BitmapLoader.loadSampledAssetBitmapByWidth( this.getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.selectedImage, ( int ) ( AppState.gameScreen.images.get( "two" ).width * this.heightScale ) );
		this.dotBitmap = BitmapLoader.loadSampledAssetBitmapByWidth( this.getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.dotImage, ( int ) ( AppState.gameScreen.images.get( "two" ).width * this.heightScale ) );
		this.blinkBitmap = BitmapLoader.loadSampledAssetBitmapByWidth( this.getApplicationContext(), AppState.gameScreen.assetPath + AppState.gameScreen.images.get( "two" ).imageFile, ( int ) ( AppState.gameScreen.images.get( "two" ).width * this.heightScale ) );
		
		// container for the dots, centered in the main layout
		this.drawLayout = new RelativeLayout( this.getApplicationContext() );
		// The container is a square whose side is the object's alphabetImageWidth, scaled like the
		// points. It is sized from the launch level and keeps that size when the level changes.
		final RelativeLayout.LayoutParams drawLayoutParams = new RelativeLayout.LayoutParams( ( int ) ( ( isSecondary ? AppState.items.get( levelIndex ).alphabetImageWidth : AppState.objects.get( levelIndex ).alphabetImageWidth ) * this.heightScale * 1.2 ), ( int ) ( ( isSecondary ? AppState.items.get( levelIndex ).alphabetImageWidth : AppState.objects.get( levelIndex ).alphabetImageWidth ) * this.heightScale * 1.2 ) );
		drawLayoutParams.addRule( RelativeLayout.CENTER_IN_PARENT );
		final RelativeLayout mainLayout = ( RelativeLayout ) this.findViewById( R.id.mainLayout );
		mainLayout.addView( this.drawLayout, drawLayoutParams );
		// dotAnimator must exist before buildLevel runs, because buildLevel cancels and starts it.
		this.dotAnimator = new LearnCountdownTimer( this );
		this.buildLevel();
	}
	
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		boolean returnValue = true;
		
		// Only the first back event finishes the screen. Repeats from holding the key go to the
		// default handling.
		if ( ( keyCode == KeyEvent.KEYCODE_BACK ) && ( event.getRepeatCount() == 0 ) ) {
			this.exitFlag = true;
			this.finish();
		} else {
			returnValue = super.onKeyDown( keyCode, event );
		}
		
		return returnValue;
	}
	
	@Override
	protected void onPause() {
		this.dotAnimator.cancel();
		
		// With the screen off, music pauses unless it is already muted. With the screen on, it
		// pauses unless the screen is being left through home or back.
		if ( !ScreenReceiver.screenOn ) {
			if ( !MainActivity.musicMuted ) {
				MainActivity.pauseMusic();
			}
		} else {
			if ( !this.exitFlag ) {
				MainActivity.pauseMusic();
			}
		}
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// The dot timer restarts only when the current level placed at least one dot.
		if ( dotCount != 0 ) {
			this.dotAnimator.start();
		}
		
		// Music resumes only on a normal return with the screen on. In any other case exitFlag is
		// cleared for the next pause.
		if ( !exitFlag && ScreenReceiver.screenOn ) {
			if ( !MainActivity.musicMuted ) {
				MainActivity.backgroundPlayer.start();
			}
		} else {
			this.exitFlag = false;
		}
		
		super.onResume();
		Log.w( "AUDIOZOO", "ONRESUME" );
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance( this ).activityStart( this );
	}
	
	@Override
	protected void onStop() {
		this.dotAnimator.cancel();
		
		// The same music rule as in onPause applies here.
		if ( !ScreenReceiver.screenOn ) {
			if ( !MainActivity.musicMuted ) {
				MainActivity.pauseMusic();
			}
		} else {
			if ( !this.exitFlag ) {
				MainActivity.pauseMusic();
			}
		}
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance( this ).activityStop();
	}
	
	@Override
	protected void onDestroy() {
		if ( audioPlayer != null ) {
			audioPlayer.release();
		}
		super.onDestroy();
	}
}
