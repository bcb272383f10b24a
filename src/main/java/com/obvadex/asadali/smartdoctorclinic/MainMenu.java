/*
 * Opening screen: each time it is created it plays a short sound once and shows the menu layout.
 * gotoActivity then opens one of four screens, chosen by the id of the clicked view.
 */
package com.obvadex.asadali.smartdoctorclinic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class MainMenu extends Activity {
    ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

           MediaPlayer ring = MediaPlayer.create(MainMenu.this, R.raw.doc);
           ring.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
               @Override
               public void onCompletion(MediaPlayer mp) {
                   // Frees the player after its single play; the local variable is the only other
                   // reference to it.
                   mp.release();
               }
           });
           ring.start();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu);
        imageView = (ImageView) findViewById(R.id.iv);
        BitmapFactory.decodeResource(getResources(), R.drawable.fkdfkjhsdkjfkdjhfgkgkdfhgkjfhdfgldkfpoeidhfkfjhdkjfhkdf);

        Button to_ask_questions = (Button) findViewById(R.id.ask);
        Button to_alaram = (Button) findViewById(R.id.alrm);
        Button to_feedback = (Button) findViewById(R.id.fd);
        Button to_aboutus = (Button) findViewById(R.id.abt);

    }

    /**
     * Starts a new activity for each matching click, even if one is already open; ids other than
     * the four listed do nothing.
     */
    public void gotoActivity(View v) {
        switch (v.getId()) {
            case R.id.ask:
                Intent intent = new Intent(MainMenu.this, AskQuestion.class);
                startActivity(intent);
                break;

            case R.id.alrm:
                Intent intent2 = new Intent(MainMenu.this, Alaram.class);
                startActivity(intent2);
                break;

            case R.id.fd:
                Intent intent3 = new Intent(MainMenu.this, FeedBack.class);
                startActivity(intent3);
                break;

            case R.id.abt:
                Intent intent4 = new Intent(MainMenu.this, Aboutus.class);
                startActivity(intent4);
                break;
        }
    }
}
