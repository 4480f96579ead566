// Stand-in for the ad library's config parser.
package galbefen.app.android.av;

import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.model.Ration;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigParser {
	// The config answer: {"extra": {...}, "rations": [{...}, ...]}, keys named as the model fields; null if it is not that.
	public static AndroidNativeConfigData parse(String content, String appId) {
		try {
			JSONObject json = new JSONObject(content);
			AndroidNativeConfigData config = new AndroidNativeConfigData();
			fill(config.getExtra(), json.optJSONObject("extra"));
			JSONArray rations = json.getJSONArray("rations");
			for (int i = 0; i < rations.length(); i++) {
				Ration ration = new Ration();
				fill(ration, rations.getJSONObject(i));
				config.getRationList().add(ration);
			}
			return config;
		} catch (Exception e) {
			return null;
		}
	}

	// Sets each public, non-final field of target from the JSON value of the same name.
	public static void fill(Object target, JSONObject json) {
		if (json == null) {
			return;
		}
		for (Field field : target.getClass().getFields()) {
			String name = field.getName();
			Object value = json.opt(name);
			if (value == null || Modifier.isFinal(field.getModifiers())) {
				continue;
			}
			try {
				Class<?> type = field.getType();
				if (type == int.class) {
					field.setInt(target, json.getInt(name));
				} else if (type == double.class) {
					field.setDouble(target, json.getDouble(name));
				} else if (type == boolean.class) {
					field.setBoolean(target, json.getBoolean(name));
				} else if (type == String.class) {
					field.set(target, value.toString());
				} else if (value instanceof JSONArray) {
					ArrayList<Object> list = new ArrayList<Object>();
					for (int i = 0; i < ((JSONArray) value).length(); i++) {
						list.add(((JSONArray) value).get(i));
					}
					field.set(target, list);
				}
			} catch (Exception e) {
			}
		}
	}
}
