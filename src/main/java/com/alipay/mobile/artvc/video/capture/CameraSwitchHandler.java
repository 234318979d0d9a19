/*
 * Marker interface that re-exports CameraVideoCapturer.CameraSwitchHandler in this package without
 * adding methods.
 */
package com.alipay.mobile.artvc.video.capture;

import com.alipay.mobile.framework.MpaasClassInfo;

import org.elsavia.CameraVideoCapturer;

@MpaasClassInfo(BundleName="mobile-artvcs-arm",ExportJarName="api",Level="base-component",Product="MRTC")
public abstract interface CameraSwitchHandler
  extends CameraVideoCapturer.CameraSwitchHandler
{}
