/*
 * Wraps a SoundPool of up to 16 streams with a map from caller-chosen indexes to loaded sound IDs.
 * initSounds must run first, then addSound registers each resource, then playSound or
 * playLoopedSound starts a stream whose ID stopSound takes.
 */
package com.jaldenix.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{
	private SoundPool mSoundPool;
	private HashMap<Integer,Integer> mSoundPoolMap;
	private AudioManager mAudioManager;
	private Context mContext;

	public void initSounds(Context theContext)
	{
		mContext = theContext;
		mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
		mSoundPoolMap = new HashMap<Integer,Integer>();
	    mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}

	public void addSound(int Index,int SoundID)
	{
		// Loading is asynchronous, so playing right after this call may produce no sound.
		mSoundPoolMap.put(Index, mSoundPool.load(mContext, SoundID, 1));
	}

	public int playSound(int index)
	{
		// The play methods take the current music stream volume for both left and right channels,
		// and an index must already be registered through addSound.
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		return mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
	}
	public int playLoopedSound(int index)
	{
		int streamVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// 무한 반복 0> 1  , -1>  무한
		return mSoundPool.play(mSoundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
	}
	public void stopSound(int streamId)
	{
		mSoundPool.stop(streamId);
		System.out.println(mSoundPool.hashCode()+" <<HashCode");

	}
    public void release(){

        // Clearing the field makes a second release call do nothing.
        if(mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        } 
    }

}
