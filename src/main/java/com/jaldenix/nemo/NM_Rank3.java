/*
 * Shows the paper ranking board: the player's own rank and score from MyConst slot 2 plus a list
 * of entries fetched from the server through JSON_Parser. The server reply comes back as handler
 * message 1, which updates MyConst and rebuilds the list through setList. Three buttons start a
 * game, close the screen, or send a KakaoTalk invite. Each invite may also grant one item from a
 * daily allowance kept in the local database. A toast reports the grant the next time the screen
 * resumes.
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

public class NM_Rank3 extends Activity {
	
	Button rank_start,rank_home, rank_invite;
	TextView rank_ladder, rank_nick, rank_lv;
	
	/**
	 * Board rows start empty, so the first setList call shows an empty list until the handler
	 * replaces this list with the server's.
	 */
	ArrayList<rank_item> arr = new ArrayList<rank_item>();
	
	String imageSrc = "http://images.example/invite.jpg";
	
	/**
	 * Remaining daily item grants, loaded from the local database in Init and lowered together
	 * with it on each granted invite.
	 */
	private int value = 0;
	/**
	 * Set when an invite grants an item; the next onResume shows the toast once and clears it, so
	 * the message appears on return from the share.
	 */
	private boolean get_item = false;
	NM_DBRW dbrw;
	
	LinearLayout.LayoutParams hbtn,btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cm_rankpage3);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		adView = (AdView)findViewById(R.id.adview1); //애드엠 광고

		/*AdView*/
		adView2 = new com.google.android.gms.ads.AdView(this);
		adView2.setAdSize(AdSize.BANNER);
		adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.mainLayout);
		layout.addView(adView2);
		// The banner is added to the layout hidden, and the adam helper receives both ad views.
		adView2.setVisibility(View.INVISIBLE);
		
		adam ad1 = new adam(adView,adView2);
		ad1.initAdam();
		Init();
		
		// This runs before the server answers, so the own-rank row shows the stored MyConst values
		// and the list is still empty.
		setList();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The paper board is requested again each time the screen comes to the front, so a score
		// set in a game started from rank_start can show; the reply arrives as handler message 1.
		JSON_Parser jp = new JSON_Parser(NM_Rank3.this, handler, true);
		jp.selectRank("paper");
		
		if(get_item){
    		get_item = false;
    		Toast.makeText(NM_Rank3.this, "아이템이 지급되었습니다.", Toast.LENGTH_SHORT).show();
    	}
	}

	public void Init(){
		
		try{
        	MyConst.kakaolink = KakaoLink.getKakaoLink(this);
        	
    	}catch(KakaoParameterException e){
    		e.printStackTrace();
    	}
    	dbrw = new NM_DBRW(new NM_DB(this));
    	value = dbrw.selectValue();
    	
    	JSON_Parser jp = new JSON_Parser(NM_Rank3.this, handler, true);
    	jp.selectRank("paper");
    	
		rank_start = (Button)findViewById(R.id.rank_start);
		rank_home= (Button)findViewById(R.id.rank_home);
		rank_invite = (Button)findViewById(R.id.rank_invite);
		rank_ladder = (TextView)findViewById(R.id.rank_ladder);
		rank_nick = (TextView)findViewById(R.id.rank_nick);
		rank_lv = (TextView)findViewById(R.id.rank_lv);
		
		WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        System.out.println(display.getWidth()+" : "+display.getHeight());
        
        // Button sizes follow the display height only; on a screen 1280 pixels high, btn is 275 by
        // 80 and hbtn is 90 by 80.
        int height = display.getHeight();
		
		btn = new LinearLayout.LayoutParams((int)(height*0.215f),(int)(height*0.0625f));
		hbtn = new LinearLayout.LayoutParams((int)(height*0.0704f),(int)(height*0.0625f));
		
		rank_start.setLayoutParams(btn);
		rank_home.setLayoutParams(hbtn);
		rank_invite.setLayoutParams(btn);
		
		rank_start.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(NM_Rank3.this,CM_GameView3.class);
				startActivity(i);
			}
		});
		
		rank_home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		rank_invite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Invites();
			}
		});
	}
	
	private void setList(){
		// Slot 2 holds the paper board, and a rank of 0 means no entry, so placeholder text
		// replaces the rank and score.
		if(MyConst.myRank[2]==0) {
			rank_ladder.setText("미등록");
			rank_nick.setText(MyConst.UserName);
			rank_lv.setText("미등록");
		}
		else {
			rank_ladder.setText(MyConst.myRank[2]+"");
			rank_nick.setText(MyConst.UserName);
			rank_lv.setText(MyConst.myScore[2]+"");
		}
		
		ListView cr_list = (ListView)findViewById(R.id.rank_listview);
		cr_list.setSelector(new PaintDrawable(0));
		// A new adapter is built on every call, which is how the list picks up the arr replaced by
		// the handler.
		Rank_Adapter ra = new Rank_Adapter(NM_Rank3.this, arr);
		cr_list.setAdapter(ra);
		cr_list.setDivider(null);
	}
	
	private final Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg){
			switch (msg.what) {
			case 1://검색 후 메세지 전달 받는 곳
				
				// The own rank and score come in arg1 and arg2 and are kept only for a logged-in
				// user; the list in obj is used either way.
				if(MyConst.Logined){
					MyConst.myScore[2] = msg.arg2;
					MyConst.myRank[2] = msg.arg1;
				}
				
				arr = (ArrayList<rank_item>)msg.obj;
				setList();
				break;
			case 2:
				Toast.makeText(NM_Rank3.this, "서버 접속 실패! 다시 시도해주세요", Toast.LENGTH_SHORT).show();
				
				break;
			case 9:
				Toast.makeText(NM_Rank3.this, "서버 접속 실패! 다시 시도해주세요", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};
	
	public void Invites(){
    	// Only the item grant depends on value; the invite message below is sent in both branches.
    	if(value!=0){
			dbrw.MinusValue();
			dbrw.PlusItem();
			get_item = true;
			value--;
		}else{
			Toast.makeText(NM_Rank3.this, "하루 아이템 지급개수를 초과하셨습니다.", Toast.LENGTH_SHORT).show();
		}
    	KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder = MyConst.kakaolink.createKakaoTalkLinkMessageBuilder();
		try {
			
			kakaoTalkLinkMessageBuilder.addText("[네모네모 시즌2 출시!!]\n\n절대색감 시즌2가 새로 출시되었습니다!\n새로 추가된 컨텐츠!\n더 세련되진 디자인!\n내 절대색감 수치는 어느정도지!?\n지금 바로 확인해보세요.");

			kakaoTalkLinkMessageBuilder.addImage(imageSrc, 480, 480);
			kakaoTalkLinkMessageBuilder.addAppButton("네모네모 시즌2 하러가기!", new AppActionBuilder().addActionInfo(
																								AppActionInfoBuilder
																	.createAndroidActionInfoBuilder()
																	.setExecuteParam("execparamkey1=1111")
																	.setMarketParam("referrer=kakaotalklink")
																	.build())
																	.addActionInfo(AppActionInfoBuilder
																	.createiOSActionInfoBuilder()
																	.setExecuteParam("execparamkey1=1111").build()).build());


			MyConst.kakaolink.sendMessage(kakaoTalkLinkMessageBuilder.build(), this);
		} catch (KakaoParameterException e) {
			e.printStackTrace();
		}
    }
	
	AdView adView;
	com.google.android.gms.ads.AdView adView2;
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Both ad views are destroyed and their fields cleared when the activity ends.
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
 
        if (adView2 != null) {
            adView2.destroy();
            adView2 = null;
        }
    }
	
}
