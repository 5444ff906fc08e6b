/*
 * Shows a push notification as a small dimmed dialog: the launching intent supplies a title, a
 * message, a link and an icon name. The icon is downloaded on a worker thread, and only then is
 * the dialog body built in code. The download thread ends by posting message 0 to a handler on the
 * main thread. That handler calls setView, which reads the icon field the thread wrote. Every
 * layout size derives from the display width; the OK button opens the link and closes the dialog,
 * while the cancel button only closes it.
 */
package com.jaldenix.nemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldenix.adapter.MyConst;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class W_Push_Dialog extends Activity implements OnClickListener{

	String Title,Msg,url,Img;
	LinearLayout push_view;
	Bitmap icon;
	/**
	 * Base address of the icon folder; init appends the IMG extra to it to form the download
	 * address.
	 */
	String ip="http://" + MyConst.ServerHost + ":8888/Bulb/icon/";
	/**
	 * Created while the activity is constructed, so its messages run on the main thread, where
	 * setView may touch views; the worker thread never builds views itself.
	 */
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				setView();
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState)	{
		super.onCreate(savedInstanceState);
		LayoutParams lpWindow = new LayoutParams();
		// Lightly dims whatever lies behind the dialog, at 0.1 of a full dim.
		lpWindow.flags = LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.1f;
		getWindow().setAttributes(lpWindow);
		// Must come before setContentView, because window features can't be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.w_push_dialog);
		init();
	}

	private void init() {
		Intent intent = getIntent();
		this.push_view=(LinearLayout)findViewById(R.id.push_view);
		Title=intent.getStringExtra("TITLE");
		Msg=intent.getStringExtra("MSG");
		url=intent.getStringExtra("URL");
		Img=intent.getStringExtra("IMG");
		// The dialog body appears once this download ends. If it fails, the body has no icon.
		getImageBitmap(ip+Img);
	}

	public void setView()
	{
		// Clears whatever the layout resource put in push_view, so the body is built from scratch.
		push_view.removeAllViews();
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		
		int d_width=display.getWidth();
		// Worked example on a 1080 px wide display: l_width is 864 and l_height is
		// (int)(864*123/288) = 369, so the dialog keeps a 288:123 shape at 80% of the width.
		int l_width=(int) (d_width/10f*8);
		int l_height=(int) (l_width*123f/288f);
		// Integer division runs first: with l_height 369, 369/7 is 52, so the square picture is
		// 156 px, margine is 46 and btn_height is 61.
		int p_width=l_height/7*3;
		int p_height=p_width;
		int margine=l_height/8;
		float title_size=l_height/11f;
		float msg_size=l_height/13f;
		int btn_height=l_height/6;
		int text_view2_height=1;
		
		LinearLayout.LayoutParams params1=new LinearLayout.LayoutParams(l_width, l_height);//maindialog
		LinearLayout.LayoutParams params2=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params2.setMargins(margine, margine, margine, margine);//margine
		LinearLayout.LayoutParams params3=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);//message box
		LinearLayout.LayoutParams params4=new LinearLayout.LayoutParams(p_width, p_height);//pic
		LinearLayout.LayoutParams params5=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int)(l_height/2f));
		params5.setMargins(l_height/15, 0, 0, 0);//s_box
		// Zero height with weight 1 lets the empty m2 take the leftover height of s_box, so the
		// title and message stay at its top.
		LinearLayout.LayoutParams params6=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);//empty m2
		params6.weight=1.0f;
		LinearLayout.LayoutParams params7=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params7.setMargins(0, 0, 0, l_height/20);//title
		// Shared by l_box and filler: l_box takes the height left in main below box, and filler
		// takes what is left in l_box above b_box, pushing the buttons to the bottom.
		LinearLayout.LayoutParams params8=new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);//l_box
		params8.weight=1.0f;
		// Same object as params3, so box and b_box share one set of parameters; changing it
		// changes both.
		LinearLayout.LayoutParams params9=params3;//b_box
		// Zero width with weight 1, used by both b_margin and b_margin2, splits the spare width
		// evenly on each side of the buttons.
		LinearLayout.LayoutParams params10=new LinearLayout.LayoutParams(0, text_view2_height);//margin
		params10.weight=1.0f;
		// Button width is 15/4 of l_height/6: with l_height 369 this gives (int)(15*61.5/4) = 230
		// by 61 px.
		LinearLayout.LayoutParams params11=new LinearLayout.LayoutParams((int)(15f*(l_height/6f)/4f), btn_height);// btn
		LinearLayout.LayoutParams params12=new LinearLayout.LayoutParams(l_width/10, text_view2_height);//s_margin
		LinearLayout.LayoutParams msg_text=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);


		//maindialog
		push_view.setLayoutParams(params1);

		//matting
		LinearLayout main=new LinearLayout(this);
		main.setLayoutParams(params2);
		main.setOrientation(LinearLayout.VERTICAL);
		push_view.addView(main);

		//box
		LinearLayout box=new LinearLayout(this);
		box.setLayoutParams(params3);
		box.setOrientation(LinearLayout.HORIZONTAL);
		main.addView(box);

		//pic
		LinearLayout pic=new LinearLayout(this);
		pic.setLayoutParams(params4);
		try{
			// icon stays unset when the download or decode failed; any exception here is printed,
			// and the picture box is still added without a background.
			Drawable d = new BitmapDrawable(icon);
			pic.setBackgroundDrawable(d);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		box.addView(pic);

		//s_box
		LinearLayout s_box=new LinearLayout(this);
		s_box.setLayoutParams(params5);
		s_box.setOrientation(LinearLayout.VERTICAL);
		box.addView(s_box);

		//empty-m1
		LinearLayout m1=new LinearLayout(this);

		//text
		TextView title = new TextView(this);
		TextView msg = new TextView(this);
		title.setLayoutParams(params7);
		title.setText(Title);
		title.setTextColor(Color.BLACK);
		title.setTextSize(title_size);
		msg.setLayoutParams(msg_text);
		msg.setTextColor(Color.BLACK);
		msg.setText(Msg);
		msg.setTextSize(msg_size);

		//empty-m2
		LinearLayout m2=new LinearLayout(this);
		m2.setLayoutParams(params6);

		//add-tool
		s_box.addView(m1);
		s_box.addView(title);
		s_box.addView(msg);
		s_box.addView(m2);


		//l_box
		LinearLayout l_box=new LinearLayout(this);
		l_box.setLayoutParams(params8);
		l_box.setOrientation(LinearLayout.VERTICAL);
		main.addView(l_box);

		//filler
		LinearLayout filler=new LinearLayout(this);
		filler.setLayoutParams(params8);
		l_box.addView(filler);

		//b_box
		LinearLayout b_box=new LinearLayout(this);
		b_box.setLayoutParams(params9);
		b_box.setOrientation(LinearLayout.HORIZONTAL);
		l_box.addView(b_box);

		//margine_size
		LinearLayout b_margin=new LinearLayout(this);
		b_margin.setLayoutParams(params10);
		LinearLayout b_margin2=new LinearLayout(this);
		b_margin2.setLayoutParams(params10);
		b_box.addView(b_margin);

		//yes_button
		LinearLayout okay=new LinearLayout(this);
		okay.setLayoutParams(params11);
		okay.setBackgroundResource(R.drawable.pushokbtn);

		//no_margine
		LinearLayout s_margin=new LinearLayout(this);
		s_margin.setLayoutParams(params12);

		//cusle_button
		LinearLayout cancle=new LinearLayout(this);
		cancle.setLayoutParams(params11);
		cancle.setBackgroundResource(R.drawable.pushcancelbtn);

		//버튼url
		okay.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View V) {
				// Opens the URL extra in whatever app handles it, then closes this dialog before
				// Push_Parser.Click runs.
				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
				startActivity(intent);
				W_Push_Dialog.this.finish();
				Push_Parser.Click();
			}
		});

		//cancle버튼
		cancle.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View V) {
				W_Push_Dialog.this.finish();
			}
		});

		b_box.addView(okay);
		b_box.addView(s_margin);
		b_box.addView(cancle);
		b_box.addView(b_margin2);

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){

		}
		
	}

	/**
	 * Runs on a new thread so the network read stays off the main thread; it fills icon and then
	 * hands control back through handler.
	 */
	private void getImageBitmap(final String url) {
		Thread mThread = new Thread(new Runnable(){

	        @Override
	        public void run(){
	        	// The outer catch swallows everything that is not an IOException, such as a null
	        	// bitmap to resize; message 0 is sent in every case.
	        	try{
	        		// MyBitmap is built from this activity and resizes the decoded image with the
	        		// value 100 before it is stored in icon.
	        		MyBitmap mb=new MyBitmap(W_Push_Dialog.this);
					try {
						URL aURL = new URL(url);
						URLConnection conn = aURL.openConnection();
						conn.connect();
						InputStream is = conn.getInputStream();
						BufferedInputStream bis = new BufferedInputStream(is);
						try {
							Bitmap b = BitmapFactory.decodeStream(bis);
							icon=mb.resizeBitmapImage(b, 100);
						} finally {
							bis.close();
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
	        	}catch(Exception e){}
	        	handler.sendEmptyMessage(0);
	        }
	    });
	    mThread.start();
	}
}
