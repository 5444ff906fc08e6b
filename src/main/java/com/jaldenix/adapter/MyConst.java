package com.jaldenix.adapter;

import com.google.android.gms.ads.InterstitialAd;
import com.kakao.KakaoLink;
import com.kakao.UserProfile;

public class MyConst
{
	public static boolean Logined = false;	// .. 유저가 로긴했는지..
	public static String UserName = "미등록";          // .. 유저 닉네임
	public static int AdCount = 0;
	public static long UserId = 0;                   // .. 현재유저의 id
    
	
	/**
	 * Fixed at three entries each, so callers index 0 to 2.
	 */
	public static int myScore[] = new int[3];
	public static int myRank[] = new int[3];
	
	public static KakaoLink kakaolink;             // ... 카톡 인스턴트 
	public static UserProfile users;
	
	
	

	public static double nowAppversion = 1.0;		// 현재의 앱버젼
	public static double serverAppversion = 1.0;    // 서버가 관리하는 버젼.
	
	// CONDITION
	public static String Progress_MSG = "서버 접속중입니다..";

	/**
	 * Request outcome codes all sit in the 800 range, kept apart from the FLAG_ values below.
	 */
	public static int Success_Code = 800;          // 모두 잘 됬을때 CODE
	public static int Error_Code_Server = 801;
	public static int Error_Code_Request = 802;
	public static int Error_Code_Non = 803;        // .. 하나도 없을때
	public static int Error_Code_User = 804;	   // .. User Problem
	public static int Error_Code_ServerOFF = 806;
	
	// RETURN MSG
	public static String Success_MSG = "성공했습니다";
	public static String Error_User_MSG = "다시시도해주세요";
	public static String Error_Server_MSG = "서버연결실패\n다시시도해주세요";

	/**
	 * FLAG_ values are a separate set from the 8xx codes and not in sequence: ServerOFF is 8 and
	 * parser error is 9.
	 */
	public static int FLAG_SUCCESS = 1;
	public static int FLAG_USER_ERROR = 2;
	public static int FLAG_PARSER_ERROR = 9;
	public static int FLAG_ServerOFF = 8;
	
	// Host of the game and push servers; the system property jaldenix.host points it elsewhere.
	public static String ServerHost = System.getProperty("jaldenix.host", "203.0.113.10");

	// 실제 Parser 받는 URL 주소
	public static String ParserURI = "http://" + ServerHost + ":8888/dataNemo/getTest.jsp";
	
	// InterstitialAd
	public static InterstitialAd mInterstitial;
	
}
