/*
 * Runs one tracing exercise: it shows a letter image scaled to the screen, lays a DrawView over it
 * with the letter's template points, and plays sound clips as feedback. In onCreate the screen
 * size becomes scale factors against an 800 by 480 reference, and the images, point lists and pen
 * size below are multiplied by them. The current entry is picked by index from AppState.items or
 * AppState.objects, depending on secondary, and loadLetter reloads the image, template, pen color
 * and sound for the entry at index. showCorrectPopup and showWrongPopup refill clipNames and start
 * playback through playClip, which walks the queue with clipIndex. The lifecycle methods pause and
 * resume the shared background music, the current clip and the drawing timer, steered by
 * exitRequested and the screen state.
 */
package com.pelmebex.alphabetwriting;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.awttemplate.config.AppState;
import com.pelmebex.awttemplate.config.ObjectData;
import com.pelmebex.learnitalian.R;
import com.pelmebex.util.BitmapLoader;
import com.pelmebex.util.ScreenReceiver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GameScreen extends Activity {

    /**
     * Static, so the count of loaded letters carries across GameScreen instances; loadLetter sets
     * it back to zero only when an interstitial is actually shown.
     */
    static int adCounter = 0;
    //to check for an interrupted sound that must be resumed
    boolean wasPlaying = false;
    //to check if exit has been requested
    boolean exitRequested,
    //selects the smaller pen size
    altLayout,
    //to check if the current object is selected from the secondary collection
    secondary;

    ImageButton prevButton, nextButton, tryAgainButton;
    ImageView alphabetImage;
    RelativeLayout correctPopup, drawingLayout, wrongPopup;
    DrawView drawView;
    /**
     * index is 0-based into AppState.items when secondary is set, otherwise into AppState.objects;
     * each lookup below repeats that choice.
     */
    int index,//the index of the current object
    clipIndex = 0,//the index of the sound clip to be played
    penSize,
    drawHeight,
    drawWidth;
    /**
     * Ratios of the screen to an 800 by 480 reference, set in onCreate; most sizes here are
     * multiplied by scaleY on both axes so images keep their aspect, e.g. a 720-pixel-high screen
     * gives scaleY 1.5.
     */
    double scaleX,scaleY;
    String suffix;

    /**
     * Stays null unless ads are enabled in onCreate, which loadLetter checks before showing it.
     */
    com.google.ads.InterstitialAd interstitialAd = null;
    //the queue of sound clips to be played one after another
    ArrayList<String> clipNames = new ArrayList<String>();
    /**
     * Target list that scalePoints appends to and returns.
     */
    ArrayList<Point> scaledPoints = new ArrayList<Point>();
    /**
     * Created on the first playClip call while sound is not muted and reused for later clips after
     * reset; released in onDestroy.
     */
    MediaPlayer player = null;
    //to check if the drawing is paused and must be resumed
    boolean drawingPaused = false;

    /**
     * Plays the clipNames entry at clipIndex and advances clipIndex only after start succeeds, so
     * the next call plays the next entry. Does nothing while sound is muted. Any failure,
     * including a clipIndex past the end of the queue, is caught and only logged, leaving
     * clipIndex unchanged.
     */
    private void playClip() {

        if (MainActivity.soundMuted)
            return;

        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // The completion listener is attached once, when the player is first built, and is
            // given a reference to this screen.
            player.setOnCompletionListener(new SoundQueueListener(this));
        }

        try {
            // reset returns the reused player to its idle state, which setDataSource requires
            // before a new clip can be loaded.
            player.reset();
            AssetFileDescriptor afd;
            afd = this.getAssets().openFd(clipNames.get(clipIndex));
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // Closing the descriptor right after setDataSource is fine because the player no
            // longer needs it once the data source is set.
            afd.close();
            player.prepare();
            player.start();
            clipIndex++;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws a value from BitmapLoader.randomOffset(1, 6) and maps values 1 to 5 to a stroke color
     * on drawView; any other value keeps the current color. drawView must already exist when this
     * is called.
     */
    private void randomizePenColor() {
        int colorIndex = BitmapLoader.randomOffset(1, 6);

        switch (colorIndex) {
            case 1:
                drawView.setStrokeColor(Color.argb(255, 222, 3, 12));
                break;
            case 2:
                drawView.setStrokeColor(Color.BLUE);
                break;
            case 3:
                drawView.setStrokeColor(Color.argb(255, 20, 255, 0));
                break;
            case 4:
                drawView.setStrokeColor(Color.argb(255, 0, 255, 255));
                break;
            case 5:
                drawView.setStrokeColor(Color.argb(255, 222, 3, 12));
                break;
        }
    }

    /**
     * Copies each template point and multiplies both coordinates by scaleY and the current entry's
     * own scaleX or scaleY, the same factors used to size the letter bitmap, so the points line up
     * with the image. Example: with scaleY 1.5 and entry scale 0.8, x 100 becomes (int) 120.
     * Results are appended to the shared scaledPoints list, which is the list returned.
     */
    public final ArrayList scalePoints(ArrayList points) {
        for (int i = 0; i < points.size(); i++) {
            Point original = (Point) points.get(i);
            Point scaled = new Point(original);
            scaled.x = (int) (scaled.x * scaleY * (secondary ? AppState.items : AppState.objects).get(index).scaleX);
            scaled.y = (int) (scaled.y * scaleY * (secondary ? AppState.items : AppState.objects).get(index).scaleY);
            scaledPoints.add(scaled);
        }
        return scaledPoints;
    }

    /**loads the base resource files for the next drawing
     *
     */
    public final void loadLetter() {

        // Counted before the ad check, so the fifth call since the last reset is the first that
        // can show the ad, and later calls keep trying until the ad reports it is ready.
        adCounter++;

        //show the interstitial once at least five letters have been loaded
        if (adCounter >= 5 && interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.show();
            adCounter = 0;
        }


        // Cleared before the new template is set so strokes from the previous letter are gone.
        drawView.reset();

        String imageFile = (secondary ? AppState.items : AppState.objects).get(index).imageFile;

        try {
            InputStream stream = this.getAssets().open(imageFile);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();


            // Scaled with the same factors scalePoints applies, e.g. a 200 by 300 image with
            // scaleY 1.5 and entry scales of 1.0 becomes 300 by 450.
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, (int) (width * scaleY * (secondary ? AppState.items : AppState.objects).get(index).scaleX),
                    (int) (height * scaleY * (secondary ? AppState.items : AppState.objects).get(index).scaleY), true);

            alphabetImage.setImageBitmap(resized);
            // The scaled points and the image are handed to drawView only after the new bitmap is
            // in place.
            drawView.setTemplate(scalePoints((secondary ? AppState.items : AppState.objects).get(index).getPoints()));
            drawView.setTemplateImage(alphabetImage);

            randomizePenColor();

            // The queue is rebuilt to hold only the letter's sound, starting from its first entry.
            clipIndex = 0;
            clipNames.clear();
            clipNames.add((secondary ? AppState.items : AppState.objects).get(index).sound);

            playClip();

        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Builds the success popup at run time from the entry's picture, its translated label below it
     * and a row of five buttons along the bottom, all sharing one DialogButtonListener, then shows
     * the popup and queues the success sounds. Each call adds new views to correctPopup.
     */
    public final void showCorrectPopup() {
        ObjectData objData = (secondary ? AppState.items : AppState.objects).get(index);

        ImageView resultImage = new ImageView(this.getApplicationContext());
        // The bitmap is sampled by a width scaled with scaleX, while the view is sized below with
        // scaleY on both axes; FIT_XY stretches the bitmap to that view size.
        resultImage.setImageBitmap(BitmapLoader.loadSampledAssetBitmapByWidth(this.getApplicationContext(), objData.objectImagePath,
                (int) (objData.objectImageWidth * scaleX)));
        resultImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // A fixed id lets the label below refer to this image in its RelativeLayout rules.
        int id = 121212;
        resultImage.setId(id);
        RelativeLayout.LayoutParams layoutParm = new RelativeLayout.LayoutParams((int) (objData.objectImageWidth * scaleY), (int) (objData.objectImageHeight * scaleY));
        // Centers the image using wrongPopup's measured size and raises it by half the prev
        // button's height. Example: an 800 by 480 popup, a 300 by 200 image and a 60-pixel button
        // give margins of 250 left and 110 top.
        layoutParm.setMargins((wrongPopup.getWidth() - layoutParm.width) / 2, (wrongPopup.getHeight() - layoutParm.height - prevButton.getHeight()) / 2, 0, 0);
        correctPopup.addView(resultImage, layoutParm);

        ImageView popupBackground = (ImageView) findViewById(R.id.popupbg);
        popupBackground.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(), AppState.workout.assetFolder + AppState.workout.popupBackground));

        TextView promptText = new TextView(this.getApplicationContext());
        // Falls back to the entry's defaultLabel when no translation exists for its key.
        String text = AppState.translations.get(objData.translationKey);
        promptText.setText(text != null ? text : objData.defaultLabel);
        promptText.setTextColor(0xFF0A64A4);
        promptText.setTypeface(AppState.typeface);
        promptText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        promptText.setGravity(Gravity.CENTER);

        layoutParm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Placed below the image and aligned to its left and right edges, so the centered text
        // spans exactly the image width.
        layoutParm.addRule(RelativeLayout.BELOW, resultImage.getId());
        layoutParm.addRule(RelativeLayout.ALIGN_RIGHT, resultImage.getId());
        layoutParm.addRule(RelativeLayout.ALIGN_LEFT, resultImage.getId());
        correctPopup.addView(promptText, layoutParm);

        ImageButton previous_b = new ImageButton(this.getApplicationContext());
        ImageButton next_b = new ImageButton(this.getApplicationContext());
        ImageButton home_b = new ImageButton(this.getApplicationContext());
        ImageButton save_b = new ImageButton(this.getApplicationContext());
        ImageButton tryAgain_b = new ImageButton(this.getApplicationContext());

        previous_b.setBackgroundColor(0);
        next_b.setBackgroundColor(0);
        home_b.setBackgroundColor(0);
        save_b.setBackgroundColor(0);
        tryAgain_b.setBackgroundColor(0);

        previous_b.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("PopupPrevButton").imagePath));
        next_b.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("PopupNextButton").imagePath));
        tryAgain_b.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("TryAgainButton").imagePath));
        home_b.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("HomeButton").imagePath));
        save_b.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("SaveButton").imagePath));

        // Ids 1000 to 1004 give the five buttons distinct ids; the same button objects are also
        // passed to the listener constructor below.
        previous_b.setId(1000);
        next_b.setId(1001);
        tryAgain_b.setId(1002);
        home_b.setId(1003);
        save_b.setId(1004);

        DialogButtonListener dialogListener = new DialogButtonListener(this, previous_b, next_b,
                tryAgain_b, home_b, save_b, resultImage, promptText, objData);
        previous_b.setOnClickListener(dialogListener);
        next_b.setOnClickListener(dialogListener);
        tryAgain_b.setOnClickListener(dialogListener);
        home_b.setOnClickListener(dialogListener);
        save_b.setOnClickListener(dialogListener);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Each button is 60 dp square, converted with the screen density, e.g. 120 pixels at
        // density 2.0; a weight of 1 on every button shares leftover row width equally.
        LinearLayout.LayoutParams param1 = new LinearLayout.LayoutParams((int) (60 * dm.density), (int) (60 * dm.density), 1f);
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams((int) (60 * dm.density), (int) (60 * dm.density), 1f);
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams((int) (60 * dm.density), (int) (60 * dm.density), 1f);
        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams((int) (60 * dm.density), (int) (60 * dm.density), 1f);
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams((int) (60 * dm.density), (int) (60 * dm.density), 1f);

        previous_b.setScaleType(ImageView.ScaleType.FIT_CENTER);
        next_b.setScaleType(ImageView.ScaleType.FIT_CENTER);
        home_b.setScaleType(ImageView.ScaleType.FIT_CENTER);
        save_b.setScaleType(ImageView.ScaleType.FIT_CENTER);
        tryAgain_b.setScaleType(ImageView.ScaleType.FIT_CENTER);

        LinearLayout ll = new LinearLayout(this.getApplicationContext());
        ll.setOrientation(LinearLayout.HORIZONTAL);

        // Row order, left to right: previous, home, save, try again, next.
        ll.addView(previous_b, param1);
        ll.addView(home_b, param4);
        ll.addView(save_b, param5);
        ll.addView(tryAgain_b, param3);
        ll.addView(next_b, param2);

        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        correctPopup.addView(ll, buttonParam);

        correctPopup.setVisibility(RelativeLayout.VISIBLE);

        // Queue order: the praise clip, the letter's sound, the mediator clip, then the object's
        // sound clip. playClip starts the first one.
        clipIndex = 0;
        clipNames.clear();
        clipNames.add(AppState.workout.sounds.get("Excellent"));
        clipNames.add((secondary ? AppState.items : AppState.objects).get(index).sound);
        clipNames.add(AppState.workout.sounds.get("Mediator"));
        clipNames.add((secondary ? AppState.items : AppState.objects).get(index).objectSoundPath);

        playClip();
    }

    /**
     * Shows the failure popup and replaces the sound queue with the single Incorrect clip,
     * dropping any clips still queued.
     */
    public final void showWrongPopup() {
        clipIndex = 0;
        clipNames.clear();

        wrongPopup.setVisibility(RelativeLayout.VISIBLE);

        clipNames.add(AppState.workout.sounds.get("Incorrect"));

        playClip();
    }

    /**
     * Acts only on a switch to landscape: restarts the shared background music unless it is muted,
     * and restarts the drawing timer if onPause stopped it before the drawing was complete.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!MainActivity.musicMuted)
                MainActivity.backgroundPlayer.start();
            if (drawingPaused) {
                drawView.startTimer();
                drawingPaused = false;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_screen);

        exitRequested = false;
        // The INDEX extra is 1-based, hence the minus one.
        secondary = getIntent().getBooleanExtra("ISSECONDARY", false);
        index = getIntent().getIntExtra("INDEX", 0) - 1;

        prevButton = (ImageButton) findViewById(R.id.prev);
        nextButton = (ImageButton) findViewById(R.id.next);
        tryAgainButton = (ImageButton) findViewById(R.id.tryagainbutton);
        alphabetImage = (ImageView) findViewById(R.id.alphabetimage);
        correctPopup = (RelativeLayout) findViewById(R.id.correctresultpopup);
        wrongPopup = (RelativeLayout) findViewById(R.id.wrongresultpopup);
        drawingLayout = (RelativeLayout) findViewById(R.id.drawinglayout);

        ObjectData objData = secondary ? AppState.items.get(index) : AppState.objects.get(index);

        String imageFile = objData.imageFile;

        int width, height;
        ImageView gameBackground = (ImageView) findViewById(R.id.bgimageview);
        gameBackground.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.assetFolder + AppState.workout.gameBackground));

        DisplayMetrics dm2 = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm2);
        // Example: a 1280 by 720 screen gives scaleY 1.5 and scaleX 1.6.
        scaleY = (double) dm2.heightPixels / (double) 480;
        scaleX = (double) dm2.widthPixels / (double) 800;

        prevButton.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("previous").imagePath));
        nextButton.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("next").imagePath));
        tryAgainButton.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.buttons.get("TryAgainButton").imagePath));

        ImageView tryAgainBackground = (ImageView) findViewById(R.id.tryagainbg);
        tryAgainBackground.setImageBitmap(BitmapLoader.loadAssetBitmap(this.getApplicationContext(),
                AppState.workout.assetFolder + AppState.workout.tryAgainBackground));

        try {

            InputStream stream = this.getAssets().open(imageFile);
            Bitmap bitmap = BitmapFactory.decodeStream(stream);
            stream.close();

            width = bitmap.getWidth();
            height = bitmap.getHeight();


            // Scaled the same way as in loadLetter; the drawing layout is then resized to the
            // bitmap so the overlay covers exactly the letter.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, (int) (width * scaleY * (secondary ? AppState.items : AppState.objects).get(index).scaleX),
                    (int) (height * scaleY * (secondary ? AppState.items : AppState.objects).get(index).scaleY), true);
            RelativeLayout.LayoutParams param = (android.widget.RelativeLayout.LayoutParams) drawingLayout
                    .getLayoutParams();
            param.width = scaled.getWidth();
            param.height = scaled.getHeight();
            drawingLayout.setLayoutParams(param);
            alphabetImage.setImageBitmap(scaled);

        } catch (IOException e1) {
            e1.printStackTrace();
        }


        // Both branches give the same square drawing area of drawingSize times scaleY and differ
        // only in pen size and suffix; with scaleY 1.5 the pen is 24 or 27 pixels.
        if (altLayout) {
            drawWidth = (int) ((AppState.workout.drawingSize) * scaleY);
            drawHeight = (int) ((AppState.workout.drawingSize) * scaleY);

            suffix = "for";
            penSize = (int) (16 * scaleY);
        } else {
            drawWidth = (int) ((AppState.workout.drawingSize) * scaleY);
            drawHeight = (int) ((AppState.workout.drawingSize) * scaleY);

            penSize = (int) (18 * scaleY);
            suffix = "se";
        }


        // drawView must exist before randomizePenColor and setTemplate below, which both call into
        // it.
        drawView = new DrawView(this, drawWidth, drawHeight, penSize);
        randomizePenColor();

        RelativeLayout.LayoutParams drawingLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        drawingLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        drawView.setLayoutParams(drawingLayoutParam);
        drawingLayout.addView(drawView);

        drawView.setTemplate(scalePoints((secondary ? AppState.items : AppState.objects).get(index).getPoints()));
        drawView.setTemplateImage(alphabetImage);


        // clipNames is still empty here, so the queue holds just the letter's sound and playClip
        // starts from its first entry.
        clipNames.add(objData.sound);

        playClip();

        prevButton.setOnClickListener(new PreviousClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));

        // Without ads enabled interstitialAd stays null, which the check in loadLetter relies on.
        if (AppState.workout.adsEnabled) {

            interstitialAd = new com.google.ads.InterstitialAd(this, AppState.appInfo.adUnitId);
            interstitialAd.setAdListener(new AdListener(this));

            com.google.ads.AdRequest adRequest = new com.google.ads.AdRequest();
            interstitialAd.loadAd(adRequest);
        }

        tryAgainButton.setOnClickListener(new LetterSelectListener(this));
        wrongPopup.setOnClickListener(new NoOpClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exitRequested = true;
            finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        if (!drawView.drawingComplete) {
            drawView.cancelTimer();
            drawingPaused = true;
        } else
            drawingPaused = false;

        wasPlaying = false;

        if (!ScreenReceiver.screenOn) {
            if (!MainActivity.musicMuted)
                MainActivity.pauseMusic();
            if (player != null && player.isPlaying()) {
                player.pause();
                wasPlaying = true;
            }
        } else if (!exitRequested) {

            MainActivity.pauseMusic();
            if (player != null && player.isPlaying()) {
                player.pause();
                wasPlaying = true;
            }
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        // Music and a paused clip come back only when the screen is on and no exit is pending;
        // otherwise the exit flag is just cleared.
        if (!exitRequested && ScreenReceiver.screenOn) {
            if (!MainActivity.musicMuted)
                MainActivity.backgroundPlayer.start();
            if (wasPlaying) {
                // player is not null here, since wasPlaying is set only after checking it.
                player.start();
                wasPlaying = false;
            }
        } else {

            exitRequested = false;
        }


        super.onResume();
    }

    @Override
    protected void onStop() {

        // Same rules as onPause. A clip already paused there no longer reports isPlaying, so
        // wasPlaying keeps the value that onPause set.

        if (!ScreenReceiver.screenOn) {
            if (!MainActivity.musicMuted)
                MainActivity.pauseMusic();
            if (player != null && player.isPlaying()) {
                player.pause();
                wasPlaying = true;
            }
        } else if (!exitRequested) {

            MainActivity.pauseMusic();
            if (player != null && player.isPlaying()) {
                player.pause();
                wasPlaying = true;
            }
        }

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // player is still null if playClip never got past the mute check, e.g. while sound stayed
        // muted.
        if (player != null)
            player.release();
        super.onDestroy();
    }
}
