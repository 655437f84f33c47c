/*
 * Plays one of three raw sounds, chosen by the codes 5, 10 and 699, on the ring stream. Every
 * started MediaPlayer is kept in a static set so stop() can end and release it. play() calls
 * stop() first, so one sound plays at a time, and sound 5 restarts itself on completion.
 */
package com.dalranor.kitchen;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;
import java.util.HashSet;

public class Playsound2 {
    private static HashSet<MediaPlayer> mpSet = new HashSet<>();
    static void play(final Context context, final int resId) {
        // An IOException from setDataSource or prepare is swallowed, so the call simply plays
        // nothing.
        try {
            stop();
            MediaPlayer mp=new MediaPlayer();
            if(resId==5) {
                mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.kitchen/raw/intronew"));
            } else if(resId==10) {
                mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.kitchen/raw/dalranor"));
            } else if(resId==699) {
                mp.setDataSource(context, Uri.parse("android.resource://com.dalranor.kitchen/raw/exit2"));
            }
            mp.setAudioStreamType(AudioManager.STREAM_RING);

            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Taking the finished player out of the set keeps stop() from touching it
                    // after it is released.
                    mpSet.remove(mp);
                    mp.stop();
                    mp.release();
                    // The intro sound loops
                    if(resId==5) play(context, 5);
                }
            });

            mp.prepare();
            mpSet.add(mp);
            mp.start();
        } catch(IOException ioe) {}

    }
    static void stop() {
        if (mpSet != null) {
            for (MediaPlayer emp : mpSet) {
                if (emp != null) {
                    emp.stop();
                    emp.release();
                }
            }
        }
        // The set is cleared after the loop rather than inside it, since removing entries during
        // the for-each would break the iteration.
        mpSet.clear();
    }
}
