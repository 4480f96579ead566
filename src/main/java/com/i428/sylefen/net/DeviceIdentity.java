package com.i428.sylefen.net;

import java.util.UUID;

import com.i428.sylefen.core.Prefs;

/**
 * The device's id for the account server: a random UUID made on first use and kept in the prefs.
 */
public class DeviceIdentity {

	private static UUID uuid;

	public static synchronized UUID getDeviceUuid() {
		if (uuid == null) {
			String saved = Prefs.getInstance().getString("device_uuid");
			if (saved != null) {
				try {
					uuid = UUID.fromString(saved);
				} catch (IllegalArgumentException e) {
					uuid = null;
				}
			}
			if (uuid == null) {
				uuid = UUID.randomUUID();
				Prefs.getInstance().putString("device_uuid", uuid.toString());
			}
		}
		return uuid;
	}
}
