/*
 * Runs a scripted symptom chat. Each Send click appends the typed text to a list, then picks one
 * of six symptom cases by matching that text against stored questions and keywords. It then asks
 * follow-up yes/no questions in modal dialogs, appending each doctor line and patient answer.
 * onCreate builds the suggestion text once, flattening each list into comma-split pieces, and
 * every case reads fixed positions from those pieces. getDialogValueBack blocks the click handler
 * until a dialog button is pressed, so each case can branch on its answer as a plain return value.
 */
package com.obvadex.asadali.smartdoctorclinic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Iterator;

public class AskQuestion extends Activity{
	/**
	 * Answer of the last dialog: written by the dialog's button listeners and read once the nested
	 * loop in getDialogValueBack has ended.
	 */
	boolean resultValue;
	int index1 = 0;
	int index2 = 0;
	int index3 = 0;
	int index4 = 0;
	int counter=0;
	/**
	 * Stored questions in case order: position i is what GetQuestionIndex returns for case i of
	 * the switch.
	 */
	final ArrayList<String> Question =new ArrayList<String>();
	/**
	 * Sug1 to Sug4 hold comma-terminated fragments. onCreate joins each list and splits it on
	 * commas, so the switch addresses the resulting pieces, not these entries.
	 */
	final ArrayList<String> Sug2 =new ArrayList<String>();
	final ArrayList<String> Sug1 =new ArrayList<String>();
	final ArrayList<String> Sug3 =new ArrayList<String>();
	final ArrayList<String> Sug4 =new ArrayList<String>();
	/**
	 * Chat lines shown by the list view through the adapter made in onCreate; additions appear
	 * after notifyDataSetChanged.
	 */
	final ArrayList<String> data =new ArrayList<String>();
	/**
	 * Shows a Yes/No dialog that the back key and outside taps cannot close, and returns true for
	 * Yes. It must run on a thread with a Looper, here the main thread: the Handler binds to that
	 * looper, and Looper.loop() runs the same queue again, so the dialog and other events keep
	 * being handled. A button press posts a message whose handleMessage throws; that unwinds out
	 * of loop() into the empty catch, and the method returns resultValue.
	 */
	public  boolean getDialogValueBack(Context context,String message) {

		// Create new Handler to receive Messages
		Handler handler = new Handler()
		{ 
			@Override
			public void handleMessage(Message mesg)
			{
			    // Throw runtime exception
			    throw new RuntimeException();
			}
		};
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Doctor");
		alert.setMessage(message);
		alert.setCancelable(false);
		alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				resultValue = true;
				// resultValue is set before the message is sent, so it already holds the answer
				// when the throw ends the loop.
				handler.sendMessage(handler.obtainMessage());
			}
		});
		alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				resultValue = false;
				handler.sendMessage(handler.obtainMessage());
			}
		});
	alert.show();

		//Loop till a runtime exception is triggered.
		try{Looper.loop();}
		catch(RuntimeException e){}
		return resultValue;
	    }
	  /**
	   * Same blocking Yes/No dialog as getDialogValueBack, only with the title "Doctor :"; both
	   * write the same resultValue field.
	   */
	  public  boolean getDialogValueBack2(Context context,String message) {

			// Create new Handler to receive Messages
			Handler handler = new Handler()
			{ 
				@Override
				public void handleMessage(Message mesg)
				{
				    // Throw runtime exception
				    throw new RuntimeException();
				}
			};
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle("Doctor :");
			alert.setMessage(message);
			alert.setCancelable(false);
			alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					resultValue = true;
					handler.sendMessage(handler.obtainMessage());
				}
			});
			alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					resultValue = false;
					handler.sendMessage(handler.obtainMessage());
				}
			});
		alert.show();

			//Loop till a runtime exception is triggered.
			try{Looper.loop();}
			catch(RuntimeException e){}
			return resultValue;
		    }
	

	/**
	 * Application context stored by onCreate; getAppContext returns null until some instance of
	 * this activity has been created.
	 */
	private static Context context;

	   public static Context getAppContext() {
	        return AskQuestion.context;
	    }

	@Override
	  protected void onCreate(Bundle savedInstanceState) {

		 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.askquestion);
		AskQuestion.context = getApplicationContext();
	  final EditText et1 =(EditText)findViewById(R.id.edttxt);
	  final ListView lv1 =(ListView)findViewById(R.id.lv);
	  final Button btn1 =(Button)findViewById(R.id.btn);
	 
        String suggestionsStr1 = "";
        String suggestionsStr2 = "";
        String suggestionsStr3 = "";
        String suggestionsStr4 = "";

	 final ArrayAdapter <String> adapter =new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,data);
	  Question.add("stomach pain");
	  Question.add(" i have cough, i am coughing");
	  Question.add("i have flu, my nose is fluing");
	  Question.add("i have pain in my tooth, i have toothache");
	  Question.add("my chest is burning, i have pain in my chest");
	  Question.add("i have pain in my head, i have headache");

	  // Some entries hold two questions, so after the join and split Sug1 gives nine pieces:
	  // "Septum?, Dry cough?," becomes piece 1 "Septum?" and piece 2 " Dry cough?", leading space
	  // kept.
	  Sug1.add("Did you took any heavy meal last night?,");
	  Sug1.add("Septum?, Dry cough?,");
	  Sug1.add("Is it runnig nose ?,Is it blocked nose?,");
	  Sug1.add("Do you have cavity in your teeth?,");
	  Sug1.add("Do you have pain in arms?, Do you feel fever?,");
	  Sug1.add("Error in eyes?");

	  // Split the same way, these eleven entries give twelve pieces because the first holds two:
	  // piece 0 is "Did you pass motion" and piece 1 "take nospa". The cases below use pieces 0 to
	  // 11.
	  Sug2.add("Did you pass motion,take nospa,");
	  Sug2.add("Take Acefy Syrup,");
	  Sug2.add("Take Mucus  if taken then take AUGMENTIN,");
	  Sug2.add("Take Rigix if taken then take Arinic Fort,");
	  Sug2.add("Take acfyle Syrup and apply vicks on nose,");
	  Sug2.add("Froben use Sensodyne toothpaste i prefer you to go to dentist,");
	  Sug2.add("Ansaid  and use Sensodyne toothpaste,");
	  Sug2.add("Movex and Caflam,");
	  Sug2.add("Caflam and Panadol,");
	  Sug2.add("Irefer you to go to Eye specialist,");
	  Sug2.add("Please take Dispren and have fulll diet.");

          // Sug3 and Sug4 each hold one entry with two comma-separated parts, giving pieces 0 and
          // 1, which only case 0 reads.
          Sug3.add("Is it watery?, Is it salty?,");
	  
	  Sug4.add("have ORS water and  Flagyl tablet,have ORS and have  1 Sachet of Septra,");

          System.out.println("its working fine here");
           // Entries are joined with nothing between them, so each entry's trailing comma becomes
           // the separator and no piece spans two entries. String.split drops trailing empty
           // strings, so a final comma adds no empty piece.
           Iterator<String> iterator = Sug1.iterator();
          while (iterator.hasNext()) {
	        String suggestion = iterator.next();
	        suggestionsStr1 += (suggestion);
	     }
          System.out.println("%%%%%%%%%%%%%%%%%%%%%%"+suggestionsStr1);
          // Pieces in order: 0 heavy meal, 1 Septum, 2 dry cough, 3 runny nose, 4 blocked nose, 5
          // cavity, 6 pain in arms, 7 fever, 8 eyes.
          String[] preciseSuggestions1 = suggestionsStr1.split(",");
	  iterator = Sug2.iterator();
          while (iterator.hasNext()) {
	        String suggestion = iterator.next();
	        suggestionsStr2 += (suggestion);
	     }
          System.out.println("%%%%%%%%%%%%%%%%%%%%%%"+suggestionsStr2);
          String[] preciseSuggestions2 = suggestionsStr2.split(",");
          iterator = Sug3.iterator();
          while (iterator.hasNext()) {
	        String suggestion = iterator.next();
	        suggestionsStr3 += (suggestion);
	     }
          System.out.println("%%%%%%%%%%%%%%%%%%%%%%"+suggestionsStr3);
          String[] preciseSuggestions3 = suggestionsStr3.split(",");
           iterator = Sug4.iterator();
          while (iterator.hasNext()) {
	        String suggestion = iterator.next();
	        suggestionsStr4 += (suggestion);
	     }
          System.out.println("%%%%%%%%%%%%%%%%%%%%%%"+suggestionsStr4);
          String[] preciseSuggestions4 = suggestionsStr4.split(",");
          for(int an=0;an<preciseSuggestions1.length;an++)
          {
              System.out.println(preciseSuggestions1[an]);
          }
           for(int an=0;an<preciseSuggestions2.length;an++)
          {
              System.out.println(preciseSuggestions2[an]);
          }
          for(int an=0;an<preciseSuggestions3.length;an++)
          {
              System.out.println(preciseSuggestions3[an]);
          }
         
          for(int an=0;an<preciseSuggestions4.length;an++)
          {
              System.out.println(preciseSuggestions4[an]);
          }


	  lv1.setAdapter(adapter);
	  	  
	  // Handles one message from start to finish, including every dialog it raises, before
	  // returning to the event loop.
	  btn1.setOnClickListener(new View.OnClickListener() {
		
		@SuppressWarnings("unused")
        @Override
		public void onClick(View v) {
			String qust=et1.getText().toString();
			data.add("patient :"+qust);
			adapter.notifyDataSetChanged();

			 System.out.println("NNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNNN");
			 int GetIndex=AskQuestion.this.GetQuestionIndex(Question,qust);
		         System.out.println(GetIndex);
			
			  // These checks run in order and none stops the rest, so the last match sets the
			  // case: "cough and headache" ends as 5. Matching is case-sensitive and by substring,
			  // so "flu" also matches inside "influenza".
			  if(qust.contains("stomachache") || qust.contains("stomach pain"))
			  { 
                              GetIndex = 0;
			  	    
                          }
			if(qust.contains("cough") || qust.contains("coughing"))
			  { 
                              GetIndex = 1;
			  	    
                          }
			if(qust.contains("flu") || qust.contains("nose is fluing"))
			  { 
                              GetIndex = 2;
			  	    
                          }
                       
			if(qust.contains("pain in tooth") || qust.contains("toothache"))
			  { 
                              GetIndex = 3;
			  	    
                          }

			if(qust.contains("chest is burning") || qust.contains("chest pain"))
			  { 
                              GetIndex = 4;
			  	    
                          }
                        if(qust.contains("pain in head") || qust.contains("headache"))
			  { 
                              GetIndex = 5;
			  	    
                          }

			
			// Exactly two characters with no space, such as "ok", adds an apology line, but the
			// switch below still runs on the same index.
			if(qust.length() == 2 && !qust.contains(" "))
			  {
			 data.add("sorry i didnot get u"); 
                         
			  }
			 		 
			  
                        // Each case adds its first question as a doctor line, then asks it in a
                        // dialog, and answers lead to fixed pieces of the second list. Where a No
                        // brings a further question, a No to that one ends the case without adding
                        // anything. Any other index, including -1, reaches default.
                        switch( GetIndex )  
		        {
		            case 0:
                                {
				    System.out.println("I am in case 0"); 
				   // Stomach path: Sug1 piece 0, then Sug2 piece 0, then Sug3 piece 0 on
				   // successive Yes answers, ending with Sug4 piece 0; a No to the first question
				   // gives Sug2 piece 1.
				   data.add("Doctor :"+preciseSuggestions1[0]);
				   adapter.notifyDataSetChanged();
				    if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[0]))
		                    {
                                        data.add("Patient : Yes");
				        adapter.notifyDataSetChanged();
				    System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
		                    data.add("Doctor :"+preciseSuggestions2[0]);
				   adapter.notifyDataSetChanged();
				      if(getDialogValueBack(AskQuestion.this,preciseSuggestions2[0]))
		                        {
					    data.add("Patient : Yes");
				        adapter.notifyDataSetChanged(); 
					System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
					data.add("Doctor :"+preciseSuggestions3[0]);
				       adapter.notifyDataSetChanged();
				         if(getDialogValueBack(AskQuestion.this,preciseSuggestions3[0]))
		                           {
					        data.add("Patient : Yes");
				                adapter.notifyDataSetChanged(); 
				                data.add("Doctor :"+preciseSuggestions4[0]);
				                data.add("Thank you for using this application");
				                adapter.notifyDataSetChanged();  
					        System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
					       
        	                         }
					
				              else if(getDialogValueBack(AskQuestion.this,preciseSuggestions3[1]))
		                         {

					       data.add("Patient : No");
				               adapter.notifyDataSetChanged();
					       data.add("Doctor :"+preciseSuggestions3[1]);
					       data.add("Patient : Yes");
				               data.add("Doctor :"+preciseSuggestions4[1]);
				               data.add("Thank you for using this application");
				               adapter.notifyDataSetChanged();
				         }
				      
		                     }
			          else
		                {
				    
				    data.add("Patient : No");
				    adapter.notifyDataSetChanged();
				    data.add("Doctor :"+preciseSuggestions2[1]); 
				    data.add("Thank you for using this application");
				    adapter.notifyDataSetChanged();
                                }
				 }
		              
			         break;
			  }
				
		            case 1:
                               {
				    System.out.println("I am in case 1"); 
				   // Cough path: Yes to piece 1 gives Sug2 piece 2. No asks piece 2, and Yes to
				   // that gives Sug2 piece 3.
				   data.add("Doctor :"+preciseSuggestions1[1]);
				   adapter.notifyDataSetChanged();
				    if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[1]))
		                    {
                                        data.add("Patient : Yes");
				        adapter.notifyDataSetChanged();
				        System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
		                        data.add("Doctor :"+preciseSuggestions2[2]);
				        data.add("Thank you for using this application");
				
				        adapter.notifyDataSetChanged();
				    }
				 else
				   {
				        // The lines for the No and for this second question are added only after
				        // its answer, so they join the chat after the dialog has closed.
				        if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[2]))
		                         {
                                            data.add("Patient : No");
				            adapter.notifyDataSetChanged();
		                            data.add("Doctor :"+preciseSuggestions1[2]);
				            adapter.notifyDataSetChanged();
				            data.add("Patient : Yes");
		                            data.add("Doctor :"+preciseSuggestions2[3]);
					    data.add("Thank you for using this application");
				            adapter.notifyDataSetChanged();

		                         }
					
					
                       	  	}
		              break;
			   }
		            case 2:
				{
				    System.out.println("I am in case 2"); 
				   // Nose path: questions are pieces 3 and 4 of the first list, answered by Sug2
				   // pieces 4 and 5.
				   data.add("Doctor :"+preciseSuggestions1[3]);
				   adapter.notifyDataSetChanged();
				    if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[3]))
		                    {
                                        data.add("Patient : Yes");
				        adapter.notifyDataSetChanged();
					System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
				        data.add("Doctor :"+preciseSuggestions2[4]);
					data.add("Thank you for using this application");
				        adapter.notifyDataSetChanged();
					
		                    }
				 else
				   {
				       if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[4]))
		                     {
                                        data.add("Patient : No");
				        adapter.notifyDataSetChanged();
		                        data.add("Doctor :"+preciseSuggestions1[4]);
				        adapter.notifyDataSetChanged();
		                        data.add("Patient : Yes");
				        data.add("Doctor :"+preciseSuggestions2[5]);
					data.add("Thank you for using this application");
				        adapter.notifyDataSetChanged();
					
		                   }
					
					
                       	   }
		              break;
			 }
		        case 3:
                             {
				   System.out.println("I am in case 3"); 
				   // Tooth path: a single question, piece 5; Yes gives Sug2 piece 6 and No gives
				   // piece 7, so this case ends with an answer either way.
				   data.add("Doctor :"+preciseSuggestions1[5]);
				   adapter.notifyDataSetChanged();
				    if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[5]))
		                    {
                                        data.add("Patient : Yes");
				        adapter.notifyDataSetChanged();
					System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
				       data.add("Doctor :"+preciseSuggestions2[6]);
				       data.add("Thank you for using this application");
				       adapter.notifyDataSetChanged();

				    }
				 else
				   {
                                        data.add("Patient : No");
				        adapter.notifyDataSetChanged(); 
		                        data.add("Doctor :"+preciseSuggestions2[7]);
				        data.add("Thank you for using this application");
				        adapter.notifyDataSetChanged();

		                     }
		              break;
			  }
                       case 4:
                                {
				    System.out.println("I am in case 4"); 
				   // Chest path: questions are pieces 6 and 7, answered by Sug2 pieces 8 and 9.
				   data.add("Doctor :"+preciseSuggestions1[6]);
				   adapter.notifyDataSetChanged();
				    if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[6]))
		                     {
                                        data.add("Patient : Yes");
				        adapter.notifyDataSetChanged();
					System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
				        data.add("Doctor :"+preciseSuggestions2[8]);
					data.add("Thank you for using this application");
				        adapter.notifyDataSetChanged();

				    }
				 else
				   {
				        if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[7]))
		                       {
                                           data.add("Patient : No");
				           adapter.notifyDataSetChanged();
		                           data.add("Doctor :"+preciseSuggestions1[7]);
				           adapter.notifyDataSetChanged();
		                           data.add("Patient : Yes");
				           data.add("Doctor :"+preciseSuggestions2[9]);
					   data.add("Thank you for using this application");
				           adapter.notifyDataSetChanged();

		                     }
					
					
                       	   }
		              break;
			  }
                        case 5:
                                {
				   System.out.println("I am in case 3"); 
				   // Head path: a single question, piece 8, with Sug2 piece 10 for Yes and piece
				   // 11 for No.
				   data.add("Doctor :"+preciseSuggestions1[8]);
				   adapter.notifyDataSetChanged();
				    if(getDialogValueBack(AskQuestion.this,preciseSuggestions1[8]))
		                    {
                                        data.add("Patient : Yes");
				        adapter.notifyDataSetChanged();
					System.out.println("GGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
				       data.add("Doctor :"+preciseSuggestions2[10]);
				       data.add("Thank you for using this application");
				       adapter.notifyDataSetChanged();

				    }
				 else
				   {
                                        data.add("Patient : No");
				        adapter.notifyDataSetChanged(); 
		                        data.add("Doctor :"+preciseSuggestions2[11]);
				        data.add("Thank you for using this application");
				        adapter.notifyDataSetChanged();

		                     }
		              break;
			  }
		            default:
				{
				// Also reached with -1, when neither the stored questions nor any keyword matched
				// the text.
				data.add("sorry in this time we havnt answer of this question in next version it will be added thanks");
				 }
                        }
				 
		}
			
		});
		
		
		
	}
	

	/**
	 * Returns the position of the first element equal to str ignoring case, and 0 when none is, so
	 * a miss looks the same as a match at position 0; an empty array also gives 0.
	 */
	int GetIndexOfStringFromArray(String[] strArray, String str)
	{
	    for(int i = 0; i < strArray.length; i++)
	    {
	        if(str.equalsIgnoreCase(strArray[i]))
	        {	    
	            return i;
	            }
	    }
	    return 0;
	}
	
	 /**
	  * Tests whether a stored question contains the query, not the reverse. "stomach" matches 0,
	  * but "i have stomach pain" matches nothing and gives -1, which leaves the index to the
	  * keyword checks or else to the default answer. An empty query is contained in every question,
	  * so it gives 0.
	  */
	 int GetQuestionIndex(ArrayList<String>questions,String query)
	{
		 
		 // -1 means no stored question contains the query and, unless a keyword check changes it,
		 // leads to the switch's default case.
		 int GetIndex=-1;
		 for(int i=0;i<questions.size();i++)
		 {
				String s1 =questions.get(i);
			        if(s1.contains(query))
				{
				   
				    GetIndex=i;
				    System.out.println("the question is at index:"+i);
				    // Keeps the first match: "pain" occurs in several questions and stops at 0.
				    break;
				}
		 }
		 return GetIndex;
		
	}
	
	
}
