// Stand-in for the Minecraft server's API.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {
	private final Object Root;

	protected FileConfiguration(Object _Root) {
		Root = _Root;
	}

	private Object get(String _Path) {
		Object Value = Root;
		for(String Key : _Path.split("\\.")) {
			Value = Value instanceof Map ? ((Map<?, ?>) Value).get(Key) : null;
		}
		return Value;
	}

	public String getString(String _Path) {
		Object Value = get(_Path);
		return Value == null ? null : Value.toString();
	}

	public int getInt(String _Path) {
		Object Value = get(_Path);
		return Value instanceof Number ? ((Number) Value).intValue() : 0;
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String _Path) {
		Object Value = get(_Path);
		// Returns the list uncast, unlike Bukkit, which turns each item into a string.
		return Value instanceof List ? (List<String>) Value : new ArrayList<String>();
	}
}
