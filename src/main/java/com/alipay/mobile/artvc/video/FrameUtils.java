/*
 * Converts decoded video frames to Android bitmaps by packing an I420 buffer row by row into a
 * contiguous array, reinterleaving it into NV21, then converting to ARGB_8888 with RenderScript's
 * YUV-to-RGB intrinsic. An instance caches the two intermediate arrays between calls, and onFrame
 * lets a TimesCounter decide when to drop them.
 */
package com.alipay.mobile.artvc.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicYuvToRGB;
import android.renderscript.Type;

import com.alipay.mobile.artvc.utils.TimesCounter;
import com.alipay.mobile.artvc.utils.ToolSet;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.nio.ByteBuffer;

import org.elsavia.VideoFrame;

@MpaasClassInfo(BundleName = "mobile-artvcs-arm", ExportJarName = "api", Level = "base-component", Product = "MRTC")
public class FrameUtils {
	/**
	 * buffer1 caches the NV21 array and buffer2 the packed I420 array; both are reused while
	 * width*height*3/2 stays the same.
	 */
	private byte[]				buffer1	= null;
	private byte[]				buffer2	= null;
	private TimesCounter		timesCounter;

	public FrameUtils () {
		timesCounter = new TimesCounter(75, 0);
	}

	/**
	 * Copies Y unchanged, then writes V,U pairs: for a 4x2 frame frameSize is 8, U sits at 8..9, V
	 * at 10..11, and nv21 bytes 8..11 become V0, U0, V1, U1.
	 */
	public static void I420ToNV21(byte[] i420, byte[] nv21, int width, int height) {
		int frameSize = width * height;
		int quarter = frameSize / 4;
		int i420_v = frameSize * 5 / 4;
		System.arraycopy(i420, 0, nv21, 0, frameSize);
		// interleave the V and U planes into NV21 order
		for (int i = 0; i < quarter; ++i) {
			nv21[frameSize + i * 2] = i420[i420_v + i];
			nv21[frameSize + i * 2 + 1] = i420[frameSize + i];
		}
	}

	/**
	 * Returns null without a context; the input allocation is a flat byte array of data.length,
	 * which the intrinsic reads as NV21 to fill a width by height RGBA allocation.
	 */
	public static Bitmap NV21ToBitmap(Context context, byte[] data, int width, int height) {
		if (context == null)
			return null;

		RenderScript rs = RenderScript.create(context);
		ScriptIntrinsicYuvToRGB yuvToRgbIntrinsic = ScriptIntrinsicYuvToRGB.create(rs, Element.U8_4(rs));
		Type.Builder yuvType = new Type.Builder(rs, Element.U8(rs)).setX(data.length);
		Allocation in = Allocation.createTyped(rs, yuvType.create(), Allocation.USAGE_SCRIPT);

		Type.Builder rgbaType = new Type.Builder(rs, Element.RGBA_8888(rs)).setX(width).setY(height);
		Allocation out = Allocation.createTyped(rs, rgbaType.create(), Allocation.USAGE_SCRIPT);

		in.copyFrom(data);
		yuvToRgbIntrinsic.setInput(in);
		yuvToRgbIntrinsic.forEach(out);

		Bitmap bmpout = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		out.copyTo(bmpout);
		in.destroy();
		out.destroy();
		yuvToRgbIntrinsic.destroy();
		rs.destroy();
		return bmpout;
	}

	/**
	 * dump I420 to yuv420p
	 */
	public static void getYuvI420Data(VideoFrame.I420Buffer buffer, byte[] data) {
		ByteBuffer plain1 = buffer.getDataY();
		ByteBuffer plain2 = buffer.getDataU();
		ByteBuffer plain3 = buffer.getDataV();
		int width = buffer.getWidth();
		int height = buffer.getHeight();

		// For 640x480 this gives 307200 Y bytes plus 76800 each for U and V, 460800 in all, and
		// data must be exactly that long.
		int frameSize = width * height;
		int frameSize_4 = frameSize / 4;
		int all_len = width * height * 3 / 2;
		//sanity check
		ToolSet.assertTrue(data != null && data.length == all_len, "getYuvI420Data");

		//Y
		for (int h = 0; h < height; h++) {
			// Each row starts at h times the plane stride, so source padding past width is skipped
			// in the packed output.
			plain1.position(h * buffer.getStrideY());
			plain1.get(data, h * width, width);
		}
		//U
		for (int h = 0; h < height / 2; h++) {
			plain2.position(h * buffer.getStrideU());
			plain2.get(data, frameSize + h * width / 2, width / 2);
		}
		//V
		for (int h = 0; h < height / 2; h++) {
			plain3.position(h * buffer.getStrideV());
			plain3.get(data, frameSize + frameSize_4 + h * width / 2, width / 2);
		}

		plain1.flip();
		plain2.flip();
		plain3.flip();
	}

	/**
	 * convert an I420 buffer to a bitmap
	 */
	public Bitmap i420BufferToBitmap(Context context, VideoFrame.I420Buffer i420Buffer) {
		timesCounter.reset();
		int width = i420Buffer.getWidth();
		int height = i420Buffer.getHeight();

		int len = width * height * 3 / 2;
		byte[] bytes1 = buffer1;
		byte[] bytes2 = buffer2;
		if (bytes1 == null || bytes1.length != len) {
			bytes1 = new byte[len];
			buffer1 = bytes1;
		}
		if (bytes2 == null || bytes2.length != len) {
			bytes2 = new byte[len];
			buffer2 = bytes2;
		}

		getYuvI420Data(i420Buffer, bytes2);
		I420ToNV21(bytes2, bytes1, width, height);
		return NV21ToBitmap(context, bytes1, width, height);
	}

	public void onFrame() {
		// A true check drops both arrays so the next conversion reallocates them;
		// i420BufferToBitmap resets the counter on every call.
		if(timesCounter.updateAndCheck()) {
			buffer1 = null;
			buffer2 = null;
		}
	}
}
