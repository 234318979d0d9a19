/*
 * Each onNeedCustomAudioData call passes a ByteBuffer and expects a CustomAudioResult with volume,
 * lenth and an end flag. A fresh result already holds 100, 960 and false, so a listener sets only
 * what differs.
 */
package com.alipay.android.phone.multimedia.rtccoreapi.engine;

import com.alipay.android.phone.multimedia.rtcapi.interf.bean.CustomAudioResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

/**
 * Supplies custom audio data for a publish. The engine tells when recording starts and stops and
 * asks for each buffer of data.
 */
@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public abstract class RtcCustomAudioListener {
    public abstract void onCustomAudioRecordStarted(ByteBuffer buffer);

    public abstract void onCustomAudioRecordStopped();

    public abstract CustomAudioResult onNeedCustomAudioData(ByteBuffer buffer);
}
