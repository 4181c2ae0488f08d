package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for PermissionsEx, not the real one: the users and their groups, in memory.
 */
public class PermissionManager {

	private final Map<UUID, PermissionUser> users = new HashMap<>();

	public PermissionUser getUser(UUID id) {
		if (!users.containsKey(id)) {
			users.put(id, new PermissionUser());
		}
		return users.get(id);
	}
}
