/*
 * Wraps one NativeOcr instance and keeps native engine and image handles as Java longs, both as
 * plain values and as one-element arrays that native calls can write into. The save methods turn a
 * Java path into a NUL-terminated GBK byte array before passing it down. The getters turn GBK
 * buffers filled by native code back into strings. closeOCR and freeImage zero the held handles
 * after the native release, so a later call sees zero rather than a released handle.
 */
package com.ym.cc.vin.engine;

import android.graphics.Rect;
import android.os.Handler;
import android.util.Log;

import mellerel.doc.reader.NativeOcr;

import java.io.UnsupportedEncodingException;

public class OcrEngine {

	/**
	 * Each array has a single slot, allocated in the constructor for engine and image, so native
	 * code can return or clear a handle by reference.
	 */
	protected long[] m_ppEngine = null;
	protected long[] m_ppImage = null;
	protected long[] m_ppField = null;

	protected long m_pEngine = 0;
	protected long m_pImage = 0;
	protected long m_pField = 0;
	protected long m_pCurField = 0;
	protected NativeOcr mOcr = null;

	public OcrEngine(Handler h) {
		m_ppEngine = new long[1];
		m_ppImage = new long[1];
		mOcr = new NativeOcr(h);
	}

	/**
	 * Only drops Java references and zeroes the stored handles; it makes no native release call,
	 * so callers must use closeOCR and freeImage themselves.
	 */
	@Override
	public void finalize() {
		m_ppEngine = null;
		m_ppImage = null;
		m_ppField = null;
		mOcr = null;

		m_pEngine = 0;
		m_pImage = 0;
		m_pField = 0;
	}

	public void closeOCR() {
		// Both the handle array and the native wrapper are required; once finalize has run,
		// neither exists and the call does nothing.
		if ((null != m_ppEngine) && (null != mOcr)) {
			mOcr.closeOCR(m_ppEngine);
			m_ppEngine[0] = 0;
			m_pEngine = 0;
		}
	}

	public void freeImage() {
		if (null != mOcr) {
			mOcr.freeImage(m_pEngine, m_ppImage);
			m_ppImage[0] = 0;
			m_pImage = 0;
		}
	}

	public void saveImgJpg(long pImg, String path) {
		if(mOcr != null){
		StringBuffer sb = new StringBuffer(path);
		// The extra '0' reserves one byte at the end of the GBK encoding, and that byte is
		// overwritten with NUL below; for the path "a.jpg" the buffer holds six bytes, the last
		// being 0.
		sb.append('0');
		String strTmp = null;
		byte[] buff = null;

		try {
			strTmp = sb.toString();
			buff = strTmp.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}			
		buff[buff.length - 1] = (byte) 0; // add the tail
		mOcr.SaveImage(pImg, buff);
		}
	}

	/**
	 * Uses the same encoding as the two-argument form, but saves the image whose handle is held in
	 * m_pImage.
	 */
	public void saveImgJpg(String path) {
		if(mOcr != null){
			StringBuffer sb = new StringBuffer(path);
			sb.append('0');
			String strTmp = null;
			byte[] buff = null;

			try {
				strTmp = sb.toString();
				buff = strTmp.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			buff[buff.length - 1] = (byte) 0; // add the tail
			mOcr.SaveImage(m_pImage, buff);
		}
	}

	public void saveCardImg(String path) {
		if(mOcr != null){
			StringBuffer sb = new StringBuffer(path);
			sb.append('0');
			String strTmp = null;
			byte[] buff = null;
			try {
				strTmp = sb.toString();
				buff = strTmp.getBytes("gbk");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			buff[buff.length - 1] = (byte) 0; // add the tail
			mOcr.CarImage(buff);
		}

	}

	/**
	 * Passes the crop rectangle as four ints in left, top, right, bottom order, with a fixed angle
	 * argument of 1 and an empty byte array.
	 */
	public int RecYuvImg(byte[] data, int w, int h, Rect rect) {
		int ret = 0;
		int[] rec_rect = { rect.left, rect.top, rect.right, rect.bottom };
		byte[] info = new byte[0];
		ret = mOcr.RecYuvImg(data, w, h, rec_rect, 1, info);
		return ret;
	}

	/**
	 * Reads at most 32 bytes; when the buffer holds no NUL, all 32 bytes are decoded.
	 */
	public String GetCardNum() {
		byte[] info = new byte[32];
		mOcr.GetCardNum(info, info.length);
		// The bytes up to the first NUL terminator are decoded as GBK.
		int len = 0;
		while (len < info.length && info[len] != 0) {
			len++;
		}
		try {
			return new String(info, 0, len, "gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return new String(info, 0, len);
		}
	}

	public long GetTrnImageThread() {
		return mOcr.GetTrnImageThread();
	}

	public int GetCardNumRectThread(int[] rect) {
		return mOcr.GetCardNumRectThread(rect);
	}

	public int GetCharInfoThread(int[] info) {
		return mOcr.GetCharInfoThread(info, info.length);
	}

	public int GetResult(byte[] info) {
		return mOcr.GetResult(info, info.length);
	}
	
	public int GetCardBinInfo(byte[] info) {
		// Unlike the other getters, this one passes the held engine handle m_pEngine, and it logs
		// the native return value before returning it.
		int i= mOcr.GetCardBinInfo(m_pEngine,info, info.length);
		Log.d("tag",  "--x-bin-------->>"+i);

		return i;
	}
	
	public long GetHeadInfo(int[] info) {

		return mOcr.GetHeadInfo(info);
	}
	
	public long DupImage(long pImg, int[] rect) {
		// -1 is returned when the native wrapper is gone.
		long ret = -1;
		if (mOcr != null) {
			ret = mOcr.DupImage(pImg, rect);
		}
		return ret;
	}

	public String getLicense() {
		byte[] info = new byte[1024];
		String licpath = null;
		mOcr.LicenseStr(info);

		try {
			// Decodes the whole 1024-byte buffer as GBK; if GBK is unavailable, the exception's
			// text is returned in place of the license string.
			licpath = new String(info, "gbk");
		} catch (UnsupportedEncodingException e) {
			licpath = e.toString();
			e.printStackTrace();
		}
		return licpath;
	}
}
