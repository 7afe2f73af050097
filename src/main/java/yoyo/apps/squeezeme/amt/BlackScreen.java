/*
 * A full-screen activity shows one button, and each click on it plays a random sound and sets a
 * random face as its background. onCreate prepares the window and layout, creates the three
 * MediaPlayers once, and attaches the click listener that uses them. onDestroy releases those
 * players, so they live exactly as long as the activity.
 */
package yoyo.apps.squeezeme.amt;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Random;

public class BlackScreen extends Activity {

	Button basicdoll;
	MediaPlayer hihiPlayer, ouchPlayer, phhPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// make the activity on full screen, hide the status bar and title bar
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The layout is set only after the no-title request and the fullscreen flags, because
		// Android rejects window feature requests once content exists.
		setContentView(R.layout.basic_screen);

		hihiPlayer = MediaPlayer.create(BlackScreen.this,
				R.raw.hihi);
		ouchPlayer = MediaPlayer.create(BlackScreen.this,
				R.raw.ouch);
		phhPlayer = MediaPlayer.create(BlackScreen.this,
				R.raw.phh);

		basicdoll = findViewById(R.id.basicdoll);
		basicdoll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// nextInt(10) yields 0 to 9, so faces are split 40/40/20: 0-3 picks doug, 4-7
				// soug, and 8-9 aoug; a roll of 8, for example, shows aoug.
				int faceRoll = new Random().nextInt(10);
				if (faceRoll < 4) {
					// The sound roll is independent of the face and uses the same split: 0-3 hihi,
					// 4-7 ouch, 8-9 phh.
					int soundRoll = new Random().nextInt(10);
					if (soundRoll < 4)
						hihiPlayer.start();
					if (soundRoll >= 4 && soundRoll <= 7)
						ouchPlayer.start();
					if (soundRoll > 7)
						phhPlayer.start();
					basicdoll.setBackgroundResource(R.drawable.doug);

				}
				if (faceRoll >= 4 && faceRoll <= 7) {
					int soundRoll = new Random().nextInt(10);
					if (soundRoll < 4)
						hihiPlayer.start();
					if (soundRoll >= 4 && soundRoll <= 7)
						ouchPlayer.start();
					if (soundRoll > 7)
						phhPlayer.start();
					basicdoll.setBackgroundResource(R.drawable.soug);

				}
				if (faceRoll > 7) {
					int soundRoll = new Random().nextInt(10);
					if (soundRoll < 4)
						hihiPlayer.start();
					if (soundRoll >= 4 && soundRoll <= 7)
						ouchPlayer.start();
					if (soundRoll > 7)
						phhPlayer.start();
					basicdoll.setBackgroundResource(R.drawable.aoug);

				}

			}
		});

	}

	@Override
	protected void onDestroy() {
		hihiPlayer.release();
		ouchPlayer.release();
		phhPlayer.release();
		super.onDestroy();
	}

}
