/*
 * Declares the four calls a noise processor takes: init with an event-reporting listener and
 * handler wrapper, processData on a ByteBuffer, reset and destroy. EmptyNoiseProcessor implements
 * each with no effect unless a redirect is set.
 */
package com.alipay.mobile.artvc.mindalgo;

import com.alipay.mobile.artvc.client.ReportEventToServerListener;
import com.alipay.mobile.artvc.crossplatform.handler.IHandlerWrapper;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC")
public abstract interface INoiseProcessor
{
  public abstract void destroy();
  
  public abstract void init(ReportEventToServerListener listener, IHandlerWrapper wrapper);
  
  public abstract void processData(ByteBuffer buffer);
  
  public abstract void reset();
}
