/*
 * A message unit tagged by code, carrying either text or a byte slice given by offset and length
 * into data. The default packet has code -1 and no payload, and the text constructor turns an
 * empty string into null.
 */
package com.i428.sylefen.model;

public class Packet {
	public int code;
	public String text;
	
	public int offset;
	public int length;
	public byte[] data;
	
	public Packet() {
		super();
		this.code = -1;
		offset = length = 0;
		this.text = null;
		this.data = null;
	}
	
	public Packet(int code, String text) {
		super();
		this.code = code;
		this.text = text == null ? null : text.length() == 0 ? null : text;
		offset = length = 0;
		this.data = null;
	}
	
	public Packet(int code, byte[] data, int offset, int length) {
		super();
		this.code = code;
		this.text = null;
		this.offset = offset;
		this.length = length;
		this.data = data;
	}
	
	/**
	 * True for every code except 43, the voice packet: those packets carry text.
	 */
	public static boolean isText(int code) {
		return code != 43;
	}
}
