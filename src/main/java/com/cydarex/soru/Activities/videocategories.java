/*
 * Lists the video categories and videos under one parent id, fetched as JSON with Volley, and lets
 * the user drill down through them. onCreate first requires a positive "sinif" preference. It then
 * takes the parent id from the "id" extra, or from "sinif" when there is no extra, and sends an
 * asynchronous GET. On success the response fills listdata, which gets a konucatadapter and a
 * click listener. Tapping a "video" row opens videodetails, and tapping a "cat" row opens this
 * same activity again for that row, so each nested level becomes its own screen. onDestroy stops
 * the request queue.
 */
package com.cydarex.soru.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.cydarex.soru.Adapters.konucatadapter;
import com.cydarex.soru.Models.konucat;
import com.cydarex.soru.R;
import com.cydarex.soru.Utils.PreferencesManager;
import com.cydarex.soru.Utils.URLGenerate;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class videocategories extends AppCompatActivity {
    ListView liste;
    /**
     * Parent id sent in the request. Inside the response loop a local variable with the same name
     * holds each row's own id.
     */
    String id;
    /**
     * Filled only inside the response callback. The click listener reads it by position, which
     * matches the adapter because both use this same list.
     */
    ArrayList<konucat> listdata;
    konucatadapter listadapter;
    RequestQueue requestQueue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videocategories);
        setTitle(getString(R.string.cat_title));
        // The stored "sinif" value must parse as an integer. Zero or negative counts as unset, so
        // the screen redirects before any view lookup or network request.
        if (Integer.parseInt(PreferencesManager.getPrefData(getApplicationContext(), "sinif")) <=0){
            Intent intent = new Intent(this, profil.class);
            String text= "Sınıf Seviyesi Seçmelisiniz.";

            SpannableStringBuilder ssbuilder = new SpannableStringBuilder(text);
            int start = 0;
            int end = text.length();
            // getDimension returns the value converted to pixels, so the relative size factor
            // given to the span changes with screen density.
            float fontSize = getResources().getDimension(R.dimen.dp0_5);
            ssbuilder.setSpan(new RelativeSizeSpan(fontSize), start, end, 0);
            Toast.makeText(this, ssbuilder, Toast.LENGTH_SHORT).show();
            startActivity(intent);
            // finish() keeps this screen out of the back stack behind profil. return skips the
            // rest of onCreate, which leaves liste and requestQueue null.
            finish();
            return;
        }
        liste=findViewById(R.id.liste);


        Intent intent = getIntent();
        // An "id" extra comes from a tapped "cat" row on a parent instance of this screen. Without
        // one, the top level is keyed by the grade stored in "sinif".
        if (intent.hasExtra("id")){
            id = intent.getStringExtra("id");
            if (intent.hasExtra("title")){
                setTitle(intent.getStringExtra("title"));
            }else{
                setTitle(getString(R.string.cat_title));
            }
        }else{
            id = PreferencesManager.getPrefData(getApplicationContext(), "sinif");
        }

        listdata = new ArrayList<>();
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The URL combines the endpoint name, the stored "apicode" and the chosen id. The list
        // appears only when the response callback runs.
        String url = URLGenerate.setDefaultURLwithID("videocategories",PreferencesManager.getPrefData(getApplicationContext(), "apicode"),id);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must be an object holding a "videocategories" array. Each
                    // element needs all six string keys, because getString throws on a missing
                    // key.
                    JSONArray jsonArray = jsonObject.getJSONArray("videocategories");
                    for (int i=0; i<jsonArray.length(); i++){
                        JSONObject itemobj = jsonArray.getJSONObject(i);
                        konucat listmodel = new konucat();

                        String type = new String(itemobj.getString("type").getBytes("UTF-8"),"UTF-8");
                        String id = new String(itemobj.getString("id").getBytes("UTF-8"),"UTF-8");
                        String title = new String(itemobj.getString("title").getBytes("UTF-8"),"UTF-8");
                        String img = new String(itemobj.getString("img").getBytes("UTF-8"),"UTF-8");
                        String cat = new String(itemobj.getString("cat").getBytes("UTF-8"),"UTF-8");
                        String background = new String(itemobj.getString("background").getBytes("UTF-8"),"UTF-8");

                        listmodel.setId(id);
                        listmodel.setTitle(title);
                        listmodel.setImg(img);
                        listmodel.setType(type);
                        listmodel.setCat(cat);
                        listmodel.setBackground(background);

                        listdata.add(listmodel);
                    }
                    // The adapter is built once, after every row has been parsed. If parsing fails
                    // partway, rows added earlier stay in listdata but no adapter is set.
                    listadapter = new konucatadapter(getApplicationContext(), R.layout.item_konucat, listdata);
                    liste.setAdapter(listadapter);

                    liste.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The type match is exact and case-sensitive. Rows with any other type
                            // do nothing when tapped.
                            if (listdata.get(position).getType().equals("video")){
                                Intent intent = new Intent(getApplicationContext(), videodetails.class);
                                intent.putExtra("id", listdata.get(position).getId());
                                intent.putExtra("title", listdata.get(position).getTitle());
                                startActivity(intent);
                            }else if(listdata.get(position).getType().equals("cat")){
                                // Opening this class again pushes a new instance that reads these
                                // extras in onCreate, so pressing back returns to the parent
                                // level.
                                Intent intent = new Intent(getApplicationContext(), videocategories.class);
                                intent.putExtra("id", listdata.get(position).getId());
                                intent.putExtra("title", listdata.get(position).getTitle());
                                startActivity(intent);
                            }

                        }
                    });
                }catch (Exception e){
                    // A JSON parse failure or a missing key ends up here.
                    Toast.makeText(getApplicationContext(), "Kategoriler alınamadı.", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        requestQueue.add(request);
    }

    // The queue's dispatcher threads live as long as this screen.
    @Override
    protected void onDestroy() {
        // requestQueue is null when onCreate returned early at the grade check, so the null test
        // is needed before stopping it.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }



    /**
     * These public methods take a View, the signature an XML onClick attribute needs, and each one
     * starts another screen on top of this one.
     */
    public void gohome(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    public void gotestler(View view) {
        Intent intent = new Intent(this, categories.class);
        startActivity(intent);
    }

    public void goistatistik(View view) {
        Intent intent = new Intent(this, istatistik.class);
        intent.putExtra("link", "1");
        startActivity(intent);
    }
    public void gofavori(View view) {
        Intent intent = new Intent(this, favquestions.class);
        startActivity(intent);
    }

    public void goback(View view) {
        // Delegates to the back handler, which finishes only this level.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
