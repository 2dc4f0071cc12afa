/*
 * Binds Java to the ocrengine native library: the static block loads it once per class, and each
 * native method passes handles as longs and text as byte arrays. The handler, progress and cancel
 * state are static, so every instance shares them. The last Handler passed to the constructor is
 * the one GetState posts to. Progress and GetState are static helpers that update that shared
 * state or post to the shared handler.
 */
package mellerel.doc.reader;

import android.os.Handler;
import android.util.Log;

public class NativeOcr {

	private final static String LIB = "ocrengine";
	private static Handler mHandler = null;
	private static int mProgress = 0;
	private static boolean mCancel = false;

	static {
		try {
			System.loadLibrary(LIB);
		} catch (Exception e) {
		}
	}

	public NativeOcr() {
	}

	/**
	 * Overwrites the static handler for all instances, including ones created earlier.
	 */
	public NativeOcr(Handler h) {
		mHandler = h;
	}

	/**
	 * Only state 1 posts message 201 to the shared handler, which must have been set by then;
	 * every state returns 1234.
	 */
	private static int GetState(int state) {
		Log.d("tag", "-----state--1-------->" + state);
		switch (state) {
		case 1:
			mHandler.sendEmptyMessage(201);
			break;
		}
		return 1234;
	}

	@Override
	public void finalize() {
	}

	public static int getProgress() {

		return mProgress;
	}

	/**
	 * A nonzero flag adds value to the running total, and zero replaces it; Progress(10, 0)
	 * followed by Progress(5, 1) leaves 15, which getProgress then reports.
	 */
	public static int Progress(int value, int flag) {

		if (flag != 0) {
			mProgress += value;
		} else {
			mProgress = value;

		}
		return mProgress;
	}

	public native int GetImage(byte[] data);

	/**
	 * pEngine is a one-element array whose slot receives the new engine handle; OcrEngine
	 * allocates it this way.
	 */
	public native int startOCR(long[] pEngine/* [out] */, byte[] imagePath/* [in] */, byte[] id,
			int reg_flag/* [in] */, int imgType/* [in] */, byte[] pLicense);

	public native int startBCR(long[] pEngine/* [out] */, byte[] imagePath/* [in] */, byte[] id/* [in] */, int flag,
			byte[] license/* [in] */);

	public native int startBCRBeiJing(long[] pEngine/* [out] */, byte[] imagePath/* [in] */, byte[] id/* [in] */,
			int flag, byte[] license/* [in] */);

	public native void setProgressFunc(long pEng, boolean add);

	// 校验
	public native int imageChecking(long m_pImage, long m_pEngine, int flag);

	// 身份证头像提取
	public native long getheadImgRect(long pImage, int[] rect);

	// 身份证头像提取接口
	public native int getheadImg(long m_pEngine, long m_pImg, byte[] imageName/* out */);

	public native int doLineOCR(long m_pEngine, long m_pImage, long[] m_ppField/* [out] */, byte[] pSField,
			int pSField_x);

	public native int doImageBCR(long m_pEngine, long m_pImage, long[] m_ppField);

	public native long loadImageMem(long m_pEngine, long pimage, int w, int h, int e);

	/**
	 * Takes the image handle by array, matching OcrEngine.freeImage, which zeroes slot 0
	 * afterwards.
	 */
	public native int freeImage(long m_pEngine, long[] m_ppImage);

	public native void freeBField(long m_pField, long m_pCurField, int count);

	public native int getFieldText(long m_pField, byte[] name/* [in] */, int sType/* [in] */);

	public native int getFieldRect(long m_pField, int[] rect/* [out] */);

	public native int getFieldId(long m_pField);

	public native long getNextField(long m_pField);

	public native int getLastErr(long m_pEngine, byte[] err, int cnt);

	public native int codeConvert(long m_pEngine, byte[] name, int sType);

	/**
	 * OcrEngine passes a NUL-terminated GBK path here and to CarImage.
	 */
	public native long SaveImage(long m_pImage, byte[] pFileName);

	public native long CarImage(byte[] pFileName);

	public native int setoption(long m_pEngine, byte[] name, byte[] value);

	/**
	 * OcrEngine passes a 32-byte buffer and reads the result up to the first NUL.
	 */
	public native long GetCardNum(byte[] info, int num);
	public native int GetCardBinInfo(long m_pEngine,byte[] info, int num);

	public native int checkingCopyID(long m_pImg);

	public native long GetTrnImageThread();

	// 获取车牌区域
	public native int GetCardNumRectThread(int[] rect);

	// 获取字符区域
	public native int GetCharInfoThread(int[] info, int state);

	// 识别结果
	public native int GetResult(byte[] info, int state);

	// 获取头像
	public native long GetHeadInfo(int[] info);

	// 获取头像大图
	public native long DupImage(long pimage, int[] rect);

	/** 识别yuv图像 */

	public native int RecYuvImg(byte[] pImg, int width, int heigh, int[] rect, int angle, byte[] plica);

	/**
	 * Takes the engine handle by array; OcrEngine.closeOCR zeroes slot 0 after the call.
	 */
	public native int closeOCR(long[] pEng);

	public native int closeBCR(long[] pEng);

	// 对生成的图像进行换向操作
	public native int setImgType(long m_pEngine, int m_type);

	public native int LicenseStr(byte[] info);

	public native int GetCardType(long Engine, long Image);

	public native int removeUnderLine(long m_pEngine, int nFlag);

	public native int enableMultiLine(long m_pEngine, int flag);

	public native int enableRotate(long m_pEngine, int flag);
}
