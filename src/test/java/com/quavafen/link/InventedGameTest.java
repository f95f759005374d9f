/*
 * Plays the matching game on a bare FragmentActivity. InventedFragment is built for one subject
 * and made visible so its countdown runs. It is driven by tapping grid cells by their text, and
 * the tests check score, stars, time text and result dialogs. Level data comes from each subject's
 * file, and the next level is saved per subject in PreferenceUtils. InventedFragment2 holds one
 * board per subject and shows only the selected one.
 */
package com.quavafen.link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.base.utils.ContextUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InventedGameTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // The shared context is set before any fragment is built, so code using ContextUtil finds
        // the application.
        ContextUtil.get().setContext(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private View startGame(String subject) {
        InventedFragment fragment = InventedFragment.newInstance("#F2E5BE", subject);
        // commitNow attaches the fragment synchronously, so getView() is ready when the method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // What the tab pager does for the page on screen: the countdown runs while it is visible.
        fragment.setUserVisibleHint(true);
        return fragment.getView();
    }

    /** Taps the grid cell that shows the text. */
    private void tap(GridView grid, String text) {
        // Sends the click through the grid's item-click path, with position and id both set to the
        // index.
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text.equals(adapter.getItem(i))) {
                View cell = adapter.getView(i, null, grid);
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        // Also reached when the cell was already cleared by a match, since its item is then null.
        throw new AssertionError("no cell " + text);
    }

    @Test
    public void loadsTheLevelFromTheSubjectFileAndScoresAMatchingPair() {
        View root = startGame("成语");
        GridView grid = root.findViewById(R.id.grid_content);
        assertEquals("成语连连看", ((TextView) root.findViewById(R.id.title)).getText().toString());
        // The idiom level has 30 cells, and index 6 holds the half checked below.
        assertEquals(30, grid.getAdapter().getCount());
        assertEquals("画蛇", grid.getAdapter().getItem(6));

        tap(grid, "画蛇");
        tap(grid, "待兔");
        // A non-matching second tap scores nothing.
        assertEquals(0, ((ProgressBar) root.findViewById(R.id.star_progress)).getProgress());

        // The selection moved to 待兔, so 守株 completes the pair.
        tap(grid, "守株");
        // One matched pair sets the progress to 33, which lights the first star but not the
        // second. Cell 11, one half of the pair, now holds null.
        assertEquals(33, ((ProgressBar) root.findViewById(R.id.star_progress)).getProgress());
        assertTrue(root.findViewById(R.id.star1).isSelected());
        assertFalse(root.findViewById(R.id.star2).isSelected());
        assertEquals(null, grid.getAdapter().getItem(11));

        // Another subject mid-level starts its level afresh: no match, star or time carried over.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        root.findViewById(R.id.shuxue).performClick();
        assertEquals(0, ((ProgressBar) root.findViewById(R.id.star_progress)).getProgress());
        assertFalse(root.findViewById(R.id.star1).isSelected());
        assertEquals("90s", ((TextView) root.findViewById(R.id.time)).getText().toString());
    }

    @Test
    public void theTimerRunsOutToTheLoseDialog() {
        View root = startGame("英语");
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        // After 30 s of looper time the countdown has not run out, and no dialog has been shown.
        assertEquals("62s", ((TextView) root.findViewById(R.id.time)).getText().toString());
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Seventy more seconds (100 in all) take the countdown past zero, so the lose dialog must
        // be open.
        ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("不要气馁，再来一次吧", ((TextView) dialog.findViewById(R.id.dialog_tips)).getText().toString());
    }

    @Test
    public void aWinOpensTheWinDialogAndTheNextLevelIsSaved() {
        View root = startGame("数学");
        GridView grid = root.findViewById(R.id.grid_content);
        // These five pairs are enough to win the first maths level, which brings up the win
        // dialog.
        String[][] pairs = {{"5-1", "4"}, {"3+7", "10"}, {"3-1", "2"}, {"8+5", "13"}, {"30÷5", "6"}};
        for (String[] pair : pairs) {
            tap(grid, pair[0]);
            tap(grid, pair[1]);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("下一关", ((TextView) dialog.findViewById(R.id.again)).getText().toString());

        // The next-level button stores level 2 for the subject and reloads the board with that
        // level's items.
        dialog.findViewById(R.id.again).performClick();
        assertEquals(2, PreferenceUtils.getInventedKey("数学"));
        assertEquals("25÷5", grid.getAdapter().getItem(6));
    }

    @Test
    public void theSecondGamePageShowsOneSubjectBoardAtATime() {
        InventedFragment2 fragment = InventedFragment2.newInstance();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.getView();
        InventedViewGroup chengyu = root.findViewById(R.id.chenyu_layout);
        InventedViewGroup yingyu = root.findViewById(R.id.yingyu_layout);
        // The idiom board is the one shown at first.
        assertEquals(View.VISIBLE, chengyu.getVisibility());
        assertEquals("画蛇", ((GridView) chengyu.findViewById(R.id.grid_content)).getAdapter().getItem(6));

        root.findViewById(R.id.yingyu).performClick();
        // The hidden board is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, chengyu.getVisibility());
        assertEquals(View.VISIBLE, yingyu.getVisibility());
        assertEquals("apple", ((GridView) yingyu.findViewById(R.id.grid_content)).getAdapter().getItem(6));
    }
}
