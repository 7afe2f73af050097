/*
 * Drives the BlackScreen launcher screen through Launcher's simulated phone: it taps the doll a
 * thousand times and tallies, in one map, the sound each release plays and the face it leaves
 * showing. The two static helpers check those tallies and check that recreating the screen
 * releases its players, and CopyOfBlackScreenTest reuses both.
 */
package yoyo.apps.squeezeme.amt;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class BlackScreenTest {

	/** Checks that only the three names came up, each within 10 points of 40/40/20 of the count. */
	static void assertShares(Map<String, Integer> counts, int count, String... names) {
		assertEquals(counts.toString(), names.length, counts.size());
		// Expected share goes by position modulo 3, so the first two names of each three expect
		// 40% and the third 20%: with count 1000, doug and soug expect 400, aoug 200, and likewise
		// hihi, ouch 400, phh 200, each allowed 100 either way.
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], (i % 3 < 2 ? 0.4 : 0.2) * count,
					counts.getOrDefault(names[i], 0), 0.1 * count);
	}

	/** Recreates the screen, as a rotation does, and checks that the old one released its players. */
	static void assertRecreateReleasesPlayers(Activity screen) {
		// Copied because recreating appends the new screen's players to Launcher.players.
		List<MediaPlayer> old = new ArrayList<>(Launcher.players);
		screen.recreate();
		// Runs the posted lifecycle steps so the old screen is destroyed before its players are
		// checked.
		shadowOf(getMainLooper()).idle();
		// Only phone() clears the list, so this count includes the old screen's players as well as
		// the new one's.
		assertEquals(6, Launcher.players.size());
		for (MediaPlayer player : old)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void eachTapShowsAFaceAndPlaysOneSound() throws Exception {
		// Must precede start so the create listener records the players the screen makes while
		// starting.
		Launcher.phone();
		Activity screen = Launcher.start("BlackScreen");
		Window window = screen.getWindow();
		assertTrue((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue(window.hasFeature(Window.FEATURE_NO_TITLE));

		View doll = screen.findViewById(R.id.basicdoll);
		Map<String, Integer> counts = new HashMap<>();
		for (int tap = 0; tap < 1000; tap++) {
			assertEquals(List.of(), Launcher.touch(doll, MotionEvent.ACTION_DOWN));
			List<String> sounds = Launcher.touch(doll, MotionEvent.ACTION_UP);
			assertEquals(1, sounds.size());
			counts.merge(sounds.get(0), 1, Integer::sum);
			// Faces and sounds share one map; their names differ, so each group of three still
			// sums to 1000.
			counts.merge(Launcher.face(doll), 1, Integer::sum);
		}
		assertShares(counts, 1000, "doug", "soug", "aoug", "hihi", "ouch", "phh");
		assertRecreateReleasesPlayers(screen);
	}
}
