/*
 * Drives the game screen under Robolectric and checks both what a player sees and what gets saved.
 * Each test starts the activity that the launcher intent names, reads the expected quizzes
 * straight from DatabaseHelper, and acts only by clicking real views: tiles in displayGrid fill
 * answerGrid, and buttons open dialogs that ShadowDialog returns. Coins and progress are checked
 * on screen and through PrefUtils under the keys coins and listcounter. Robolectric gives every
 * test a fresh application, so each test starts with no saved coins or progress. The network is
 * cut off through the shadow ConnectivityManager.
 */
package com.mi.game.pic2word1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game screen as the launcher starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    /**
     * The current test's application; preferences, the database and connectivity all go through
     * it, so they share state with the activity under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the activity that the package's launcher entry names. */
    private GameActivity start() throws Exception {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launcher entry instead of being named, so a launcher that
        // opened anything other than GameActivity would fail the cast below.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the views exist and any
        // finish() from startup has already happened when this returns.
        return (GameActivity) Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * createDataBase is never called in this test, so this read relies on the copy that start()
     * makes, and every test calls start() first.
     */
    private List<NotesData> quizzes() {
        return new DatabaseHelper(app).getQuizData();
    }

    private static List<Button> buttons(GridLayout grid) {
        List<Button> list = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each grid child is a container whose first child is the Button; a tile built any
            // other way would fail this cast.
            list.add((Button) ((ViewGroup) grid.getChildAt(i)).getChildAt(0));
        }
        return list;
    }

    private static String letters(GridLayout grid) {
        StringBuilder text = new StringBuilder();
        for (Button button : buttons(grid)) {
            // An empty answer slot reads "_", so a blank five-letter answer gives "_____".
            text.append(button.getText());
        }
        return text.toString();
    }

    /** Taps, for each letter of the word, the first enabled tile that holds it. */
    private static void spell(GameActivity activity, String word) {
        // Tiles show capitals, so the word is upper-cased before comparing.
        for (char ch : word.toUpperCase().toCharArray()) {
            for (Button tile : buttons(activity.displayGrid)) {
                // Only enabled tiles count, because a placed tile is disabled; with two E tiles,
                // the word's second E taps the other one, and a letter that has no enabled tile is
                // skipped without notice.
                if (tile.isEnabled() && tile.getText().charAt(0) == ch) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    private static String coinLabel(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtCoin)).getText().toString();
    }

    private int saved(String key) {
        // -1 marks a key that was never written, so a test can tell it apart from a saved 0.
        return PrefUtils.getPref(app, key, -1);
    }

    private static Dialog openDialog(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // This assumes the click shows its dialog at once, before getLatestDialog is read.
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void disconnectNetwork() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable returns false until the test ends.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    @Test
    public void launcherShowsFirstQuiz() throws Exception {
        GameActivity activity = start();
        String answer = quizzes().get(0).getAnswer().toUpperCase();

        // Each slot starts as an underscore, one per answer letter.
        assertEquals("_".repeat(answer.length()), letters(activity.answerGrid));
        String tiles = letters(activity.displayGrid);
        // The tray always holds 18 tiles. Removing each answer letter once checks that repeats are
        // covered: the answer "TEE" needs two E tiles, not one.
        assertEquals(18, tiles.length());
        for (char ch : answer.toCharArray()) {
            assertTrue(tiles.indexOf(ch) >= 0);
            tiles = tiles.replaceFirst(String.valueOf(ch), "");
        }
        assertNotNull(((ImageView) activity.findViewById(R.id.imageOne)).getDrawable());
        assertNotNull(((ImageView) activity.findViewById(R.id.imageTwo)).getDrawable());
        // A first start shows intDefultHint, 10 coins.
        assertEquals("" + AppUtil.intDefultHint, coinLabel(activity));
    }

    @Test
    public void databaseThatCannotBeCopiedClosesTheScreenAndKeepsProgress() throws Exception {
        // Progress is set to 1 first, so the test can show that a failed start leaves it alone.
        PrefUtils.setPref(app, "listcounter", 1);
        File databases = app.getDatabasePath("quiz.db").getParentFile();
        // Replacing the databases folder with a plain file makes the copy's FileOutputStream
        // throw.
        databases.delete();
        assertTrue(databases.createNewFile());

        // The screen should close itself on that failure instead of crashing, and listcounter must
        // still be 1 afterwards.
        assertTrue(start().isFinishing());
        assertEquals(1, saved("listcounter"));
    }

    @Test
    public void rightWordOpensWinDialogAndSavesProgress() throws Exception {
        GameActivity activity = start();
        NotesData quiz = quizzes().get(0);

        spell(activity, quiz.getAnswer());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(quiz.getHint() + " " + quiz.getHint2(), text(dialog, R.id.txtfullhint));
        assertNotNull(((ImageView) dialog.findViewById(R.id.quiz_imageone)).getDrawable());
        assertNotNull(((ImageView) dialog.findViewById(R.id.quiz_imagetwo)).getDrawable());
        // listcounter is already 1 while the win dialog is open, before Next is pressed, so
        // progress is saved when the quiz is solved.
        assertEquals(1, saved("listcounter"));
    }

    @Test
    public void wrongWordCostsCoinsAndBringsBackTheTiles() throws Exception {
        GameActivity activity = start();
        String answer = quizzes().get(0).getAnswer();
        String tiles = letters(activity.displayGrid);

        // The reversed answer has the same length, so the last tap fills the grid and starts the
        // check; an answer that reads the same both ways would count as right here.
        spell(activity, new StringBuilder(answer).reverse().toString());

        // One miss costs intReduceWrongHint: 10 - 1 = 9 coins saved.
        assertEquals(AppUtil.intDefultHint - AppUtil.intReduceWrongHint, saved("coins"));
        assertEquals("_".repeat(answer.length()), letters(activity.answerGrid));
        // After the miss every tile goes back to its place, so the tray reads exactly as it did
        // before spelling.
        assertEquals(tiles, letters(activity.displayGrid));
        for (Button tile : buttons(activity.displayGrid)) {
            assertTrue(tile.isEnabled());
        }
    }

    @Test
    public void nextPaysAndGoesThroughEveryQuizThenCloses() throws Exception {
        GameActivity activity = start();
        List<NotesData> quizzes = quizzes();

        for (int i = 0; i < quizzes.size(); i++) {
            assertEquals(quizzes.get(i).getAnswer().length(), activity.answerGrid.getChildCount());
            // Answers longer than 10 letters wrap to two rows, so 12 letters give 2 rows and 10
            // give 1.
            assertEquals(quizzes.get(i).getAnswer().length() > 10 ? 2 : 1, activity.answerGrid.getRowCount());
            spell(activity, quizzes.get(i).getAnswer());
            ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
            // Each Next pays intIncreseHint, so after quiz i the label reads 10 + (i + 1) * 3,
            // which is 16 after the second quiz.
            assertEquals("" + (AppUtil.intDefultHint + (i + 1) * AppUtil.intIncreseHint), coinLabel(activity));
        }
        // After the last quiz, listcounter goes back to 0 and the screen closes.
        assertEquals(0, saved("listcounter"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetCostsCoinsOnlyWithLettersPlaced() throws Exception {
        GameActivity activity = start();
        String slots = letters(activity.answerGrid);

        activity.findViewById(R.id.btnReset).performClick();
        // With no letter placed, a reset is free and the label stays at 10.
        assertEquals("" + AppUtil.intDefultHint, coinLabel(activity));

        buttons(activity.displayGrid).get(0).performClick();
        assertFalse(slots.equals(letters(activity.answerGrid)));
        activity.findViewById(R.id.btnReset).performClick();
        // With a letter placed, a reset costs intReduceResetHint, leaving 9; it clears the slots
        // and enables the tile again.
        assertEquals("" + (AppUtil.intDefultHint - AppUtil.intReduceResetHint), coinLabel(activity));
        assertEquals(slots, letters(activity.answerGrid));
        assertTrue(buttons(activity.displayGrid).get(0).isEnabled());
    }

    @Test
    public void hintsAreBoughtOnceAndOnlyWithTwoCoins() throws Exception {
        GameActivity activity = start();
        NotesData quiz = quizzes().get(0);

        Dialog dialog = openDialog(activity, R.id.btnHint);
        // The dialog's counter shows the coin count, and closing the dialog costs nothing.
        assertEquals("You have " + AppUtil.intDefultHint + " hints", text(dialog, R.id.btntxtHint));
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("" + AppUtil.intDefultHint, coinLabel(activity));

        openDialog(activity, R.id.btnHint).findViewById(R.id.btnFirstHint).performClick();
        TextView hint = activity.findViewById(R.id.hintTxt);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(quiz.getHint(), hint.getText().toString());
        // The first hint appears on screen and costs intReduceHint: 10 - 2 = 8.
        assertEquals("" + (AppUtil.intDefultHint - AppUtil.intReduceHint), coinLabel(activity));

        dialog = openDialog(activity, R.id.btnHint);
        // A hint already bought is disabled; the second hint stays enabled because 8 coins cover
        // its price of 2.
        assertFalse(dialog.findViewById(R.id.btnFirstHint).isEnabled());
        assertTrue(dialog.findViewById(R.id.btnSecondHint).isEnabled());

        // With 1 coin, below intReduceHint, a new start reads that value from preferences and
        // offers neither hint.
        PrefUtils.setPref(app, "coins", 1);
        dialog = openDialog(start(), R.id.btnHint);
        assertFalse(dialog.findViewById(R.id.btnFirstHint).isEnabled());
        assertFalse(dialog.findViewById(R.id.btnSecondHint).isEnabled());
    }

    @Test
    public void howToPlayOpensAndCloses() throws Exception {
        GameActivity activity = start();

        Dialog dialog = openDialog(activity, R.id.btnhowtotag);
        assertEquals("You have " + AppUtil.intDefultHint + " hints", text(dialog, R.id.btntxtHint));
        dialog.findViewById(R.id.btnCloseDialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void watchingVideoPaysOnlyWithNetwork() throws Exception {
        GameActivity activity = start();

        // Each view pays RewardedVideoAd.REWARD_AMOUNT, 1 coin, and closes the dialog; a second
        // paid view shows that the activity loads the video again after each one, since show uses
        // up a loaded video.
        for (int watched = 1; watched <= 2; watched++) {
            Dialog dialog = openDialog(activity, R.id.btnHint);
            dialog.findViewById(R.id.btnBuyMoreHint).performClick();
            assertFalse(dialog.isShowing());
            assertEquals(AppUtil.intDefultHint + watched, saved("coins"));
            assertEquals("" + (AppUtil.intDefultHint + watched), coinLabel(activity));
        }

        // Offline, the purchase is refused with a toast, the dialog stays open and the coins stay
        // at 12.
        disconnectNetwork();
        Dialog dialog = openDialog(activity, R.id.btnHint);
        dialog.findViewById(R.id.btnBuyMoreHint).performClick();
        assertEquals("Internet Connection Require!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(AppUtil.intDefultHint + 2, saved("coins"));
    }

    @Test
    public void bannerFollowsNetworkAndBackCloses() throws Exception {
        GameActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adViewBanner).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // The network is cut before the second start, and that start hides the banner with GONE.
        disconnectNetwork();
        assertEquals(View.GONE, start().findViewById(R.id.adViewBanner).getVisibility());
    }

    @Test
    public void coinsAndProgressComeBackOnRestart() throws Exception {
        GameActivity activity = start();
        List<NotesData> quizzes = quizzes();
        spell(activity, quizzes.get(0).getAnswer());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNext).performClick();
        // After one Next the label reads 13; the second start must show the same coins and the
        // second quiz's slots, so at least two quizzes must exist.
        activity.finish();

        GameActivity restarted = start();
        assertEquals(coinLabel(activity), coinLabel(restarted));
        assertEquals(quizzes.get(1).getAnswer().length(), restarted.answerGrid.getChildCount());
    }
}
