/*
 * Shows news rows downloaded as XML in a list and opens a detail screen for the tapped row.
 * onCreate builds the empty rowItems list, hands it to the adapter, and only then starts
 * DownloadTask. The task parses each ArticlesItems element into a RowItemNoticias off the UI
 * thread and keeps the results in its own list. Back on the UI thread it appends them to rowItems
 * and refreshes the adapter, or shows a toast when the XML could not be parsed. A progress dialog
 * covers the screen from onPreExecute until onPostExecute.
 */
package com.braralix.covisur.dyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.braralix.covisur.R;
import com.braralix.util.XMLParser;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NoticiasActivity extends Activity {
	
	static final String URL = "http://www.appfeed.example/data/ReadNoticias.php";
	 static final String KEY_ITEM = "ArticlesItems"; // parent node
	 static final String KEY_ID = "Id";
	 static final String KEY_NAME = "Nombre";
	 static final String KEY_DESC = "Desc";
	 static final String KEY_IMG = "Img";
	 static final String KEY_SUMMARY = "Resumen";
	 
	 /**
	  * The adapter reads this same list by reference; rows are added to it only in onPostExecute,
	  * which runs on the UI thread.
	  */
	 List<RowItemNoticias> rowItems;
	 ListView listView;
	 BaseAdapterNoticias adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_noticias);
		// The list must exist before the task starts, because onPostExecute adds to it.
		rowItems = new ArrayList<RowItemNoticias>();
	       listView = (ListView) findViewById(R.id.listdist);
		    adapter = new BaseAdapterNoticias(this, rowItems);
		    adapter.notifyDataSetChanged();
		    
		    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
					Log.d("Position: "+ index, "Index List");
					// The adapter wraps this same list, so the click index is a direct index into
					// rowItems.
					RowItemNoticias item = rowItems.get(index);
					// Passes the row's name, its full description and its image value under the
					// keys Name, Desc and Img; the summary is not passed.
					Intent intent = new Intent(NoticiasActivity.this, NoticiaActivity.class)
					.putExtra("Name", item.getName())
					.putExtra("Desc", item.getDesc())
					.putExtra("Img", item.getImg());
						
					startActivity(intent);
					
				}
			});
	       DownloadTask downloadTask = new DownloadTask(this);
	       downloadTask.execute(URL);
	}
	
	private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        ProgressDialog mDialog;
        // Rows read in the background; they join rowItems on the UI thread in onPostExecute.
        List<RowItemNoticias> items = new ArrayList<RowItemNoticias>();

        public DownloadTask(Context context) {
            this.context = context;
            // Built with the activity as its context and made not cancelable, so it stays up until
            // onPostExecute dismisses it.
            this.mDialog = new ProgressDialog(context);
            mDialog.setMessage("Cargando...");
            mDialog.setCancelable(false);

        }
        

        @Override
        protected String doInBackground(String... sUrl) {
       	 XMLParser parser = new XMLParser();
       	 
       	 
       	 String xml = parser.getXmlFromUrl(URL); // getting XML
         Log.d("XML", "XML"+xml);
         Document doc = parser.getDomElement(xml); // getting DOM element
         // A null DOM becomes a message string, and onPostExecute shows it in the error toast
         // without adding any rows.
         if (doc == null) return "could not read " + URL;
          
         NodeList nl = doc.getElementsByTagName(KEY_ITEM);

         // looping through all item nodes
         for (int i = 0; i < nl.getLength(); i++) {
 	        Element e = (Element) nl.item(i);
 	        // The arguments go in the order name, summary, description, image, which matches the
 	        // RowItemNoticias constructor.
 	        RowItemNoticias item = new RowItemNoticias(parser.getValue(e, KEY_NAME), parser.getValue(e, KEY_SUMMARY),  parser.getValue(e, KEY_DESC), parser.getValue(e, KEY_IMG));
 	        items.add(item);
         }
       	 
       	 Log.d("DOWNLOAD", "ITEM"+items.size());
            // null means the feed was read; the error toast shows only when it could not be.
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        	mDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                mDialog.dismiss();
                Toast.makeText(context, "Download error: " + result, Toast.LENGTH_LONG).show();
            } else {
            	rowItems.addAll(items);
            	adapter.notifyDataSetChanged();
            	if(mDialog.isShowing())
            		mDialog.dismiss();
            	
            }
        }
    }

}
