package com.zenvafen.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加密: login, register and reset send the password through encrypt, and the server reads it
 * back with decrypt. AES/CBC/PKCS5Padding with the fixed key and iv below, Base64 text.
 */
public class AES {
	private static final String KEY = "YOUR_AES_KEY_16B";
	private static final String IV = "YOUR_AES_IV_16BY";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	/**
	 * 加密, returns "" when the cipher fails.
	 */
	public String encrypt(byte[] data) {
		try {
			Cipher cipher = getCipher(Cipher.ENCRYPT_MODE);
			return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 解密, returns "" when the text is not one that encrypt made.
	 */
	public String decrypt(String data) {
		try {
			Cipher cipher = getCipher(Cipher.DECRYPT_MODE);
			return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	private Cipher getCipher(int mode) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
				new IvParameterSpec(IV.getBytes("UTF-8")));
		return cipher;
	}
}
