/*
 * Holds the byte buffer that audio playback reads from: either one supplied in the play options,
 * or a direct buffer sized from those options. initBuffer must run before GetAudioData can return
 * data; it installs the buffer once and records whether it is the inner one. releaseBuffer drops
 * the buffer and reopens initialization, so GetAudioData returns null until initBuffer runs again.
 */
package com.alipay.mobile.artvc.crossplatform.spi;

import com.alipay.mobile.artvc.log.Log;
import com.alipay.mobile.artvc.params.AudioPlayData;
import com.alipay.mobile.artvc.params.AudioPlayOptions;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class AudioPlayerBuffer {

    private static final String TAG = "AudioPlayerBuffer";
    private ByteBuffer buffer;

    /**
     * Lets the first initBuffer after construction or release install a buffer, and lets
     * releaseBuffer clear it only after an init.
     */
    private AtomicBoolean isBufferInited;
    private AtomicBoolean useInnerBuffer;
    
    public AudioPlayerBuffer() {
        isBufferInited = new AtomicBoolean(false);
        useInnerBuffer = new AtomicBoolean(false);
    }
    
    /**
     * Computes bytes for one data chunk; sampleRate times duration is divided by 1000 before
     * scaling, so 48000 Hz, 10 ms and 2 bytes give 480 samples and 960 bytes, while 44100 Hz and
     * 15 ms truncate 661.5 to 661 samples.
     */
    private int calBufferSize(AudioPlayOptions options) {
        return options.bytesPerSample * ( options.sampleRate * (options.dataDurationMillis) /1000);
    }
    
    private ByteBuffer createInnerBuffer(AudioPlayOptions options) {
        int bufferSize = calBufferSize(options);
        Log.D(TAG,"initBuffer ,bufferSize=" + bufferSize);
        return ByteBuffer.allocateDirect(bufferSize);
    };

    /**
     * Returns a copy of the first data.size bytes of the buffer's backing array, starting at its
     * array offset; only an inner direct buffer qualifies, and any other case, or a size of zero
     * or less, gives null.
     */
    public byte[] GetAudioData(AudioPlayData data) {
        //首先检测是否是内部buffer
        
        if ( useInnerBuffer.get() && buffer != null && buffer.isDirect() && data != null) {
            int size = data.size;
            
            int remaining = buffer.remaining();
            // The capacity and remaining checks below only log; the copy still runs.
            if ( size > 0 ) {
                if ( size > buffer.capacity() ) {
                    Log.D(TAG,"size is too big,capacity=" + buffer.capacity() + ",size=" + size);
                }
                
                if ( remaining < size) {
                    Log.D(TAG,"remaining is too small ,remaining = " + remaining + ",size=" + size);
                }
                
                byte[] byteArray = Arrays.copyOfRange(buffer.array(), buffer.arrayOffset(), buffer.arrayOffset() + size);
                
                return byteArray;
            } else {
                Log.D(TAG,"buffer size is <= 0,remaning:" + remaining);
            }
        } else {
            Log.D(TAG,"buffer is null or not direct");
        }
        return null;
    }
    
    public ByteBuffer getBuffer() {
        return buffer;
    }
    
    public void initBuffer(AudioPlayOptions options) {
        
        String logMessage;
        
        if (isBufferInited.compareAndSet(false, true)) {
            
            // Records before the buffer is assigned whether the options supplied one; GetAudioData
            // only reads when they did not.
            useInnerBuffer.set(options.audioPlayBuffer == null);
            
            buffer = options.audioPlayBuffer == null ? createInnerBuffer(options) : options.audioPlayBuffer;

            logMessage = "initBuffer useInnerBuffer:" + useInnerBuffer.get();
            
        } else {
            
            logMessage = "initBuffer > twice";
            
        }
        
        Log.D(TAG,logMessage);
    }
    
    public void releaseBuffer() {
        if ( isBufferInited.compareAndSet(true, false) ) {
            if ( buffer != null ) {
                buffer = null;
            }
        }
    }
}
