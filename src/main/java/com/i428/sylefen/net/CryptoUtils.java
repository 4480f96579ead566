package com.i428.sylefen.net;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Hashes (lowercase hex of the UTF-8 bytes), random request nonces and the AES storage encryption.
 */
public class CryptoUtils {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static String sha1(String text) {
		return digest("SHA-1", text);
	}

	public static String md5(String text) {
		return digest("MD5", text);
	}

	private static String digest(String algorithm, String text) {
		try {
			return bytesToHexString(MessageDigest.getInstance(algorithm).digest(text.getBytes(UTF8)));
		} catch (Exception e) {
			return null;
		}
	}

	// Letters and digits, as a request nonce.
	public static String randomString(int length) {
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * AES-128/CBC/PKCS5 with a key made from the first 16 bytes of sha-256(key). The result is the
	 * random 16-byte IV followed by the cipher text; null on failure.
	 */
	public static byte[] aesEncrypt(String key, String plain) {
		try {
			byte[] iv = new byte[16];
			RANDOM.nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, aesKey(key), new IvParameterSpec(iv));
			byte[] body = cipher.doFinal(plain.getBytes(UTF8));
			byte[] out = new byte[iv.length + body.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(body, 0, out, iv.length, body.length);
			return out;
		} catch (Exception e) {
			return null;
		}
	}

	// Reverses bytesToHexString(aesEncrypt(key, text)); null when the text is not such a record.
	public static String decryptHexToString(String key, String hex) {
		try {
			byte[] data = hexStringToBytes(hex);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, aesKey(key), new IvParameterSpec(data, 0, 16));
			return new String(cipher.doFinal(data, 16, data.length - 16), UTF8);
		} catch (Exception e) {
			return null;
		}
	}

	private static SecretKeySpec aesKey(String key) throws Exception {
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF8));
		return new SecretKeySpec(hash, 0, 16, "AES");
	}

	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}

	private static byte[] hexStringToBytes(String hex) {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}
}
