package com.gardavio.k7coupons.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加密, used to keep the shared account's password out of plain text.
 */
public class CyptoUtils {

	/**
	 * DES (ECB, PKCS5 padding) under the first 8 UTF-8 bytes of key; the result as upper-case
	 * hex.
	 */
	public static String encode(String key, String data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(key.getBytes("UTF-8"))));
			byte[] bytes = cipher.doFinal(data.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
			return sb.toString().toUpperCase();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
