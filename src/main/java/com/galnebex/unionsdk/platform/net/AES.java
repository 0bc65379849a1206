/*
 * Process-wide AES helper that encrypts text to single-line Base64 and decrypts it back with one
 * fixed key. The lazily created singleton builds the key and cipher once. Both instance methods
 * are synchronized because each re-initialises the same Cipher object before use. Failures are
 * printed and become an empty-string result.
 */
package com.galnebex.unionsdk.platform.net;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    private SecretKey sSecretKey = null;
    private Cipher sCipher = null;
	private static AES mInstance;
    private String sKeyString = "YOUR_AES_KEY_16B";

    private AES() {
		// If setup fails, the fields stay null and later calls throw inside their own try, which
		// returns an empty string.
		try {
			// The key bytes come from the string's default charset encoding; AES accepts only 16,
			// 24 or 32 bytes.
			sSecretKey = new SecretKeySpec(sKeyString.getBytes(), "AES");
			sCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized AES getInstance() {
		if (mInstance == null) {
			mInstance = new AES();
		}
		return mInstance;
	}

    public synchronized String aesEncrypt(String plainText) {
        String result = "";
		try {
			sCipher.init(Cipher.ENCRYPT_MODE, sSecretKey);
			byte[] encryptedBytes = sCipher
					.doFinal(plainText.getBytes("UTF-8"));
			// Base64.DEFAULT inserts a line break every 76 characters and a trailing newline;
			// filter strips them so the ciphertext fits on one line.
			result = filter(new String(Base64.encode(encryptedBytes,
                    Base64.DEFAULT)));
		} catch (Exception e) {
			e.printStackTrace();
		}

        return result;
    }

    public synchronized String aesDecrypt(String encryptStr) {
        String result = "";
        if (TextUtils.isEmpty(encryptStr)) {
            return "";
        }
		try {
			byte[] encryptedBytes = Base64.decode(encryptStr,
					Base64.DEFAULT);
			sCipher.init(Cipher.DECRYPT_MODE, sSecretKey);
			byte[] bytes = sCipher.doFinal(encryptedBytes);
			result = new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

        return result;
    }

	/**
	 * Drops every CR and LF and keeps the other characters in order, e.g. "ab\ncd\n" becomes
	 * "abcd".
	 */
	public static synchronized String filter(String str) {
		StringBuffer output = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char ch = str.charAt(i);
			if (ch != '\n' && ch != '\r') {
				output.append(str.subSequence(i, i + 1));
			}
		}
		return new String(output);
	}
}
