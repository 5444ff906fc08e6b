/*
 * Shows the color leaderboard and the player's own entry, and offers buttons to start the game, go
 * back or invite friends through KakaoTalk. On each resume it asks JSON_Parser for the "color"
 * ranking. The reply comes back through handler, which saves the player's rank and score in slot 0
 * of the shared MyConst arrays and calls setList. setList fills the header from MyConst and binds
 * arr to a new Rank_Adapter. Init must run before setList because setList writes to the text views
 * that Init looks up.
 */
package com.jaldenix.nemo;

import ad.adam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldenix.adapter.MyConst;
import com.jaldenix.adapter.Rank_Adapter;
import com.jaldenix.adapter.rank_item;
import com.jaldenix.db.NM_DB;
import com.jaldenix.db.NM_DBRW;
import com.jaldenix.process.JSON_Parser;
import com.google.android.gms.ads.AdSize;
import com.kakao.AppActionBuilder;
import com.kakao.AppActionInfoBuilder;
import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;

import java.util.ArrayList;

import net.daum.adam.publisher.AdView;

public class NM_Rank1 extends Activity{
	com.google.android.gms.ads.AdView adView2;
	AdView adView;
	NM_DBRW dbrw;
	Button rank_start;
	Button rank_home;
	Button rank_invite;
	TextView rank_ladder;
	TextView rank_nick;
	TextView rank_lv;
	LinearLayout.LayoutParams hbtn;
	LinearLayout.LayoutParams btn;
	/**
	 * Starts empty, so the setList call in onCreate shows an empty list until the server reply
	 * replaces arr.
	 */
	ArrayList<rank_item> arr = new ArrayList<rank_item>();
	String imageSrc="http://images.example/invite/banner.jpg?type=w3";
	/**
	 * Item grants still available, read from NM_DBRW in Init; Invites lowers it together with the
	 * database value.
	 */
	private int value=0;
	/**
	 * Set by Invites when an item is granted; onResume shows the grant toast once and then clears
	 * the flag.
	 */
	private boolean get_item = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_rankpage);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		adView = (AdView)findViewById(R.id.adview1);
		// The second banner is built in code, added to mainLayout and hidden, and then handed to
		// adam with the layout banner.
		adView2 = new com.google.android.gms.ads.AdView(this);
		adView2.setAdSize(AdSize.BANNER);
		adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		LinearLayout layout =(LinearLayout)findViewById(R.id.mainLayout);
		layout.addView(adView2);
		adView2.setVisibility(View.INVISIBLE);
		adam ad1 = new adam(adView,adView2);
		ad1.initAdam();
		// Init has to come first: setList writes to rank_ladder, rank_nick and rank_lv, which stay
		// null until Init finds them.
		Init();
		setList();
	}
	@Override
	protected void onResume() {
		super.onResume();
		( new JSON_Parser(this,handler,true) ).selectRank("color");
		if(get_item){
			get_item = false;
			Toast.makeText(this, "아이템이 지급되었습니다.", Toast.LENGTH_SHORT).show();
		}
	}
	public void Init(){
		try {
			// The KakaoLink goes into shared MyConst for Invites to use; if getKakaoLink throws,
			// the static field keeps its earlier value.
			MyConst.kakaolink = KakaoLink.getKakaoLink(this);
		} catch (KakaoParameterException e) {
			e.printStackTrace();
		}
		dbrw = new NM_DBRW(new NM_DB(this));
		value = dbrw.selectValue();
		rank_start = (Button) findViewById(R.id.rank_start);
		rank_home = (Button) findViewById(R.id.rank_home);
		rank_invite = (Button) findViewById(R.id.rank_invite);
		rank_ladder = (TextView) findViewById(R.id.rank_ladder);
		rank_nick = (TextView) findViewById(R.id.rank_nick);
		rank_lv = (TextView) findViewById(R.id.rank_lv);
		
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE); 
		Display display = wm.getDefaultDisplay();
		System.out.println(display.getWidth()+" : "+display.getHeight());
		int Width = display.getWidth();
		int Height = display.getHeight();
		// Button sizes depend only on screen height: for a 1280-pixel-high display the buttons are
		// 80 high, start and invite are 275 wide ((int)275.2) and home is 90 wide ((int)90.112).
		int btnsquare = (int)(Height*0.0625F);
		btn = new LinearLayout.LayoutParams(
				(int)(Height*0.215F), btnsquare);
		hbtn = new LinearLayout.LayoutParams(
				(int)(Height*0.0704F), btnsquare);
		rank_start.setLayoutParams(btn);
		rank_home.setLayoutParams(hbtn);
		rank_invite.setLayoutParams(btn);
		rank_start.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent i = new Intent(NM_Rank1.this, CM_GameView.class);
				startActivity(i);
			}
		});
		rank_home.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				NM_Rank1.this.finish();
			}
		});
		rank_invite.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Invites();
			}
		});
	}
	private final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Only a logged-in user's rank (arg1) and score (arg2) are copied into slot 0, but
				// the list in obj is shown in both cases.
				if(MyConst.Logined){
					MyConst.myScore[0] = msg.arg2;
					MyConst.myRank[0] = msg.arg1;
				}
				arr = (ArrayList<rank_item>)msg.obj;
				setList();
				break;
			// Codes 2 and 9 both show the same "server connection failed, try again" toast and
			// leave the current list as it is.
			case 2:
				Toast.makeText(NM_Rank1.this, "서버 접속 실패! 다시 시도해주세요",Toast.LENGTH_SHORT).show();
				break;
			case 9:
				Toast.makeText(NM_Rank1.this, "서버 접속 실패! 다시 시도해주세요",Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	private void setList(){
		// A rank of 0 means not registered, so the rank and score fields both show the
		// "unregistered" label while the user name is still shown.
		if(MyConst.myRank[0]==0){
			rank_ladder.setText("미등록");
			rank_nick.setText(MyConst.UserName);
			rank_lv.setText("미등록");
		}else{
			rank_ladder.setText(MyConst.myRank[0]+"");
			rank_nick.setText(MyConst.UserName);
			rank_lv.setText(MyConst.myScore[0]+"");
		}
		ListView cr_list = (ListView)findViewById(R.id.rank_listview);
		cr_list.setSelector(new PaintDrawable(0));
		// Each call builds a new adapter over the current arr instead of refreshing the old one.
		Rank_Adapter ra = new Rank_Adapter(this, arr);
		cr_list.setAdapter(ra);
		cr_list.setDivider(null);
		handler.sendEmptyMessage(0);
	}
	public void Invites(){
		// The Kakao invite below is sent whether or not an item was granted; when value is 0, the
		// only change is the toast saying the daily grant count is exceeded.
		if(value!=0){
			dbrw.MinusValue();
			dbrw.PlusItem();
			get_item = true;
			value-=1;
		}else{
			Toast.makeText(this, "하루 아이템 지급개수를 초과하셨습니다.", Toast.LENGTH_SHORT).show();
		}
		// MyConst.kakaolink must already be set, here by Init; any KakaoParameterException from
		// building or sending is only printed.
		KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = MyConst.kakaolink.createKakaoTalkLinkMessageBuilder();
		try {
			kakaoTalkLinkMessageBuilder.addText("[네모네모 시즌2 출시!!]\n\n절대색감 시즌2가 새로 출시되었습니다!\n새로 추가된 컨텐츠!\n더 세련되진 디자인!\n내 절대색감 수치는 어느정도지!?\n지금 바로 확인해보세요.");
			kakaoTalkLinkMessageBuilder.addImage(imageSrc, 480, 480);
			kakaoTalkLinkMessageBuilder.addAppButton("네모네모 시즌2 하러가기!",
					new AppActionBuilder()
							.addActionInfo(AppActionInfoBuilder
									.createAndroidActionInfoBuilder()
									.setExecuteParam("execparamkey1=1111")
									.setMarketParam("referrer=kakaotalklink")
									.build())
									.addActionInfo(
											AppActionInfoBuilder.createiOSActionInfoBuilder()
													.setExecuteParam(
															"execparamkey1=1111").build()
									).build());
			MyConst.kakaolink.sendMessage(kakaoTalkLinkMessageBuilder.build(), this);
		} catch (KakaoParameterException e) {
			e.printStackTrace();
		}
	}
	public void onDestroy()
	{
		super.onDestroy();
		
		// Both banners are destroyed and their fields set to null so the finished activity no
		// longer holds them.
		if( adView != null )
		{
			adView.destroy();
			adView =null;
		}
		if(adView2!=null){
			adView2.destroy();
			adView2 = null;
		}
	}
}
