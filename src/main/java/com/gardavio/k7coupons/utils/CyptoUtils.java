package com.gardavio.k7coupons.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密, used to keep the shared account's password out of plain text.
 */
public class CyptoUtils {

	/**
	 * AES-GCM under the SHA-256 of key's UTF-8 bytes, with a fresh random 12-byte IV ahead of
	 * the cipher text; the whole as upper-case hex.
	 */
	public static String encode(String key, String data) {
		try {
			byte[] iv = new byte[12];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256")
					.digest(key.getBytes("UTF-8")), "AES"), new GCMParameterSpec(128, iv));
			byte[] sealed = cipher.doFinal(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte[] part : new byte[][] { iv, sealed }) {
				for (byte b : part) {
					sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
				}
			}
			return sb.toString().toUpperCase();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
