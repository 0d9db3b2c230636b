package com.gardavio.k7coupons.utils;

import android.util.Base64;

import com.gardavio.k7coupons.core.AppException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密: AES/CBC/PKCS5Padding with the fixed key and IV below (UTF-8 bytes), text as UTF-8,
 * cipher text as Base64 without line breaks. The server side uses the same key.
 */
public class AESUtils {
	private static final String KEY = "k7c0up0nsGardav1";
	private static final String IV = "0102030405060708";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/**
	 * Throws AppException (unchecked) when the cipher fails.
	 */
	public static String Encrypt(String src) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(src.getBytes("UTF-8"));
			return Base64.encodeToString(data, Base64.NO_WRAP);
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	/**
	 * Throws AppException (unchecked) when src is not Base64 or does not decrypt under the key.
	 */
	public static String Decrypt(String src) {
		try {
			byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(src, Base64.DEFAULT));
			return new String(data, "UTF-8");
		} catch (Exception e) {
			throw new AppException(e);
		}
	}

	private static Cipher cipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
				new IvParameterSpec(IV.getBytes("UTF-8")));
		return cipher;
	}

	/**
	 * The file's bytes as Base64 without line breaks (the avatar upload). Throws AppException
	 * when the file cannot be read.
	 */
	public static String encodeBase64File(String path) {
		File file = new File(path);
		byte[] buffer = new byte[(int) file.length()];
		try {
			InputStream in = new FileInputStream(file);
			int off = 0;
			int n;
			while (off < buffer.length && (n = in.read(buffer, off, buffer.length - off)) > 0) {
				off += n;
			}
			in.close();
		} catch (Exception e) {
			throw new AppException(e);
		}
		return Base64.encodeToString(buffer, Base64.NO_WRAP);
	}
}
