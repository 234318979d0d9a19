/*
 * Stand-in for the host's audio algorithm component (not the real library): its settings.
 */
package com.alipay.antaudio.base;

public class AudioAlgorithmParam {
    public int audioSampleRate;
    public int audioChannelCount;
    public int audioChannelLayout;
    public int audioFormat;
    public int enableAns;
    public int enableAec;
}
