package ru.tehkode.permissions;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for PermissionsEx, not the real one: a user's groups.
 */
public class PermissionUser {

	private final Set<String> groups = new HashSet<>();

	/**
	 * Only direct groups count here; PermissionsEx also counts inherited ones.
	 */
	public boolean inGroup(String group) {
		return groups.contains(group);
	}

	public void addGroup(String group) {
		groups.add(group);
	}
}
