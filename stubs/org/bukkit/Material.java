/** Stand-in for the Bukkit API. */
package org.bukkit;

public enum Material {
	/**
	 * Only three of Bukkit's materials.
	 */
	AIR, SIGN_POST, WALL_SIGN
}
