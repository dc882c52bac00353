/*
 * Lists the user's saved equalizer presets and applies, deletes or replaces them through a
 * background equalizer service. onCreate starts EqService and binds it, then fills the list from
 * MySQLiteHelper through getsavevalues. Tapping a row parses that preset's comma-separated record
 * and sends five band levels over the EqInterface binder. A long press deletes the row after
 * confirmation. Each of the eight built-in buttons unbinds and instead hands a preset name to the
 * service as a start extra. mIsBound and mService carry the binding state between these paths, and
 * favorites and products must stay in the same order so that a list position indexes both.
 */
package com.galvalio.equalizer;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class main extends Activity implements AdapterView.OnItemClickListener ,AdapterView.OnItemLongClickListener{
	String checkconversation;
	/**
	 * Name of the private SharedPreferences file that holds the "key" flag deciding whether the
	 * help overlay appears.
	 */
	public static final String PREFS_NAME = "presets";
	MySQLiteHelper db;
	private ProgressDialog pdia;
	String mesage;
	static String sender;
	ListView listview;
	String favimgg;
	PendingIntent pendingIntent;
	AlarmManager alarmManager;
	String test1;
	int size;
	static String password=" ";
	int postionitem;
	String[] arr,con,msg;
	ArrayList<Product> listitems ;
	String name;
	private InterstitialAd interstitial;
	String msgTranslate;
	String[] favarr, conversationarr;

	String[] conversationitem;
	String[] conversationlistview;
	String[] favarrarr;
	SharedPreferences pref;
	ProductListAdapter  productListAdapter;
	ListView productListView;
	int progress1,progress2,progress3,progress4; 
	ImageButton preset1,preset2,preset3,preset4,preset5,preset6,preset7,preset8,splash;
	private int minLevel, maxLevel;
	ArrayAdapter<String> Adapter;
	TextView txt;
	ArrayList<String>conversation=new ArrayList<String>();
	ArrayList<String>conversationlist=new ArrayList<String>();
	ArrayList<String>lst=new ArrayList<String>();
	String presetname;
	private static Equalizer myEq;
	List<Product>products;
	public static String first="first";
	/**
	 * Band indices 0 to 4 passed to setBandLevel, matching record fields 1 to 5 in onItemClick.
	 */
	short band = 0;
	short band1 = 1;
	short band2 = 2;
	short band3 = 3;
	short band4 = 4;
	int idlist = 0;
	private ImageButton btnSpeak;
	String conversationid;
	int count=0;
	String display;
	ArrayList<Product>favorites;
	String msgdisplay;
	String conv_id=" ";
	/**
	 * Holds the service proxy only between onServiceConnected and onServiceDisconnected, and stays
	 * null before the first connection.
	 */
	EqInterface mService = null;
	/**
	 * Tracks whether mConnection is currently bound, so each path that unbinds does so once and
	 * onItemClick knows when to bind again.
	 */
	private boolean mIsBound;
	int progress5=0;
	public static final int progress_bar_type = 0;
	@Override
	public void onPause()
	{
		// Unbinding here releases the connection while the activity is hidden, and clearing the
		// flag lets the next row tap bind again.
		super.onPause();

		if (mIsBound) {
			unbindService(mConnection);

			mIsBound = false;
		}

	}
	String firstt=" ";
	ArrayList<String>ar_fav1=new ArrayList<String>();
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listview);
		AppRater.app_launched(this);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		pref = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// The default " " means a first launch, or one where the box was never ticked, reads
		// something other than "firsttym" and keeps the overlay visible.
		firstt = pref.getString("key", " "); 
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitial.loadAd(adRequest);
		final Intent intent = new Intent(getApplicationContext(), EqService.class);
		// Starting the service before binding lets it keep running after onPause unbinds.
		startService(intent);
		Intent i2 = new Intent(getApplicationContext(), EqService.class);
		bindService(i2, mConnection, Context.BIND_AUTO_CREATE);
		final AlertDialog alertDialog = new AlertDialog.Builder(main.this).create();
		alertDialog.setTitle("Delete Value");
		// "firsttym" is written only by the checkbox listener, so the overlay is hidden from the
		// next launch on once the box has been ticked.
		if(firstt.equals("firsttym"))
		{
			System.out.println(password);
			RelativeLayout helpOverlay=(RelativeLayout) findViewById(R.id.layout2);
			helpOverlay.setVisibility(View.GONE);
		}
		alertDialog.setMessage("Do You want to delete?");


		splash = (ImageButton) findViewById(R.id.imageButton9); 
		final CheckBox dontShowAgain=(CheckBox) findViewById(R.id.checkBox1);		
		dontShowAgain.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Unticking writes nothing, so a flag that is already stored stays in place.
				if(((CheckBox)v).isChecked())
				{
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("key","firsttym");
					editor.commit();
					System.out.println(password);

				}
			}
		});


		// Set after the bindService call above so that onPause and the preset buttons unbind it
		// exactly once.
		mIsBound = true;
		// getsavevalues must run before the adapter is built, because it creates the products list
		// the adapter shows.
		getsavevalues();
		productListAdapter=new ProductListAdapter(this, products);
		productListView = (ListView) findViewById(R.id.list_product);
		productListView.setAdapter(productListAdapter);
		productListView.setOnItemClickListener(this);
		productListView.setOnItemLongClickListener(this);		
		btnSpeak = (ImageButton) findViewById(R.id.btnSpeak);
		preset1=(ImageButton)findViewById(R.id.imageButton2);
		preset2=(ImageButton)findViewById(R.id.imageButton1);
		preset3=(ImageButton)findViewById(R.id.imageButton3);
		preset4=(ImageButton)findViewById(R.id.imageButton7);
		preset5=(ImageButton)findViewById(R.id.imageButton4);
		preset6=(ImageButton)findViewById(R.id.imageButton5);
		preset7=(ImageButton)findViewById(R.id.imageButton6);
		preset8=(ImageButton)findViewById(R.id.imageButton8);
		splash.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) {
				RelativeLayout helpOverlay=(RelativeLayout) findViewById(R.id.layout2);
				helpOverlay.setVisibility(View.GONE);
			}
		});


		btnSpeak.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Bundle b = new Bundle();
				b.putString("type", "new");
				Intent intent = new Intent(getApplicationContext(),AudioEqualizerActivity.class);
				intent.putExtras(b);
				startActivity(intent);
			}
		}) ;

		preset1.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{


				// Unbinds before sending the preset name, so the row-tap path must bind again
				// before it can set band levels.
				if (mIsBound) {
					unbindService(mConnection);
					mIsBound = false;
				}
				
				Intent in=new Intent(getApplicationContext(),EqService.class);
				// The chosen preset travels only as the "preset" string extra of a start command,
				// not over the binder.
				in.putExtra("preset", "Normal");
				startService(in);
			}
		});



		preset2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{

				if (mIsBound) {
					unbindService(mConnection);

					mIsBound = false;
				}
				
				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "Classical");
				startService(in);
			}
		});
		preset3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{

				if (mIsBound) {
					unbindService(mConnection);

					mIsBound = false;
				}
				
				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "Dance");
				startService(in);

			}
		});
		preset4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{
				if (mIsBound) {
					unbindService(mConnection);
					mIsBound = false;
				}
				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "Flat");
				startService(in);
			}
		});
		preset5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{

				if (mIsBound) {
					unbindService(mConnection);
					mIsBound = false;
				}
				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "Folk");
				startService(in);
			}
		});
		preset6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) 
			{

				if (mIsBound) {
					unbindService(mConnection);

					mIsBound = false;
				}
				
				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "HeavyMetal");
				startService(in);
			}
		});
		preset7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mIsBound) {
					unbindService(mConnection);
					mIsBound = false;
				}

				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "HipHop");
				startService(in);
			}
		});
		preset8.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (mIsBound) {
					unbindService(mConnection);
					mIsBound = false;
				}
				
				Intent in=new Intent(getApplicationContext(),EqService.class);
				in.putExtra("preset", "Jazz");
				startService(in);

			}
		});
	}

	/**
	 * Turns the raw binder into an EqInterface proxy when the service connects, and drops it on
	 * disconnect so that band-setting code sees null.
	 */
	private ServiceConnection mConnection = new ServiceConnection()
	{
		public void onServiceConnected(ComponentName className, IBinder service)
		{
			mService = EqInterface.Stub.asInterface(service);

		}

		public void onServiceDisconnected(ComponentName className) {
			mService = null;
		}

	};

	/**
	 * Rebuilds products from the database in the same order as favorites, using field 7 of each
	 * comma-separated record as the label shown in the list. Each call replaces db with a new
	 * helper, and a null result from getAllPresets leaves products as an empty list.
	 */
	public void getsavevalues()
	{
		
		db = new MySQLiteHelper(this);
		products = new ArrayList<Product>();
		favorites=db.getAllPresets();
		if(favorites!=null)
		{
		int siz=favorites.size();
		for(int i=0;i<siz;i++)
		{
			// Records are read by position: field 0 is the preset name, fields 1 to 5 are band
			// values, field 6 is the row id and field 7 is the display label.
			name = (favorites.get(i).toString().split(","))[7];
			Product product1 = new Product(name);			
			products.add(product1);	
			db.close();
		}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view_, int postion,
			long arg3) {
		// The position indexes favorites directly, which holds because getsavevalues built the
		// adapter's products in the same order.
		String[]msg=(favorites.get(postion).toString().split(","));
		presetname=msg[0];
		System.out.println(presetname);
		// Binding is asynchronous, so a bind started here has usually not connected by the time
		// the mService check below runs.
		if(!mIsBound)
		{
			Intent i2 = new Intent(getApplicationContext(), EqService.class);
			bindService(i2, mConnection, Context.BIND_AUTO_CREATE);
			mIsBound = true;
		}
		try {
			// A field that fails to parse leaves the value from the previous tap in place instead
			// of resetting it to zero.
			progress1=Integer.parseInt(msg[1]);
			System.out.println(progress1);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);
		}
		try {
			progress2=Integer.parseInt(msg[2]);
			System.out.println(progress2);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);
		}
		try {
			progress3=Integer.parseInt(msg[3]);
			System.out.println(progress3);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);
		}
		try {
			progress4=Integer.parseInt(msg[4]);
			System.out.println(progress4);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);
		}	
		try {
			progress5=Integer.parseInt(msg[5]);
			System.out.println(progress5);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);
		}
		// Until the connection callback has run, or where binding failed, there is no service to set.
		if (mService == null) {
			return;
		}
		try {
			// Stored values are offsets from the service's lowest level, so with a low of -1500
			// and a stored 1200 the band is set to -300.
			mService.setBandLevel(band, progress1+mService.getBandLevelLow());
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			mService.setBandLevel(band1, progress2+mService.getBandLevelLow());
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			mService.setBandLevel(band2, progress3+mService.getBandLevelLow());
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			mService.setBandLevel(band3, progress4+mService.getBandLevelLow());
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		try {
			mService.setBandLevel(band4, progress5+mService.getBandLevelLow());
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos,
			long id) {
		// idlist is a field, so the Yes handler reads the id parsed at this press when it is
		// clicked. A failed parse keeps the id from the previous press.
		postionitem=pos;
		String[]s=(favorites.get(pos).toString().split(","));
		try {
			idlist=Integer.parseInt(s[6]);
		} catch (NumberFormatException nfe) {
			System.out.println("Could not parse " + nfe);
		}
		AlertDialog alertDialog = new AlertDialog.Builder(main.this).create();
		alertDialog.setTitle("Delete Value");
		alertDialog.setButton("Yes",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				// After the delete, the list is rebuilt from the database and a new adapter is
				// set, so the positions in favorites and products match again.
				db.deletePreset(idlist);		
				getsavevalues();
				productListAdapter=new ProductListAdapter(main.this, products);
				productListView = (ListView) findViewById(R.id.list_product);
				productListView.setAdapter(productListAdapter);
				productListAdapter.notifyDataSetChanged();
				db.close();
				Toast.makeText(getBaseContext(), "Deleted", Toast.LENGTH_SHORT).show();
			}
		});

		alertDialog.setButton2("No",new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{						
			}});

		alertDialog.show();
		// Returning true consumes the long press, so onItemClick does not also fire and apply the
		// preset being deleted.
		return true;
	}
	public void onResume() {
		super.onResume();
	}
	public void onBackPressed() {
		  // The activity finishes first, and the interstitial is shown only if its load has
		  // already completed; otherwise nothing is shown.
		  super.onBackPressed();
		 
		    if(interstitial.isLoaded())
		    {
		        interstitial.show();
		    }
		}
	public void onRestart() {
		super.onRestart();
		// Reloads presets on return from another screen, such as the one opened by btnSpeak, so
		// that newly saved presets appear.
		getsavevalues();
		productListAdapter=new ProductListAdapter(main.this, products);
		productListView = (ListView) findViewById(R.id.list_product);
		productListView.setAdapter(productListAdapter);
		productListAdapter.notifyDataSetChanged();
		db.close();
	}
}
