/*
 * Runs the same thousand taps on CopyOfBlackScreen, where a press plays exactly one sound and
 * keeps the face, and a release changes the face silently.
 */
package yoyo.apps.squeezeme.amt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CopyOfBlackScreenTest {

	@Test
	public void eachPressPlaysASoundAndEachTapShowsAFace() throws Exception {
		Launcher.phone();
		Activity screen = Launcher.start("CopyOfBlackScreen");
		View doll = screen.findViewById(R.id.basicdoll);
		Map<String, Integer> faces = new HashMap<>();
		for (int tap = 0; tap < 1000; tap++) {
			Drawable before = doll.getBackground();
			assertEquals(1, Launcher.touch(doll, MotionEvent.ACTION_DOWN).size());
			// Same object, not just an equal one, so the press left the face untouched.
			assertSame(before, doll.getBackground());
			assertEquals(List.of(), Launcher.touch(doll, MotionEvent.ACTION_UP));
			faces.merge(Launcher.face(doll), 1, Integer::sum);
		}
		// Only faces are tallied here, since sounds were checked only by count.
		BlackScreenTest.assertShares(faces, 1000, "doug", "soug", "aoug");
		BlackScreenTest.assertRecreateReleasesPlayers(screen);
	}
}
