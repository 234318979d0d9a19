/*
 * Declares the operations an audio device implementation exposes: releasing resources, muting the
 * speaker and microphone separately, toggling speaker debugging, setting microphone volume and
 * handing out a native pointer.
 */
package org.elsavia.audio;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 实时语音模块接口定义
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public interface AudioDeviceModule {

    /**
     * 释放音频资源
     */
    public void release();

    public void setSpeakerMute(boolean mute);

    public void setMicrophoneMute(boolean mute);

    public void setEnableSpeakerDebug(boolean enabled);

    public void setMicrophoneVolume(int volume);

    public long getNativeAudioDeviceModulePointer();
}
