/*
 * Packs whatever is in the message box into a plain-text ACTION_SEND intent when send is pressed,
 * and opens it through a chooser so the user picks which app receives the text.
 */
package com.obvadex.asadali.smartdoctorclinic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Screen that hands the typed feedback to the device's mail or messaging apps.
 */
public class FeedBack extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // The anonymous listener reads this view later, so the reference has to be final for the
        // inner class to capture it.
        final EditText message = (EditText) findViewById(R.id.message);
        Button send = (Button) findViewById(R.id.send);
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The text is read at click time, so an empty box sends an empty string.
                intent.putExtra(Intent.EXTRA_TEXT, message.getText().toString());
                startActivity(Intent.createChooser(intent, "Send feedback"));
            }
        });
    }
}
