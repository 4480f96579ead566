package com.i428.sylefen.net;

/**
 * Reports of a running upload: progress in percent, the end result (status 1 = ok, with the reply
 * text; any other status = failed, text may be null) and the HTTP status code once it is known.
 */
public interface ResultCallback {

	void onProgress(int percent);

	void onResult(int status, String text);

	void onStatus(int code);
}
