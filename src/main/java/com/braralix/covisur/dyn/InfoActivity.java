package com.braralix.covisur.dyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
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

/**
 * Lists items parsed from the ReadInfos feed. The download reads rows in the background, and they
 * are added and the adapter refreshed when it ends.
 */
public class InfoActivity extends Activity {
	
	static final String URL = "http://www.appfeed.example/data/ReadInfos.php";
	 static final String KEY_ITEM = "InfoItems"; // parent node
	 static final String KEY_ID = "Id";
	 static final String KEY_NAME = "Nombre";
	 static final String KEY_CATEG = "Categ";
	 static final String KEY_DESC = "Desc";
	 
	 List<RowItemInfos> rowItems;
	 ListView listView;
	 BaseAdapterInfo adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		DownloadTask downloadTask = new DownloadTask(this);
	       downloadTask.execute(URL);
	       rowItems = new ArrayList<RowItemInfos>();
	       listView = (ListView) findViewById(R.id.listdist);
		    // The adapter wraps the same list the task fills, so new rows appear only after
		    // notifyDataSetChanged.
		    adapter = new BaseAdapterInfo(this, rowItems);
		    adapter.notifyDataSetChanged();
		    
		    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
					// Clicks are only logged, with the row index used as the log tag.
					Log.d("Position: "+ index, "Index List");
				}
			});
	}
	
	private class DownloadTask extends AsyncTask<String, Integer, String> {
        private Context context;
        ProgressDialog mDialog;
        // Rows read in the background; they join rowItems on the UI thread in onPostExecute.
        List<RowItemInfos> items = new ArrayList<RowItemInfos>();

        public DownloadTask(Context context) {
            this.context = context;
            this.mDialog = new ProgressDialog(context);
            mDialog.setMessage("Cargando...");
            // The dialog cannot be cancelled while the list loads. It is closed in onPostExecute.
            mDialog.setCancelable(false);

        }
        

        @Override
        protected String doInBackground(String... sUrl) {
       	 XMLParser parser = new XMLParser();
       	 
       	 
       	 String xml = parser.getXmlFromUrl(URL); // getting XML
         Log.d("XML", "XML"+xml);
         Document doc = parser.getDomElement(xml); // getting DOM element
         if (doc == null) return "could not read " + URL;
          
         // Each KEY_ITEM element becomes one row, built from its Nombre, Categ and Desc children.
         NodeList nl = doc.getElementsByTagName(KEY_ITEM);

         // looping through all item nodes
         for (int i = 0; i < nl.getLength(); i++) {
 	        Element e = (Element) nl.item(i);
 	        // Categ must be a decimal integer. "3" selects icon 3, while empty or non-numeric text
 	        // makes Integer.parseInt throw NumberFormatException.
 	        RowItemInfos item = new RowItemInfos(parser.getValue(e, KEY_NAME),Integer.parseInt( parser.getValue(e, KEY_CATEG)), parser.getValue(e, KEY_DESC));
 	        items.add(item);
         }
       	 
       	 Log.d("DOWNLOAD", "ITEM"+items.size());
            // null means the feed was read, so onPostExecute takes the success branch.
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
            	// Closes the dialog and redraws the list with the rows read in doInBackground.
            	mDialog.dismiss();
            	rowItems.addAll(items);
            	adapter.notifyDataSetChanged();
            	
            }
        }
    }

}
