/*
 * Lets the user pick a time and schedules a one-shot wake-up alarm that broadcasts to
 * AlaramReciever, or turns it off again. Both buttons share one Intent: the on click sets its
 * "extra" value to "yes" before scheduling. The off click sets it to "off", sends that intent at
 * once, and cancels both the stored PendingIntent and a fresh one looked up with request code 0.
 */
package com.obvadex.asadali.smartdoctorclinic;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

public class Alaram extends Activity{

	AlarmManager alarmManager;
	TimePicker timePicker;
	Context context;
	/**
	 * Last alarm scheduled from this screen instance. Only the on click assigns it.
	 */
	PendingIntent pendingIntent;
	TextView textView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		  super.onCreate(savedInstanceState);
		  setContentView(R.layout.alaram);
		  this.context =this;
		  textView =(TextView)findViewById(R.id.textView);
		  alarmManager =(AlarmManager) getSystemService(ALARM_SERVICE);
		  timePicker =(TimePicker)findViewById(R.id.AlaramClock);
		  // Shared by every click. Each click sets it to the current time and overwrites hour and
		  // minute, so seconds and milliseconds are those of the click.
		  final Calendar calendar = Calendar.getInstance();
		  final Intent intent =new Intent(this.context,AlaramReciever.class);
		  Button onb=(Button)findViewById(R.id.Stalrm);
		  onb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				  calendar.setTimeInMillis(System.currentTimeMillis());
				  // Example: at 22:30 with 07:15 picked, the calendar becomes today 07:15, which
				  // is before now, so the alarm moves to 07:15 tomorrow; picking 23:00 keeps
				  // today.
				  calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                  calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                  // A time already past today rings at that time tomorrow.
                  if(calendar.before(Calendar.getInstance()))
                  {
                      calendar.add(Calendar.DAY_OF_MONTH, 1);
                  }

                  // The picker values are read again only for the label; the alarm time is already
                  // fixed in the calendar.
                  int hour =timePicker.getCurrentHour();
                  int min =timePicker.getCurrentMinute();
                  
                  String hour_String =String.valueOf(hour);
                  String min_String =String.valueOf(min);

                  // Shows hours above 12 on a 12-hour clock, e.g. 15 becomes "3", and 0 as "12".
                  if(hour>12)
                  {

                      hour_String= String.valueOf(hour-12);

                  }
                  else if(hour==0)
                  {
                      hour_String="12";
                  }

                  // Pads single-digit minutes, e.g. 7 becomes "07", so 15:07 shows as 3:07; no AM
                  // or PM marker is added.
                  if(min<10)
                  {

                      min_String = "0"+String.valueOf(min);
                  }

                  Alaram.this.set_alaram_text("alaram set to"+hour_String + ":"+min_String);
                  // Rewritten on every on click, since an earlier off click leaves "off" on this
                  // shared intent.
                  intent.putExtra("extra","yes");
                  // FLAG_UPDATE_CURRENT puts the new "yes" extra into an existing matching
                  // PendingIntent instead of keeping its old extras.
                  pendingIntent = PendingIntent.getBroadcast(Alaram.this, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT);
			
                  // Scheduling with an equal PendingIntent replaces any alarm already set with it,
                  // so only the latest picked time stays pending.
                  alarmManager.set(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis() , pendingIntent );
			}
		});
		  Button ofb =(Button) findViewById(R.id.unset);
		  ofb.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Alaram.this.set_alaram_text("alaram off");
		        // Null until the first on click in this screen instance, so a freshly opened
		        // screen depends on the lookup below.
		        if(pendingIntent!=null)
		        {
		            alarmManager.cancel(pendingIntent);
		        }
                // Delivered right away rather than by the alarm, so the receiver gets "off"
                // immediately; the extra stays "off" on the shared intent until the next on click.
                intent.putExtra("extra", "off");
                sendBroadcast(intent);
                // Request code 0 matches the alarm set above, also one set from an earlier screen.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0,intent, 0);
                alarmManager.cancel(pendingIntent);
				
			}
		});
	}
	private void set_alaram_text(String Output) {
		textView.setText(Output);
		
	}

}
