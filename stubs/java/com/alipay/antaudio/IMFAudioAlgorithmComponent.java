/*
 * Stand-in for the host's audio algorithm component (not the real library): a native 3A engine
 * that the host may register; none is rebuilt here.
 */
package com.alipay.antaudio;

import com.alipay.antaudio.base.AudioAlgorithmParam;

public interface IMFAudioAlgorithmComponent {
    void initAlgorithm(AudioAlgorithmParam param);

    long getNativeInstance();
}
