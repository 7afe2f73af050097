package yoyo.apps.squeezeme.amt;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start: runs the app in Robolectric as a phone would.
 * mvn -q test -Dtest=Launcher [-Dscreen=CopyOfBlackScreen] [-Dtaps=5]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	static final int SOUND_MS = 200;
	/**
	 * Every MediaPlayer made since phone(), across screens; touch scans all of them.
	 */
	static final List<MediaPlayer> players = new ArrayList<>();

	/** The phone's part: its MediaPlayer opens each sound, which plays for SOUND_MS. */
	static void phone() {
		// Static list, so cleared before each run; recreated screens add to it.
		players.clear();
		// Each sound lasts SOUND_MS and is ready with no delay.
		ShadowMediaPlayer.setMediaInfoProvider(
				(DataSource source) -> new ShadowMediaPlayer.MediaInfo(SOUND_MS, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
	}

	/** Lists the launcher entries as a phone's launcher does, and starts the one named, or the first. */
	static Activity start(String screen) throws ClassNotFoundException {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0)) {
			ActivityInfo info = entry.activityInfo;
			// A null screen takes the first entry; otherwise the class name must be the app's
			// package plus the given name.
			if (screen == null || info.name.equals(info.packageName + "." + screen)) {
				Intent launch = new Intent(main).setClassName(info.packageName, info.name)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// setup() takes the screen through create, start and resume, as a launch would.
				return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
						launch).setup().get();
			}
		}
		throw new IllegalArgumentException("No launcher entry " + screen);
	}

	/** One touch event on the doll, then what it posted runs; returns the sounds it started. */
	static List<String> touch(View doll, int action) {
		long now = SystemClock.uptimeMillis();
		doll.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
		// Runs what the touch handler posted, so sounds started from it are playing when scanned.
		shadowOf(getMainLooper()).idle();
		List<String> started = new ArrayList<>();
		for (MediaPlayer player : players)
			if (player.isPlaying())
				started.add(name(shadowOf(player).getSourceResId()));
		// Lets each started sound finish, so it is not counted again on the next touch.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(SOUND_MS));
		return started;
	}

	/** The name of the face that the doll shows. */
	static String face(View doll) {
		return name(shadowOf(doll.getBackground()).getCreatedFromResId());
	}

	static String name(int id) {
		return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
	}

	@Test
	public void run() throws Exception {
		phone();
		Activity screen = start(System.getProperty("screen"));
		System.out.println(screen.getClass().getSimpleName() + " started");
		View doll = screen.findViewById(R.id.basicdoll);
		for (int tap = 1; tap <= Integer.getInteger("taps", 1); tap++) {
			List<String> sounds = touch(doll, MotionEvent.ACTION_DOWN);
			sounds.addAll(touch(doll, MotionEvent.ACTION_UP));
			System.out.println("tap " + tap + ": face " + face(doll) + ", sounds " + sounds);
		}
	}
}
