/*
 * Checks the app's bundled client license file and builds encrypted activation data from it.
 * checkLicenseFile decrypts the license asset using key material from the native getValue, and its
 * package name and expiration are stored through LicenseDatabaseHelper together with the app
 * version and an MD5 of the asset. checkLicense later checks only that stored record.
 * getActivateInfo decides between rereading the asset and reusing the record, then returns a
 * 128-byte encrypted block. registActivateResult stores the 16-byte reply per client ID as a
 * status and a last authentication time, and later activation blocks send these back.
 */
package com.zenlabex.nc7kne;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

class License {

	/**
	 * Set by loadLibrary once System.loadLibrary returns, so later entry points skip loading.
	 */
	private static boolean sLibLoaded = false;
	private static final String TAG = "License";

	/**
	 * The target OS type value - Android.
	 */
	private static final int OS_TYPE_ANDROID = 0;

	/**
	 * The same asset is decrypted by firstTimeActivate and hashed by getMd5hash, so a changed
	 * asset is noticed when the app version changes.
	 */
	private static final String LICENSE_FILE_NAME = "NC7000NE_ClientLicense.dat";

	/**
	 * Pure static helpers that report failures as return codes instead of exceptions;
	 * firstTimeActivate and secondTimeActivate turn these codes into exceptions.
	 */
	private static class CLicense {

		static final int CLFR_FAIL_TO_ALLOCATE_DECRYPT_BUFFER = -21;
		static final int CLFR_FAIL_TO_DECRYPT = -22;
		static final int CLFR_FAIL_TO_PARSE = -23;
		static final int CLFR_FAIL_TO_PARSE_EXPIRATION_DATE_FORMAT = -24;
		static final int CLFR_FAIL_TO_PARSE_UNKNOWN_FIELD = -25;
		static final int CLFR_INVALID_PARAMETER_BUFFER = -11;
		static final int CLFR_INVALID_PARAMETER_LENGTH = -12;
		static final int CLFR_INVALID_PARAMETER_APP_INFO = -13;
		static final int CLFR_LICENSE_EXPIRED = -2;
		static final int CLFR_NO_LICENSE_APP = -1;
		static final int CLFR_UNKNOWN_ERROR = -999;
		static final int GAIBR_PARAMETER_BUFFER_LENGTH_ERROR = -2;
		static final int GAIBR_PARAMETER_OUT_BUFFER_ERROR = -1;

		/**
		 * @param aWebContentsInfo
		 *            入れ物
		 * @param aMax
		 *            最大サイズ
		 * @param aIndex
		 *            取得する要素のインデックス
		 * @return 0以上:取得した値のサイズ 負の値:エラーコード
		 */
		private static native int getValue(int aIndex, byte[] aWebContentsInfo,
				int aMax);

		/**
		 * @param aData
		 * @param aLength
		 * @return 0<= : expiration date. -1: package name not match. -2: Expired.
		 */
		static long checkLicenseFile(byte[] aData, int aLength,
				String expectedTxnId) {
			// Checks the parameters first, so a null buffer, fewer than 48 bytes, or an expected
			// name over 64 characters never reaches getValue. It then decrypts with the key,
			// transformation and key algorithm taken from getValue indexes 1, 2 and 3. It returns
			// the expiration in seconds, with 0 meaning unlimited, or a negative code.
			long ret;
			if (aData == null) {
				ret = CLFR_INVALID_PARAMETER_BUFFER;
			} else if (aLength < 48 || aData.length < aLength) {
				ret = CLFR_INVALID_PARAMETER_LENGTH;
			} else if (expectedTxnId == null || 64 < expectedTxnId.length()) {
				ret = CLFR_INVALID_PARAMETER_APP_INFO;
			} else {
				// Preset so that a failed getValue call anywhere below leaves the result as a
				// decrypt failure.
				ret = CLFR_FAIL_TO_DECRYPT;
				/** バッファ */
				byte[] buffer = new byte[256];
				int size;
				byte[] key = null;
				size = getValue(1, buffer, buffer.length);
				// GAIBR_PARAMETER_OUT_BUFFER_ERROR is -1, so any size of 0 or more passes and both
				// error codes, -1 and -2, fail.
				if (GAIBR_PARAMETER_OUT_BUFFER_ERROR < size) {
					// Only the first size bytes are copied out, because the same buffer is
					// overwritten by the next getValue calls.
					key = new byte[size];
					/** 共通鍵 */
					for (int i = 0; i < size; ++i) {
						key[i] = buffer[i];
					}
					size = getValue(2, buffer, buffer.length);
					if (GAIBR_PARAMETER_OUT_BUFFER_ERROR < size) {
						// Decoded with the platform default charset.
						String ciName = new String(buffer, 0, size);
						/** 暗号のアルゴリズム名 */
						size = getValue(3, buffer, buffer.length);
						if (GAIBR_PARAMETER_OUT_BUFFER_ERROR < size) {
							String algorithmName = new String(buffer, 0,
									size);
							/** 共通鍵ｱﾙｺﾞﾘｽﾞﾑ名 */
							byte[] encrypted = new byte[aLength];
							// Only the first aLength bytes are decrypted; any extra bytes in aData
							// are ignored.
							for (int j = 0; j < encrypted.length; ++j) {
								encrypted[j] = aData[j];
							}
							ByteArrayInputStream bais = null;
							try {
								Cipher chiper = Cipher.getInstance(ciName);
								chiper.init(Cipher.DECRYPT_MODE,
										new SecretKeySpec(key, algorithmName));
								// A wrong key or a damaged file usually shows up here as
								// BadPaddingException or IllegalBlockSizeException, and both map
								// to CLFR_FAIL_TO_DECRYPT.
								byte[] decrypted = chiper.doFinal(encrypted);
								Properties response = new Properties();
								bais = new ByteArrayInputStream(decrypted);
								response.load(bais);
								bais.close();
								String pName = response
										.getProperty("PACKAGE_NAME");
								String eDate = response
										.getProperty("LICENSE_CLIENT_EXPIRATION");
								// The file is accepted only when both properties are present;
								// other properties are ignored.
								if (pName != null && eDate != null) {
									if (pName.equals(expectedTxnId)) {
										try {
											// The property is in seconds and is compared against
											// milliseconds, so for example "2000" counts as
											// expired once currentTimeMillis passes 2000000. A
											// value of 0 skips the check.
											ret = Long.parseLong(eDate);
											if (ret != 0) {
												if ((System.currentTimeMillis()) > (ret * 1000)) {
													ret = CLFR_LICENSE_EXPIRED;
												}
											}
										} catch (NumberFormatException e) {
											ret = CLFR_FAIL_TO_PARSE_EXPIRATION_DATE_FORMAT;
										}
									} else {
										// A valid file that names another package gives
										// CLFR_NO_LICENSE_APP.
										ret = CLFR_NO_LICENSE_APP;
									}
								} else {
									/** 必ず存在するはず */
									ret = CLFR_FAIL_TO_PARSE;
								}
							} catch (NoSuchAlgorithmException e) {
								ret = CLFR_FAIL_TO_DECRYPT;
							} catch (NoSuchPaddingException e) {
								ret = CLFR_FAIL_TO_DECRYPT;
							} catch (InvalidKeyException e) {
								ret = CLFR_FAIL_TO_DECRYPT;
							} catch (IllegalBlockSizeException e) {
								ret = CLFR_FAIL_TO_DECRYPT;
							} catch (BadPaddingException e) {
								ret = CLFR_FAIL_TO_DECRYPT;
							} catch (IOException e) {
								// An IOException from Properties.load means the decrypted text
								// could not be read as properties.
								ret = CLFR_FAIL_TO_PARSE;
							} finally {
								// This runs even after the earlier close; closing a
								// ByteArrayInputStream again has no effect.
								if (bais != null) {
									try {
										bais.close();
									} catch (IOException ignore) {
									}
								}
							}
						}
					}
				}
			}
			return ret;
		}

		/**
		 * Get activate info.<BR/>
		 * 
		 * @param aBuf
		 * @param aSize
		 * @param aActivate
		 * @param aOsType
		 * @param aDeviceId
		 * @param aClientId
		 * @param aAuthTime
		 * @return aBufが不正な場合、0未満の数値を返す。エラー時は配列の先頭4バイトにエラーコードが入り、4を返す。 正常時 = 作成した配列のバイト数 (128)
		 */
		static int getActiveInfoBytes(byte[] aBuf, int aSize,
				boolean aActivate, int aOsType, String aDeviceId,
				String aClientId, long aAuthTime) {
			// A return of -1 or -2 means the buffer itself was bad. A return of 4 means the first
			// four bytes hold an error header. Byte 0 is 1 for a parameter error, with byte 1 set
			// to 1 for the OS type, 2 for the device ID or 3 for the client ID. Byte 0 is 2 for a
			// crypto failure, with byte 3 holding a size or length.
			int result;
			/****************** 事前チェック *****************/
			if (null == aBuf) {
				result = -1;

			} else if (aSize < 128 || aBuf.length != aSize) {
				result = -2;

			} else if (!(0 <= aOsType && aOsType <= 5)) {
				aBuf[0] = 1;
				aBuf[1] = 1;
				aBuf[2] = 0;
				aBuf[3] = 0;
				result = 4;

			} else if (null == aDeviceId || aDeviceId.getBytes().length < 16) {
				aBuf[0] = 1;
				aBuf[1] = 2;
				aBuf[2] = 0;
				aBuf[3] = 0;
				result = 4;

			} else if (null == aClientId || aClientId.getBytes().length <= 0
					|| 64 < aClientId.getBytes().length) {
				aBuf[0] = 1;
				aBuf[1] = 3;
				aBuf[2] = 0;
				aBuf[3] = 0;
				result = 4;
			} else {

				/****************** ここから暗号化開始 *****************/
				/******** 暗号化前のByte配列を作成 ***********/
				/** 暗号化するByte配列 */
				byte[] nonEncrypted = new byte[112];
				/** OSタイプ[0～3] */
				nonEncrypted[0] = (byte) (aActivate ? 128 + aOsType : aOsType);
				// Bytes 1 to 3 stay zero. Byte 0, set just above, holds the OS type plus 128 when
				// aActivate is true; for example, activating with type 0 stores (byte)128, which
				// is -128.
				nonEncrypted[1] = (byte) 0;
				nonEncrypted[2] = (byte) 0;
				nonEncrypted[3] = (byte) 0;
				/** デバイス(トランザクション)ID[4～19] */
				byte[] deviceId = aDeviceId.getBytes();
				// Bytes 4 to 19 hold the first 16 bytes of the device ID. The rest of the 112-byte
				// plaintext is the auth time at 20 to 27, the client ID at 28 to 91 and zeros at
				// 92 to 111.
				for (int j = 0; j < 16; ++j) {
					if (j < deviceId.length) {
						nonEncrypted[j + 4] = deviceId[j];
					} else {
						nonEncrypted[j + 4] = (byte) 0;
					}
				}

				/** 認証日時[20～27] */
				byte[] authTimeValue = ByteBuffer.allocate(8).putLong(aAuthTime)
						.array();
				// ByteBuffer is big-endian by default, so the most significant byte lands at index
				// 20. registActivateResult decodes the reply's time in the same order.
				System.arraycopy(authTimeValue, 0, nonEncrypted, 20, 8);

				/** クライアントID[28～91] */
				byte[] clientId = aClientId.getBytes();
				// The client ID, 1 to 64 bytes, is zero-padded to 64 bytes.
				for (int j = 0; j < 64; ++j) {
					if (j < clientId.length) {
						nonEncrypted[j + 28] = clientId[j];
					} else {
						nonEncrypted[j + 28] = (byte) 0;
					}
				}

				/** パディング[92～111] */
				for (int j = 92; j < 112; j++) {
					nonEncrypted[j] = (byte) 0;
				}

				/******** データの暗号化 ***********/
				/** key[0 ～ 255] */
				byte[] key;
				byte[] buffer = new byte[256];
				/** バッファ */
				int size;
				/** passwordのサイズ */
				size = getValue(0, buffer, 256);
				// Encryption takes its key from getValue index 0, while checkLicenseFile decrypts
				// with index 1. Both take the transformation and key algorithm from indexes 2 and
				// 3.
				if (GAIBR_PARAMETER_OUT_BUFFER_ERROR < size) {
					key = new byte[size];
					/** 共通鍵 */
					for (int i = 0; i < size; ++i) {
						key[i] = buffer[i];
					}
					size = getValue(2, buffer, 256);
					if (GAIBR_PARAMETER_OUT_BUFFER_ERROR < size) {
						String ciName = new String(buffer, 0, size);
						/** 暗号のアルゴリズム名 */
						size = getValue(3, buffer, 256);
						if (GAIBR_PARAMETER_OUT_BUFFER_ERROR < size) {
							String algorithmName = new String(buffer, 0,
									size);
							/** 共通鍵ｱﾙｺﾞﾘｽﾞﾑ名 */
							try {
								Cipher chiper = Cipher.getInstance(ciName);
								chiper.init(Cipher.ENCRYPT_MODE,
										new SecretKeySpec(key, algorithmName));
								/** 暗号データ */
								byte[] encrypted = chiper
										.doFinal(nonEncrypted);
								// Only a 128-byte ciphertext is accepted. Any other length is put
								// in byte 3 as a cast, so lengths over 127 wrap; for example, 144
								// becomes -112.
								if (encrypted.length != 128) {
									aBuf[0] = 2;
									aBuf[1] = 0;
									aBuf[2] = 0;
									aBuf[3] = (byte) encrypted.length;
									result = 4;
								} else {
									for (int i = 0; i < encrypted.length; ++i) {
										aBuf[i] = encrypted[i];
									}
									result = encrypted.length;
								}
							} catch (NoSuchAlgorithmException e) {
								aBuf[0] = 2;
								aBuf[1] = 0;
								aBuf[2] = 0;
								aBuf[3] = (byte) 0;
								result = 4;
							} catch (NoSuchPaddingException e) {
								aBuf[0] = 2;
								aBuf[1] = 0;
								aBuf[2] = 0;
								aBuf[3] = (byte) 0;
								result = 4;
							} catch (InvalidKeyException e) {
								aBuf[0] = 2;
								aBuf[1] = 0;
								aBuf[2] = 0;
								aBuf[3] = (byte) 0;
								result = 4;
							} catch (IllegalBlockSizeException e) {
								aBuf[0] = 2;
								aBuf[1] = 0;
								aBuf[2] = 0;
								aBuf[3] = (byte) 0;
								result = 4;
							} catch (BadPaddingException e) {
								aBuf[0] = 2;
								aBuf[1] = 0;
								aBuf[2] = 0;
								aBuf[3] = (byte) 0;
								result = 4;
							}
						} else {
							// Byte 3 carries getValue's negative code; for example, -2 is stored
							// as 0xFE.
							aBuf[0] = 2;
							aBuf[1] = 0;
							aBuf[2] = 0;
							aBuf[3] = (byte) size;
							result = 4;
						}
					} else {
						aBuf[0] = 2;
						aBuf[1] = 0;
						aBuf[2] = 0;
						aBuf[3] = (byte) size;
						result = 4;
					}
				} else {
					aBuf[0] = 2;
					aBuf[1] = 0;
					aBuf[2] = 0;
					aBuf[3] = (byte) size;
					result = 4;
				}
			}
			return result;
		}
	}

	private License() {
	}

	/**
	 * 
	 * @param aContext
	 * @return expected expiration date. null: no expiration.
	 * @throws LicenseException
	 */
	static Date checkLicense(Context aContext) throws LicenseException {
		LLog.v(TAG, "[in] checkLicense(" + aContext + ")");
		// Only the stored record is checked and the asset is not reread, so this throws
		// LicenseException until getActivateInfo has stored a record.
		Date ret = null;
		String pkgName = null;
		LicenseDatabaseHelper database = null;
		// The library is loaded even before the context is checked.
		if (!sLibLoaded) {
			loadLibrary();
		}
		if (aContext == null) {
			throw new IllegalArgumentException();
		}
		try {
			database = new LicenseDatabaseHelper(aContext);
			LicenseInfo li = database.getLicenseInfo();
			if (li == null) {
				throw new LicenseException();
			}
			ApplicationInfo ai = aContext.getApplicationInfo();
			pkgName = ai.packageName;
			if (li.getPkgName().equals(pkgName)) {
				// The stored expiration is in milliseconds, because firstTimeActivate multiplied
				// it by 1000. A value of 0 is unlimited and leaves ret null.
				if (li.getExpirationDate() == 0) {
					// 無制限ライセンス
				} else if (System.currentTimeMillis() > li.getExpirationDate()) {
					throw new LicenseExpiredException();
				}
				if (li.getExpirationDate() != 0) {
					ret = new Date(li.getExpirationDate());
				}
			} else {
				throw new InvalidPackageException();
			}
		} catch (LicenseException e) {
			// A LicenseException is rethrown as it is; any other failure, such as a database
			// error, becomes a plain LicenseException.
			throw e;
		} catch (Exception e) {
			throw new LicenseException();
		} finally {
			if (database != null) {
				database.close();
			}
		}
		LLog.v(TAG, "[out] checkLicense returns " + ret + ".");
		return ret;
	}

	/**
	 * Get activate info.<BR/>
	 * 
	 * @param aContext
	 * @param aClientId
	 * @return 暗号化したアクティベート情報のバイト配列
	 */
	static byte[] getActivateInfo(Context aContext, String aClientId)
			throws LicenseException, IOException {
		LLog.v(TAG, "[in] getActivateInfo(" + aContext + "," + aClientId + ")");
		byte[] ret = null;
		String pkgName = null;
		String versionName = null;
		int versionCode = 0;
		LicenseDatabaseHelper database = null;
		if (aContext == null || aClientId == null) {
			throw new IllegalArgumentException();
		}
		if (!sLibLoaded) {
			loadLibrary();
		}
		try {
			database = new LicenseDatabaseHelper(aContext);
			LicenseInfo li = database.getLicenseInfo();
			ApplicationInfo ai = aContext.getApplicationInfo();
			PackageInfo pi = aContext.getPackageManager().getPackageInfo(
					ai.packageName, 0);
			pkgName = ai.packageName;
			versionName = pi.versionName;
			versionCode = pi.versionCode;
			// With no record, the license file is read. With the same versionCode and versionName,
			// the record is reused. After a version change, the record is reused only if the
			// asset's MD5 still matches; otherwise the file is reread and the record replaced.
			if (li == null) {
				ret = firstTimeActivate(aContext, database,
						aContext.getAssets(), li, aClientId,
						pkgName, versionName, versionCode, null);
			} else if (li.getVersionCode() == versionCode
					&& li.getVersionName().equals(versionName)) {
				ret = secondTimeActivate(aContext, database, aClientId, li,
						pkgName);
			} else {
				AssetManager am = aContext.getAssets();
				// The hash is computed once here and passed on, so firstTimeActivate does not hash
				// the asset again.
				String md5hash = getMd5hash(aContext, am);
				if (li.getMd5hash().equals(md5hash)) {
					ret = secondTimeActivate(aContext, database, aClientId, li,
							pkgName);
				} else {
					ret = firstTimeActivate(aContext, database,
							am, li, aClientId, pkgName,
							versionName, versionCode, md5hash);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			// Only a package lookup failure is converted here; IOExceptions from reading the asset
			// reach the caller as they are.
			LLog.e(TAG, "caught exception", e);
			throw new LicenseException("Fail to get package info.");
		} finally {
			if (database != null) {
				database.close();
			}
		}
		LLog.v(TAG, "[out] getActivateInfo returns " + ret);
		return ret;
	}

	private static byte[] firstTimeActivate(Context aContext,
			LicenseDatabaseHelper aDatabase, AssetManager am, LicenseInfo aLi,
			String aClientId, String aPkgName,
			String aVersionName, int aVersionCode, String aMd5hash) 
					throws LicenseException, IOException {
		LLog.v(TAG, "[in] firstTimeActivate(" + aContext + "," + aDatabase
				+ "," + am + "," + aLi + "," + aClientId + "," + aPkgName + "," + aVersionName + "," + aVersionCode + "," + aMd5hash + ")");
		byte[] ret = null;
		String pkgName = null;
		AssetFileDescriptor afd = null;
		// The hash is null when there was no stored record, so it is computed here.
		if (aMd5hash == null) {
			aMd5hash = getMd5hash(aContext, am);
		}
		long expirationDate = 0;
		InputStream is = null;
		try {
			// Any IOException from openFd is reported as FileNotFoundException.
			afd = am.openFd(LICENSE_FILE_NAME);
		} catch (IOException e) {
			throw new FileNotFoundException("Fail to read client license file.");
		}
		// The buffer is sized from the asset's descriptor length; size adds up the byte counts
		// returned until end of stream.
		byte[] buffer = new byte[(int) afd.getLength()];
		int size = 0;
		try {
			try {
				is = afd.createInputStream();
				int readBytes = 0;
				while (0 <= (readBytes = is.read(buffer, 0, buffer.length))) {
					size += readBytes;
				}
			} catch (IOException e) {
				throw new FileNotFoundException(
						"Fail to read client license file.");
			}
		} finally {
			if (is != null) {
				is.close();
			}
		}

		// The app's package name is the value that the decrypted PACKAGE_NAME must equal.
		expirationDate = CLicense.checkLicenseFile(buffer, size,
				aPkgName);
		if (0 <= expirationDate) {
			LicenseInfo info = new LicenseInfo();
			// Seconds become milliseconds, so for example 2000 is stored as 2000000; 0 stays 0 for
			// an unlimited license.
			info.setExpirationDate(expirationDate * 1000);
			info.setPkgName(aPkgName);
			info.setVersionCode(aVersionCode);
			info.setVersionName(aVersionName);
			info.setMd5hash(aMd5hash);
			// The record is stored before the activation block is built, so it stays even if
			// building the block fails below.
			aDatabase.setLicenseInfo(info);
			pkgName = aPkgName;
			// Cut to 64 characters, the bound getActiveInfoBytes checks (in bytes) on its
			// client-ID argument.
			if (64 < pkgName.length()) {
				pkgName = pkgName.substring(0, 64);
			}
			buffer = new byte[128];
			// A fresh activation uses the activation flag and an auth time of 0. aClientId goes in
			// the device-ID slot, so it must encode to at least 16 bytes.
			int writeBytes = CLicense.getActiveInfoBytes(buffer, buffer.length,
					true, OS_TYPE_ANDROID, aClientId, pkgName,
					0);
			// Below 4 means the -1 or -2 buffer errors; 4 means an error header sits in the first
			// bytes.
			if (writeBytes < 4) {
				throw new LicenseException();
			} else if (writeBytes != 128) {

				// Parameter code 2 is the device-ID slot, which holds the client ID here, so it
				// becomes IllegalArgumentException; other codes become LicenseException.
				if (buffer[0] == (byte) 1) {
					switch ((int) buffer[1]) {
					case 2:
						throw new IllegalArgumentException(
								"Fail to create activate info.");
					default:
						throw new LicenseException("Native parameter error-"
								+ (int) buffer[1] + ".");
					}
				} else if (buffer[0] == (byte) 2) {
					throw new LicenseException("Fail to decrypt.");
				} else {
					/** must not happen */
				}
			}
			ret = buffer;
		} else {
			// Known negative codes become exceptions. A code not listed, or CLFR_UNKNOWN_ERROR,
			// falls through and the method returns null.
			switch ((int) expirationDate) {
			case CLicense.CLFR_NO_LICENSE_APP:
				throw new InvalidPackageException("Has no license.");
			case CLicense.CLFR_LICENSE_EXPIRED:
				throw new LicenseExpiredException("License expired.");
			case CLicense.CLFR_INVALID_PARAMETER_APP_INFO:
			case CLicense.CLFR_INVALID_PARAMETER_BUFFER:
			case CLicense.CLFR_INVALID_PARAMETER_LENGTH:
				throw new LicenseException("Native parameter error("
						+ expirationDate + ").");
			case CLicense.CLFR_FAIL_TO_DECRYPT:
				throw new LicenseException("Fail to decrypt.");
			case CLicense.CLFR_FAIL_TO_ALLOCATE_DECRYPT_BUFFER:
				throw new LicenseException("Fail to allocate decrypt buffer.");
			case CLicense.CLFR_FAIL_TO_PARSE:
				throw new LicenseException("Fail to parse file.");
			case CLicense.CLFR_FAIL_TO_PARSE_UNKNOWN_FIELD:
			case CLicense.CLFR_FAIL_TO_PARSE_EXPIRATION_DATE_FORMAT:
				throw new LicenseException(
						"Invalid format client license file("
								+ expirationDate + ").");
			case CLicense.CLFR_UNKNOWN_ERROR:
				/** must not happen */
				break;
			default:
				break;
			}
		}
		LLog.v(TAG, "[out] firstTimeActivate returns " + ret);
		return ret;
	}

	private static byte[] secondTimeActivate(Context aContext,
			LicenseDatabaseHelper aDatabase, String aClientId,
			LicenseInfo aLi, String aPkgName) throws LicenseException {
		LLog.v(TAG, "[in] secondTimeActivate(" + aContext + "," + aDatabase
				+ "," + aClientId + "," + aLi + "," + aPkgName + ")");
		byte[] ret = null;
		// The stored record is checked in the same way as checkLicense, but no native decrypt is
		// done.
		if (!aLi.getPkgName().equals(aPkgName)) {
			throw new InvalidPackageException();
		} else if (aLi.getExpirationDate() == 0) {
			// 無制限ライセンス
		} else if (System.currentTimeMillis() > aLi.getExpirationDate()) {
			throw new LicenseExpiredException();
		}
		// This per-client record is written by registActivateResult.
		LicenseMgt lm = aDatabase.getLicenseMgt(aClientId);
		byte[] buffer = new byte[128];
		int writeBytes;
		// With no reply stored yet for this client, the block asks for activation with an auth
		// time of 0, as a first activation does.
		if (lm == null) {
			writeBytes = CLicense.getActiveInfoBytes(buffer, buffer.length,
					true, OS_TYPE_ANDROID, aClientId,
					aPkgName.length() > 64 ? aPkgName.substring(0, 64)
							: aPkgName, 0);
		} else {
			int status = lm.getLicenseStatus();
			// Status 2 stops here. Status 0 sets the activation flag. Status 1 and any other value
			// clear the flag and send the stored last auth time.
			switch (status) {
			case 2:// auth NG;
				throw new LicenseException("Status ng.");
			case 1:// auth OK;
			case 0:// never;
			default:
				writeBytes = CLicense.getActiveInfoBytes(buffer,
						buffer.length, status == 0, OS_TYPE_ANDROID,
						aClientId,
						aPkgName.length() > 64 ? aPkgName.substring(0, 64)
								: aPkgName, lm.getLastAuthTime());
				break;
			}
		}
		// The reply checks are the same as in firstTimeActivate.
		if (writeBytes < 4) {
			throw new LicenseException();
		} else if (writeBytes != 128) {

			if (buffer[0] == (byte) 1) {
				switch ((int) buffer[1]) {
				case 2:
					throw new IllegalArgumentException(
							"Fail to create activate info.");
				default:
					throw new LicenseException("Native parameter error-"
							+ (int) buffer[1] + ".");
				}
			} else if (buffer[0] == (byte) 2) {
				throw new LicenseException("Fail to decrypt.");
			} else {
				/** must not happen */
			}
		}
		ret = buffer;
		LLog.v(TAG, "[out] secondTimeActivate returns " + ret);
		return ret;
	}

	static void registActivateResult(Context aContext, String aClientId,
			byte[] aResult) throws LicenseException {
		// Each byte is printed as two hex digits, with a leading zero below 16; for example, 0x0A
		// prints as "0a".
		if (LLog.LLDEBUG) {
			StringBuilder sb = new StringBuilder();
			for (byte b : aResult) {
				int i = 0xff & b;
				if (i < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(i));
			}
			LLog.v(
					TAG,
					"[in] registActivateResult(" + aContext + "," + aClientId
							+ ",0x" + sb.toString() + ")");
		}
		if (!sLibLoaded) {
			loadLibrary();
		}
		// Both the client ID and the result must be exactly 16 long, checked before any database
		// access.
		if (aContext == null || aClientId == null || aClientId.length() != 16
				|| aResult == null || aResult.length != 16) {
			throw new IllegalArgumentException();
		} else if (aResult[0] == 0 && aResult[1] == 0 && aResult[2] == 0
				&& aResult[3] == 1) {
			//結果コード 0x00000001 では何もしない
		} else {
			LicenseDatabaseHelper db = null;
			try {
				db = new LicenseDatabaseHelper(aContext);
				LicenseMgt lm = db.getLicenseMgt(aClientId);
				// A client seen for the first time starts at status 0 before the result below
				// updates it.
				if (lm == null) {
					lm = new LicenseMgt();
					lm.setLicenseCode(aClientId);
					lm.setLicenseStatus(0);
				} else if (!lm.getLicenseCode().equals(aClientId)) {
					throw new IllegalArgumentException("Unmatch license code.");
				}
				// Result codes 0x90000000 and 0x90000001 store status 2 with time 0, which makes
				// secondTimeActivate refuse later requests.
				if ((aResult[0] == (byte) 0x90 && aResult[1] == 0 && aResult[2] == 0 && aResult[3] == 0)
						|| (aResult[0] == (byte) 0x90 && aResult[1] == 0
								&& aResult[2] == 0 && aResult[3] == 1)) {
					//アクティベート失敗やすでにアクティベートされている場合
					lm.setLicenseStatus(2);
					lm.setLastAuthTime(0);
				} else if (aResult[0] == 0 && aResult[1] == 0 && aResult[2] == 0
						&& aResult[3] == 0) {
					//アクティベート成功
					lm.setLicenseStatus(1);
					long time = 0;
					for (int i = 0; i < 8; ++i) {
						// Bytes 4 to 11 are read as a big-endian long; for example, 00 00 00 00 00
						// 00 01 02 gives 258.
						time = (time << 8) | (0xff & aResult[i + 4]);
					}
					lm.setLastAuthTime(time);
				} else {
					//これは実装ミス
					throw new LicenseException("Unknown result code.");
				}
				// Reached only for the two recognised code groups; any other code throws first,
				// leaving the record unchanged.
				db.setLicenseMgt(lm);
			} catch (IllegalArgumentException e) {
				// Argument and license errors pass through unchanged; any other failure, such as a
				// database error, is logged and wrapped.
				throw e;
			} catch (LicenseException e) {
				throw e;
			} catch (Exception e) {
				LLog.e(TAG, "caught exception", e);
				throw new LicenseException();
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		LLog.v(TAG, "[out] registActivateResult.");
	}

	/**
	 * Load library.
	 */
	private static void loadLibrary() {
		LLog.v(TAG, "[in] loadLibrary()");
		// Checked again here so that a direct call also loads the library at most once.
		if (!sLibLoaded) {
			// If loading throws, sLibLoaded stays false and the next entry point tries again.
			System.loadLibrary("pathquick");
			sLibLoaded = true;
		}
		LLog.v(TAG, "[out] loadLibrary");
	}

	private static String getMd5hash(Context aContext, AssetManager am)
			throws LicenseException, IOException {
		LLog.v(TAG, "[in] getMd5hash(" + aContext + "," + am + ")");
		String ret = null;
		InputStream is = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			try {
				is = am.open(LICENSE_FILE_NAME, AssetManager.ACCESS_BUFFER);
			} catch (IOException e) {
				throw new FileNotFoundException("Fail to open client license file.");
			}

			byte[] buffer = new byte[4096];
			int sz = 0;
			// The whole asset is streamed through the digest in 4096-byte chunks.
			while (0 <= (sz = is.read(buffer, 0, buffer.length))) {
				md.update(buffer, 0, sz);
			}
			byte[] digest = md.digest();
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < digest.length; i++) {
				// Integer.toHexString sign-extends negative bytes; for example, (byte)0xAB gives
				// "ffffffab". Keeping the last two characters gives "ab", and 0x05 gives "005",
				// which becomes "05", so each byte always yields two lowercase digits.
				String s = "00" + Integer.toHexString(digest[i]);
				sb.append(s.substring(s.length() - 2));
			}
			ret = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new LicenseException("Fail to init message digest by \"MD5\".");
		} finally {
			if (is != null) {
				is.close();
			}
		}
		LLog.v(TAG, "[out] getMd5hash returns " + ret);
		return ret;
	}
}
