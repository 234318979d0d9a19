/*
 * Holds camera state in PropertiesMark: whether the back camera is in use and whether front
 * mirroring is enabled. Each is a nullable Boolean, where null means not yet marked. Every getter,
 * setter and reset locks the same instance, so a mark made on one thread is seen by reads on
 * another.
 */
package com.alipay.mobile.artvc.crossplatform.api;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
public class CameraAassistant{
	/**
	 * Thread-safe holder for the camera facing and front mirror settings
	 */
	@MpaasClassInfo(BundleName="mobile-artvcs-arm", ExportJarName="api", Level="base-component", Product="MRTC") 
	public static class PropertiesMark{


		//true表示是后摄像头
		private Boolean isBackCamera;
		private Boolean enableFrontMirror;

		/**
		 * Both fields start as null, and reset() returns them to null, so callers must handle the
		 * unmarked case.
		 */
		public PropertiesMark(){
			isBackCamera =null;
			enableFrontMirror =null;
		}


		public Boolean enableFrontMirror() {
			synchronized (this){
				return enableFrontMirror;
			}
		}


		public Boolean isBackCamera() {
			synchronized (this){
				return isBackCamera;
			}
		}

		public void markBackCamera(Boolean isBack) {
			synchronized (this){
				isBackCamera = isBack;
			}
		}

		public void markEnableFrontMirror(Boolean isEnableFrontMirror){
			synchronized (this){
				enableFrontMirror = isEnableFrontMirror;
			}

		}



		public void reset(){
			synchronized (this){
				isBackCamera =null;
				enableFrontMirror =null;
			}

		}

	}


}
