/*
 * Defines the lifecycle for custom audio input: create with options and a channel ID, push frames,
 * then start and stop. ActiveSendCustomAudioCapture implements it, allowing sends only after
 * creation.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.artvc.params.CustomAudioOptions;
import com.alipay.mobile.artvc.params.CustomAudioSendParams;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
public  interface ICustomAudioCapture {

    public boolean createCustomAudioCapture(CustomAudioOptions options, int channelID);

    public void sendCustomAudioData(CustomAudioSendParams params);

    public void startCustomAudioCapture();

    public void stopCustomAudioCapture();


}
