/*
 * Runs the picture-to-word puzzle screen: each quiz shows two images, a row of blank answer slots
 * and scrambled letter tiles, and the player fills the slots in order by tapping tiles. nextQuiz
 * loads the entry at listCounter, random builds the tiles and Design draws both rows;
 * LetterListener writes into answerBuilder, then calls addViewinLayout and replaceChar, which
 * opens the solved dialog or resets after a wrong guess. Hints, resets and wrong guesses spend
 * coins, while solving and rewarded videos add them, and showCoins saves each change. Banner,
 * interstitial and rewarded-video ads follow the activity lifecycle.
 */
package com.mi.game.pic2word1;

import android.app.Dialog;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class GameActivity extends AppCompatActivity implements RewardedVideoAdListener {
    private ImageView imageViewOne;
    private ImageView imageViewTwo;
    private ImageView btnHint;
    private ImageView btnReset;
    private LinearLayout layout1;
    private LinearLayout layout2;
    /**
     * One character per answer slot, '_' until filled; LetterListener writes the next letter at
     * index filledCount and addViewinLayout redraws the slots from it.
     */
    StringBuilder answerBuilder;
    private Button btn;
    private Button btn1;
    private DatabaseHelper db;
    /**
     * Loaded by DatabaseHelper in onCreate; stays null if the database can't be copied, and then
     * the screen closes.
     */
    private List<NotesData> quizData;
    /**
     * Number of answer slots Design has drawn, equal to the answer length; replaceChar compares it
     * with filledCount to know when every slot is full.
     */
    int answerSlots = 0;
    /**
     * Slots filled so far, which is also the index in answerBuilder where the next tapped letter
     * goes.
     */
    int filledCount = 0;
    private float txtTextSize;
    /**
     * Letters tapped so far, in tap order; compared with the answer once every slot is full.
     */
    String typedAnswer = "";
    String selectedLetter;
    /**
     * Answer of the current quiz, set by nextQuiz and read by Design, addViewinLayout and
     * replaceChar.
     */
    private String srtAnswer;
    private String hint;
    private String hint2;
    /**
     * Scrambled tiles for the current quiz; reset keeps it, so the same tile order returns.
     */
    private String tileLetters;
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Index of the current quiz in quizData, read from and saved to the listcounter preference.
     */
    private int listCounter = 0;
    private TextView textCoins;
    TextView firstHintView;
    TextView secondHintView;
    /**
     * Coin balance, also shown to the player as the number of hints; loaded from the coins
     * preference in onCreate.
     */
    int coins = 0;
    GridLayout answerGrid;
    GridLayout displayGrid;
    /**
     * Display width in pixels, used for text size, the image area height and the solved dialog
     * width.
     */
    private int screenWidth;
    private Typeface font;
    private RewardedVideoAd mRewardedVideoAd;

    /**
     * Display letters.
     */
    public void Design() {
        // A fresh builder holds one '_' per slot, so letters placed earlier are dropped on every
        // redraw.
        answerBuilder = new StringBuilder();

        for (int i = 0; i < srtAnswer.length(); i++) {

            // Slot width is 9% of the display width and its height 1.24 times that; on a
            // 1080-pixel display 1080*9/100 = 97 and (int)(97*1.24) = 120 pixels.
            int value = (getWindowManager().getDefaultDisplay().getWidth() * 9) / 100;

            layout1 = new LinearLayout(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(value, (int) (value * 1.24));
            layout1.setLayoutParams(param);
            layout1.setPadding(2, 2, 2, 2);
            // The tag repeats the index twice, so slot 3 is tagged "33".
            layout1.setTag("" + i + i);
            layout1.setGravity(Gravity.CENTER);

            btn1 = new Button(this);
            btn1.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btn1.setLayoutParams(params);
            answerBuilder.append("_");
            btn1.setText("_");
            btn1.setTextSize(txtTextSize);
            btn1.setTypeface(font);
            btn1.setTextColor(Color.parseColor("#ffffffff"));
            btn1.setBackgroundResource(R.drawable.button_answer_drawable);

            layout1.addView(btn1);
            answerGrid.addView(layout1);
            // Counts up from its current value, so reset and NextQuizListener set it to zero
            // before Design runs.
            answerSlots++;
        }
        for (int i = 0; i < tileLetters.length(); i++) {
            // Tiles are shown in upper case; replaceChar ignores case, so matching is unaffected.
            tileLetters = tileLetters.toUpperCase();
            char ch = tileLetters.charAt(i);


            // Tiles are wider than slots at 11% of the display width, e.g. 1080*11/100 = 118
            // pixels, with the same 1.24 height ratio.
            int value = (getWindowManager().getDefaultDisplay().getWidth() * 11) / 100;

            layout2 = new LinearLayout(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(value, (int) (value * 1.24));
            layout2.setLayoutParams(param);
            layout2.setPadding(4, 4, 4, 4);
            layout2.setTag("" + i + i);
            layout2.setGravity(Gravity.CENTER);


            btn = new Button(this);
            btn.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btn.setLayoutParams(params);
            // Each tile gets its own listener holding this button, so a tap blanks and disables
            // exactly that tile.
            btn.setOnClickListener(new LetterListener(this, btn));
            btn.setText("" + ch);
            btn.setTextSize(txtTextSize);
            btn.setTypeface(font);
            btn.setTextColor(Color.parseColor("#ffffffff"));
            btn.setBackgroundResource(R.drawable.button_drawable);

            layout2.addView(btn);
            displayGrid.addView(layout2);

        }
    }

    /**
     * Separate letters and add in layout.
     */
    public void addViewinLayout() {

        // Only the answer row is rebuilt; the tile row keeps its state, including tiles already
        // greyed out.
        answerGrid.removeAllViews();
        for (int i = 0; i < srtAnswer.length(); i++) {

            int value = (getWindowManager().getDefaultDisplay().getWidth() * 9) / 100;

            layout1 = new LinearLayout(this);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(value, (int) (value * 1.24));
            layout1.setLayoutParams(param);
            layout1.setPadding(2, 2, 2, 2);
            layout1.setTag("" + i + i);
            layout1.setGravity(Gravity.CENTER);

            btn1 = new Button(this);


            btn1.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            btn1.setLayoutParams(params);
            // answerBuilder holds one character per answer letter, appended by Design, so this
            // index stays in range.
            char ch = answerBuilder.charAt(i);
            btn1.setText("" + ch);
            btn1.setTextSize(txtTextSize);
            btn1.setTypeface(font);
            btn1.setTextColor(Color.parseColor("#ffffffff"));
            btn1.setBackgroundResource(R.drawable.button_answer_drawable);

            layout1.addView(btn1);
            answerGrid.addView(layout1);

        }
    }

    /**
     * Pad the answer with random letters up to 18 and scramble them.
     */
    public void random(String answer) {

        // Number of filler letters: for "cat" it is 18 - 3 = 15, giving 18 tiles; for answers of
        // 18 or more letters it is zero or negative, the loop doesn't run and the tiles are the
        // answer alone.
        int maxi = 18 - answer.length();
        String s = "";
        Random r = new Random();
        String alphabet = "abcdefghijklmnopqrstuvwxyz";
        for (int i = 0; i < maxi; i++) {
            s += alphabet.charAt(r.nextInt(alphabet.length()));
        }
        // The answer's letters are always among the tiles, so every quiz can be completed from
        // them.
        tileLetters = answer + s;
        tileLetters = scramble(r, tileLetters);
    }

    /**
     * Randomly scramble word.
     */
    public static String scramble(Random random, String inputString) {
        char a[] = inputString.toCharArray();

        // Each position is swapped with a random index anywhere in the array, so the result is a
        // permutation of the input letters; a swap with itself leaves a letter in place.
        for (int i = 0; i < a.length; i++) {
            int j = random.nextInt(a.length);
            // Swap letters
            char temp = a[i];
            a[i] = a[j];
            a[j] = temp;
        }
        return new String(a);
    }

    /**
     * The guess is checked only once every slot is filled; spaces are removed and case is ignored,
     * so typed "CAT" matches the answer "cat".
     */
    public void replaceChar() {

        if (answerSlots == filledCount) {
            if (typedAnswer.replace(" ", "").equalsIgnoreCase(srtAnswer)) {
                alertDialogNext();
            } else {
                // A wrong full guess costs intReduceWrongHint coins, then the slots and tiles are
                // cleared for another try.
                coins = coins -  AppUtil.intReduceWrongHint;
                showCoins();
                reset();
            }
        }
    }

    /**
     * Clear answer's slot.
     */
    public void reset() {
        // Counters are cleared before Design, which counts answerSlots up again. tileLetters is
        // kept, so the same scrambled tiles return.
        answerSlots = 0;
        filledCount = 0;
        typedAnswer = "";
        // Both grids are emptied because Design adds views rather than replacing them.
        answerGrid.removeAllViews();
        displayGrid.removeAllViews();
        Design();
    }

    /**
     * Returns a tile listener bound to the given button, the same kind Design attaches directly.
     */
    private View.OnClickListener getOnClickDoSomething(final Button button) {
        return new LetterListener(this, button);
    }

    /**
     * Show interstitial ad.
     */
    private void showInterstitial() {

        // The interstitial appears only when the isAdsUnit resource is true and an ad has finished
        // loading; otherwise nothing happens.
        if (getResources().getBoolean(R.bool.isAdsUnit)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
        }
    }

    /**
     * Show rewarded video ad.
     */
    final void showRewardedVideo() {
        // If no video has loaded the tap does nothing; coins arrive later through onRewarded.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the default back handling closes the screen.
        showInterstitial();
        super.onBackPressed();
    }

    /**
     * Load the current quiz, or go back when all quizzes are done.
     */
    final void nextQuiz() {

        // listCounter can equal the list size after the last quiz is solved, because
        // alertDialogNext advances it before this runs.
        if (listCounter < quizData.size()) {

            NotesData notesData = quizData.get(listCounter);

            // Image names from the quiz row are looked up as raw resources of this package.
            int imageOneId = getResources().getIdentifier(notesData.getImage(), "raw", getPackageName());
            int imageTwoId = getResources().getIdentifier(notesData.getImage2(), "raw", getPackageName());
            imageViewOne.setImageResource(imageOneId);
            imageViewTwo.setImageResource(imageTwoId);

            srtAnswer = notesData.getAnswer();
            // Must run before Design, which reads tileLetters.
            random(srtAnswer);
            hint = notesData.getHint();
            hint2 = notesData.getHint2();

            firstHintView.setText(hint);
            secondHintView.setText(hint2);


            // Hints start hidden on each quiz; alertDialog reads their visibility to block buying
            // the same hint twice.
            firstHintView.setVisibility(View.INVISIBLE);
            secondHintView.setVisibility(View.INVISIBLE);

            // Tiles always use two rows; the answer uses two rows when longer than 10 letters, so
            // 11 letters give 2 rows and 10 give 1.
            displayGrid.setRowCount(2);

            if (srtAnswer.length() > 10) {
                answerGrid.setRowCount(2);
            } else {
                answerGrid.setRowCount(1);
            }

            Design();
        } else {
            // After the last quiz, progress restarts at the first one and is saved, then the
            // screen closes through onBackPressed, which may show an interstitial.
            listCounter = 0;
            PrefUtils.setPref(this, "listcounter", listCounter);
            onBackPressed();
        }

    }

    /**
     * Saves the balance to preferences before displaying it, so the stored value follows every
     * change made through this method.
     */
    public void showCoins() {
        PrefUtils.setPref(this, "coins", coins);
        textCoins.setText("" + coins);
    }

    /**
     * Show dialog when user click on hint button.
     */
    public void alertDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy_hints);

        final RelativeLayout btnFirstHint = dialog.findViewById(R.id.btnFirstHint);
        final RelativeLayout btnSecondHint = dialog.findViewById(R.id.btnSecondHint);
        final RelativeLayout btnBuyMoreHint = dialog.findViewById(R.id.btnBuyMoreHint);
        TextView btnCloseDialog = dialog.findViewById(R.id.btnCloseDialog);
        TextView fullTextHint = dialog.findViewById(R.id.btntxtHint);
        // The coin balance is presented as the number of hints available.
        fullTextHint.setText("You have " + coins + " hints");

        // With fewer coins than a hint costs neither hint can be bought; the checks below also
        // block a hint already shown.
        if (coins < AppUtil.intReduceHint){
            btnFirstHint.setEnabled(false);
            btnSecondHint.setEnabled(false);
        }


        if (firstHintView.getVisibility() == View.VISIBLE) {
            btnFirstHint.setEnabled(false);
        }

        if (secondHintView.getVisibility() == View.VISIBLE) {
            btnSecondHint.setEnabled(false);
        }


        // Each listener gets this dialog so it can dismiss it after acting.
        btnFirstHint.setOnClickListener(new FirstHintListener(this, dialog));
        btnSecondHint.setOnClickListener(new SecondHintListener(this, dialog));
        btnBuyMoreHint.setOnClickListener(new WatchVideoListener(this, dialog));
        btnCloseDialog.setOnClickListener(new CloseDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Show image and hints.
     */
    public void alertDialogNext() {

        final Dialog dialog = new Dialog(this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps don't close it; the Next button is the
        // way out.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_hints);

        LinearLayout nextQuizLayout = dialog.findViewById(R.id.nextquizlayout);
        TextView txtFullHint = dialog.findViewById(R.id.txtfullhint);
        Button btnNext = dialog.findViewById(R.id.btnNext);
        ImageView quizImageOne = dialog.findViewById(R.id.quiz_imageone);
        ImageView quizImageTwo = dialog.findViewById(R.id.quiz_imagetwo);

        // The solved quiz is read before listCounter moves on.
        NotesData notesData = quizData.get(listCounter);

        int imageOneId = getResources().getIdentifier(notesData.getImage(), "raw", getPackageName());
        int imageTwoId = getResources().getIdentifier(notesData.getImage2(), "raw", getPackageName());
        quizImageOne.setImageResource(imageOneId);
        quizImageTwo.setImageResource(imageTwoId);

        // Progress is saved as soon as the puzzle is solved, before Next is pressed, so reopening
        // the screen starts at the following quiz.
        listCounter++;
        PrefUtils.setPref(this, "listcounter", listCounter);
        // The dialog content is 80 pixels narrower than the screen, e.g. 1000 on a 1080-pixel
        // display.
        nextQuizLayout.getLayoutParams().width = screenWidth - 80;
        txtFullHint.setTypeface(font);
        // Both hints are shown together, joined by a space.
        txtFullHint.setText(hint + " " + hint2);
        btnNext.setOnClickListener(new NextQuizListener(this, dialog));
        dialog.show();
    }

    /**
     * Show dialog when user click on how to play button.
     */
    public void alertViewHintDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_how_play);

        final RelativeLayout btnBuyMoreHint = dialog.findViewById(R.id.btnBuyMoreHint);
        TextView btnCloseDialog = dialog.findViewById(R.id.btnCloseDialog);
        TextView fullTextHint = dialog.findViewById(R.id.btntxtHint);
        fullTextHint.setText("You have " + coins + " hints");


        // This dialog offers only a rewarded video and a close button, with no hint purchases.
        btnBuyMoreHint.setOnClickListener(new WatchVideoHintListener(this, dialog));
        btnCloseDialog.setOnClickListener(new CloseHintDialogListener(this, dialog));
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, // Request FullScreen
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Banner and interstitial are set up only when the isAdsUnit resource is true; an
        // exception during setup is printed and the screen continues without those ads.
        if (getResources().getBoolean(R.bool.isAdsUnit)) {
            try {

                mAdView = findViewById(R.id.adViewBanner);

                AdRequest adRequest = new AdRequest.Builder().build();
                // Without a network the banner is hidden, though an ad load is still requested.
                if (AppUtil.isNetworkAvailable(this)) {
                    mAdView.setVisibility(View.VISIBLE);
                } else {
                    mAdView.setVisibility(View.GONE);
                }
                mAdView.loadAd(adRequest);

                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new InterstitialListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The rewarded video is set up whatever the ads flag says, with this activity receiving
        // its callbacks.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        // Letter size scales with screen width using a different divisor above 740 pixels:
        // 1080*0.2/12 = 18 and 720*0.2/8 = 18.
        if (screenWidth > 740) {
            txtTextSize = (float) (screenWidth * 0.2 / 12);
        } else {
            txtTextSize = (float) (screenWidth * 0.2 / 8);
        }
        font = Typeface.createFromAsset(GameActivity.this.getAssets(), "Quicksand_Bold.otf");

        TextView levelTittle = findViewById(R.id.txtLevel);
        levelTittle.setTypeface(font);


        LinearLayout linearLayout = findViewById(R.id.linearLayout);
        LinearLayout buttonHints = findViewById(R.id.btnhowtotag);
        // The image area height is 60% of the screen width, e.g. 648 pixels on a 1080-pixel
        // display.
        linearLayout.getLayoutParams().height = (int) (screenWidth * 0.6);

        answerGrid = findViewById(R.id.answerLayout);
        displayGrid = findViewById(R.id.displayLayout);
        imageViewOne = findViewById(R.id.imageOne);
        imageViewTwo = findViewById(R.id.imageTwo);
        btnHint = findViewById(R.id.btnHint);
        btnReset = findViewById(R.id.btnReset);
        firstHintView = findViewById(R.id.hintTxt);
        secondHintView = findViewById(R.id.fullhintTxt);
        textCoins = findViewById(R.id.txtCoin);

        // Progress and coins come from preferences; coins default to AppUtil.intDefultHint when
        // none are saved.
        listCounter = PrefUtils.getPref(this, "listcounter", 0);
        coins = PrefUtils.getPref(this, "coins", AppUtil.intDefultHint);
        showCoins();

        db = new DatabaseHelper(getApplicationContext());
        try {
            db.createDataBase();
            quizData = db.getQuizData();
        } catch (IOException io) {
            io.printStackTrace();
        } catch (SQLiteException sql) {
            // On an SQLite error the helper is recreated and the copy and read are tried once
            // more; an IOException on the retry leaves quizData null.
            db = new DatabaseHelper(getApplicationContext());
            try {
                db.createDataBase();
                quizData = db.getQuizData();
            } catch (IOException io) {
                io.printStackTrace();
            }
        }
        // Without quiz data there is nothing to play: the screen closes and saved progress stays.
        if (quizData == null) {
            finish();
            return;
        }

        // Listeners are attached only once quiz data has loaded, and nextQuiz then draws the
        // current quiz.
        btnHint.setOnClickListener(new HintButtonListener(this));
        buttonHints.setOnClickListener(new ViewHintsListener(this));
        btnReset.setOnClickListener(new ResetListener(this));
        nextQuiz();
    }

    @Override
    public void onDestroy() {
        // mAdView is assigned only in the ads branch of onCreate, so it can be null here.
        if (mAdView != null) {
            mAdView.destroy();
        }
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        // The rewarded video is paused along with the banner and resumed in onResume.
        mRewardedVideoAd.pause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        mRewardedVideoAd.resume(this);
    }

    @Override
    public void onRewarded(RewardItem reward) {
        // Adds the amount reported by the video reward to the balance and saves it.
        coins += reward.getAmount();
        showCoins();

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A new video is requested as soon as one closes, so the next tap has one ready.
        loadRewardedVideoAd();
    }

    /**
     * Failed loads and the other video callbacks below need no action here.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    private void loadRewardedVideoAd() {
        // No request is made while a video is already loaded.
        if (!mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.loadAd(getString(R.string.rewarded_video_ad_unit_id), new AdRequest.Builder().build());
        }
    }
}
