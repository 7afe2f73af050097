/*
 * The activity uses the same full-screen layout, players and weighted rolls, but splits the work
 * across two listeners on one button. The touch listener picks and plays a sound on press-down.
 * The click listener then picks the face. Both listeners use the three players that onCreate
 * creates and onDestroy releases.
 */
package yoyo.apps.squeezeme.amt;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import java.util.Random;

public class CopyOfBlackScreen extends Activity {
	 
	 Button basicdoll;
	 MediaPlayer hihiPlayer, ouchPlayer, phhPlayer;
	 	
	 	
     @Override
     public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            //make the activity on full screen, hide the status bar and title bar
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                                                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.basic_screen);
            
            hihiPlayer = MediaPlayer.create(CopyOfBlackScreen.this, R.raw.hihi);
            ouchPlayer = MediaPlayer.create(CopyOfBlackScreen.this, R.raw.ouch);
            phhPlayer = MediaPlayer.create(CopyOfBlackScreen.this, R.raw.phh);
            
            basicdoll = findViewById(R.id.basicdoll);
            basicdoll.setOnClickListener(new OnClickListener() {

				
				@Override
				public void onClick(View v) {
					
					// With 0 to 9 from nextInt(10), 0-3 (40%) gives doug, 4-7 (40%) soug and 8-9
					// (20%) aoug.
					int faceRoll = new Random().nextInt(10);					
					if (faceRoll < 4){
						basicdoll.setBackgroundResource(R.drawable.doug);
					}
					if ((faceRoll >= 4) && (faceRoll <= 7)){
						basicdoll.setBackgroundResource(R.drawable.soug);
					}
					if (faceRoll > 7){
						basicdoll.setBackgroundResource(R.drawable.aoug);						
					}
					
				}
			});		
			   
            
            // onTouch returns false, so the button still handles the event itself, which is what
            // delivers the click above. Returning true would consume the touch, and the face would
            // never change.
            basicdoll.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					
					// The roll runs on touch down only, so one press starts one sound.
					if (event.getAction() != MotionEvent.ACTION_DOWN)
						return false;
					// The sound is chosen with the 4/4/2 split out of 10: 0-3 hihi, 4-7 ouch, 8-9
					// phh.
					int soundRoll = new Random().nextInt(10);
					if (soundRoll < 4)
						hihiPlayer.start();
					if ( (soundRoll>=4) && (soundRoll<=7) )
						ouchPlayer.start();
					if (soundRoll > 7)
						phhPlayer.start();
					
					return false;
				}
			});


            
     } 

     @Override
     protected void onDestroy() {
            // These free the players made in onCreate before the superclass tears down the
            // activity.
            hihiPlayer.release();
            ouchPlayer.release();
            phhPlayer.release();
            super.onDestroy();
     }
	
}
