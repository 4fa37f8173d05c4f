package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaRecorder;
import android.os.Handler;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds recording and playback state. The underscore methods check their input, then either act
 * directly or post tasks to the handler.
 */
final class AudioController {
    Context context;
    Handler handler;
    List<CallbackListener> listeners;
    private String outputPath;
    StateNotifier stateNotifier;
    MediaRecorder recorder;
    private AmplitudeMonitor recordingThread;
    String[] urls;
    BufferReachedNotifier bufferNotifier;
    int currentIndex;
    int width;
    int height;
    int marginLeft;
    int marginTop;
    int duration;
    boolean hasVideo;
    boolean streaming;
    VideoView2 videoView;
    int showType;
    ShowTypeListener showListener;
    String callbackId;
    OnPreparedListener preparedListener;
    OnCompletionListener completionListener;
    OnErrorListener errorListener;
    
    
    AudioController(Context context, Handler handler){
    	this.listeners = new LinkedList<CallbackListener>();
        // -1 means no item has been selected yet.
        this.currentIndex = -1;
        this.hasVideo = false;
        this.streaming = true;
        this.bufferNotifier = new BufferReachedNotifier(this);
        this.stateNotifier = null;
        this.showType = 0;
        this.preparedListener = new PreparedHandler(this);
        this.completionListener = new CompletionHandler(this);
        this.errorListener = new ErrorHandler(this);
        this.context = context;
        this.handler = handler;
        // Recording always goes to this one file under the app files directory, so each new
        // recording replaces the previous one.
        this.outputPath = context.getFilesDir() + StringLookup.get(4656);
    }
    
    @JavascriptInterface
    public final void _a(String tag) {
        // Does nothing unless checkPermission returns 1.
        if(checkPermission()==0) return;
        // Stops any running recorder and monitor first, so at most one recorder exists at a time.
        _b();
        try {
            deleteRecording();
            this.recorder = new MediaRecorder();
            // These calls follow the order MediaRecorder requires: source, output format, encoder,
            // output file, prepare, start. Any other order throws IllegalStateException.
            this.recorder.reset();
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            this.recorder.setOutputFile(this.outputPath);
            this.recorder.prepare();
            this.recorder.start();
            this.recordingThread = new AmplitudeMonitor(this, tag);
            this.recordingThread.start();
        } catch(Throwable e) {
        	// Any failure during setup is undone through _b, which releases the recorder and
        	// deletes the partial file.
        	_b();
        }
    }
        
    @JavascriptInterface
    public final void _b() {
        if(this.recordingThread != null) {
        	// The monitor thread is stopped through its active flag, not by interrupting it.
        	this.recordingThread.active = false;
        	this.recordingThread = null;
        }
        if(this.recorder != null) { 
            try {
                // stop throws when the recorder never started or has just started
                this.recorder.stop();
            } catch(RuntimeException e) {
            }
            this.recorder.release();
            this.recorder = null;
        }
        this.deleteRecording();
    }
    
    @JavascriptInterface
    public final void _p(int marginLeft, int marginTop, int width, int height, String[] urls,int bufferPercent, String callbackId) {
    	// A null or empty URL list, or a missing handler, drops the request silently.
    	if((urls == null) || (urls.length == 0)) {
    			return;
    		}
        
    	if(this.handler == null) {
    		return;
    	}
    	// Player setup runs on the handler's thread, not on the caller's.
    	this.handler.post(new PlayerInitTask(this, marginLeft,marginTop,width,height,urls,bufferPercent, callbackId));
    }

    @JavascriptInterface
    public final void _q(int index) {
        // Indexes above the last one or pointing to a null entry are ignored, as are calls made
        // before a playback controller exists.
        if((this.urls == null) || (index>this.urls.length-1) || (this.urls[index] == null)) {
            return;
        }
        
        if(this.stateNotifier == null) {
            return;
        }
        
        StateNotifier notifier = this.stateNotifier;
        if (notifier.controller.videoView != null && notifier.controller.handler != null) {
            notifier.controller.handler.post(new SeekTask(notifier, index));
        }
    }
    
    @JavascriptInterface
    public final void _r(int index) {
        if((this.urls == null) || (index>this.urls.length-1) || (this.urls[index] == null)) {
            return;
        }
        
        if(this.stateNotifier == null) {
            return;
        }
        
        StateNotifier notifier = this.stateNotifier;
        // Next is posted only for the item currently playing; any other index is ignored.
        if (notifier.controller.videoView != null && index == notifier.controller.currentIndex
                && notifier.controller.videoView.isInPlaybackState() && notifier.controller.handler != null) {
            notifier.controller.handler.post(new StartTask(notifier));
        }
    }
    
    @JavascriptInterface
    public final void _s(int index) {
        if((this.urls == null) || (index>this.urls.length-1) || (this.urls[index] == null)) {
            return;
        }
        
        if(this.stateNotifier == null) {
            return;
        }
        
        StateNotifier notifier = this.stateNotifier;
        if (notifier.controller.videoView != null && index == notifier.controller.currentIndex
                && notifier.controller.videoView.isInPlaybackState() && notifier.controller.handler != null) {
            notifier.controller.handler.post(new StopTask(notifier));
        }
    }
    
    @JavascriptInterface
    public final void _t(int index) {
        if((this.urls == null) || (index>this.urls.length-1) || (this.urls[index] == null)) {
            return;
        }
        
        if(this.stateNotifier == null) {
            return;
        }
        
        StateNotifier notifier = this.stateNotifier;
        // Unlike next and previous, pause only requires the current index, not active playback.
        if (notifier.controller.videoView != null && index == notifier.controller.currentIndex
                && notifier.controller.handler != null) {
            notifier.controller.handler.post(new PauseTask(notifier));
        }
    }
    
    @JavascriptInterface
    public final void _u(int index, boolean fullscreen) {
        if((this.urls == null) || (index>this.urls.length-1) || (this.urls[index] == null)) {
            return;
        }
        
        if(this.stateNotifier == null) {
            return;
        }
        
        StateNotifier notifier = this.stateNotifier;
        if (notifier.controller.videoView != null && notifier.controller.handler != null) {
            notifier.controller.handler.post(new FullscreenTask(notifier, fullscreen));
        }
    }
    
    private void deleteRecording() {
        File file = new File(this.outputPath);
        if(file.exists()) {
       		file.delete();
        }
    }
    
    final void addCallback(CallbackListener callback){
    	// Null callbacks are skipped, so dispatchCallback never meets one.
    	if(callback==null) return;
        this.listeners.add(callback);
    }
    
    final int checkPermission() {
        int ret = 0;
        try {
            // enforceCallingOrSelfPermission throws SecurityException when the permission is
            // missing; the catch logs it and 0 is returned.
            this.context.enforceCallingOrSelfPermission(StringLookup.get(931),StringLookup.get(963));
           ret = 1;
        } catch(Throwable e) {
        	AdLog.warn(e.toString());
        }
        return ret;
    }
    
    // 当前音量百分比
    final int getVolumePercent() {
        AudioManager am = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
    
    /**
     * Passes the string to every registered callback in the order they were added; a callback that
     * throws stops the rest.
     */
    static final void dispatchCallback(AudioController audioController, String message) {
        for (CallbackListener callback : audioController.listeners) {
            callback.onCallback(message);
        }
    }
}
